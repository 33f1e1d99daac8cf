/*
 * Implements the main-screen model by forwarding each fetch to the matching MainService call
 * obtained from HttpServicesFactory, passing the caller's map as is. Each resulting Observable is
 * composed with RxObservableLoader.doUiObserve() before it is returned, so all six fetches share
 * that transformer's threading and observation behavior. The class keeps no fields, and each call
 * looks the service up from the factory again.
 */
package com.ralsavex.zztong.mvp.main.net.model

import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralsavex.zztong.common.bean.AppTopMsgBean
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.main.bean.BottomTabListBean
import com.ralsavex.zztong.mvp.main.bean.HeaderInfoBean
import com.ralsavex.zztong.mvp.main.bean.MessageInfoBean
import com.ralsavex.zztong.mvp.main.bean.WorkbenchDataBean
import com.ralsavex.zztong.mvp.main.bean.WorkbenchToolsBean
import com.ralsavex.zztong.mvp.main.net.contract.MainContract
import com.ralsavex.zztong.mvp.main.net.service.MainService

import io.reactivex.Observable

class MainModelImpl : MainContract.IMainModel {

    /**
     * Header info comes from queryMerchantInfo, so the fetch names do not match the service method
     * names one to one.
     */
    override fun fetchHeaderInfo(map: MutableMap<String, String>): Observable<BaseResponseBean<HeaderInfoBean>> =
        HttpServicesFactory.getInstance().getService(MainService::class.java).queryMerchantInfo(map)
            .compose(RxObservableLoader.doUiObserve())

    override fun fetchBottomTabList(map: MutableMap<String, String>): Observable<BaseResponseBean<BottomTabListBean>> =
        HttpServicesFactory.getInstance().getService(MainService::class.java).queryAppBottomTabList(map)
            .compose(RxObservableLoader.doUiObserve())

    override fun fetchWorkbenchTools(map: MutableMap<String, String>): Observable<BaseResponseBean<WorkbenchToolsBean>> =
        HttpServicesFactory.getInstance().getService(MainService::class.java).queryAppWorkbenchToolList(map)
            .compose(RxObservableLoader.doUiObserve())

    /**
     * The response keeps AppTopMsgBean nullable, so subscribers may receive a null body even when
     * the call succeeds.
     */
    override fun fetchAppTopMsg(map: MutableMap<String, Int>): Observable<BaseResponseBean<AppTopMsgBean?>> =
        HttpServicesFactory.getInstance().getService(MainService::class.java).getAppTopMsgTitle(map)
            .compose(RxObservableLoader.doUiObserve())

    /**
     * Message info is read from queryWorkbenchMessageCount.
     */
    override fun fetchMessageInfo(map: MutableMap<String, String>): Observable<BaseResponseBean<MessageInfoBean>> =
        HttpServicesFactory.getInstance().getService(MainService::class.java).queryWorkbenchMessageCount(map)
            .compose(RxObservableLoader.doUiObserve())

    /**
     * Workbench data maps to getAppWorkbenchData, while workbench tools use
     * queryAppWorkbenchToolList.
     */
    override fun fetchWorkbenchData(map: MutableMap<String, String>): Observable<BaseResponseBean<WorkbenchDataBean>> =
        HttpServicesFactory.getInstance().getService(MainService::class.java).getAppWorkbenchData(map)
            .compose(RxObservableLoader.doUiObserve())
}
