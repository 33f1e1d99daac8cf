/*
 * Implements the model without holding any state, so its calls can come in any order. Each call
 * gets MineService from HttpServicesFactory.getInstance(), passes the map on unchanged to one
 * service method, and composes the result with RxObservableLoader.doUiObserve(). The model and
 * service names differ: getHeaderInfo calls queryMerchantInfo, getAboutInfo calls
 * queryAboutZzPageInfo, and getCategorySource calls queryAppSupplierCateScore.
 */
package com.ralsavex.zztong.mvp.mine.net.model

import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralsavex.zztong.common.bean.AppTopMsgBean
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.main.bean.HeaderInfoBean
import com.ralsavex.zztong.mvp.mine.bean.AboutInfoBean
import com.ralsavex.zztong.mvp.mine.bean.CategorySourceBean
import com.ralsavex.zztong.mvp.mine.bean.RecommendToolBean
import com.ralsavex.zztong.mvp.mine.bean.SettingInfoBean
import com.ralsavex.zztong.mvp.mine.net.contract.MineContract
import com.ralsavex.zztong.mvp.mine.net.service.MineService
import io.reactivex.Observable

class MineModelImpl : MineContract.IMineModel {

    override fun getHeaderInfo(map: Map<String, String>): Observable<BaseResponseBean<HeaderInfoBean>> {
        // The service is looked up again on every call, and no reference to it is kept in this
        // class.
        return HttpServicesFactory.getInstance().getService(MineService::class.java)
            .queryMerchantInfo(map).compose(RxObservableLoader.doUiObserve())
    }

    override fun getAboutInfo(map: Map<String, String>): Observable<BaseResponseBean<AboutInfoBean>> {
        return HttpServicesFactory.getInstance().getService(MineService::class.java)
            .queryAboutZzPageInfo(map).compose(RxObservableLoader.doUiObserve())
    }

    override fun getCategorySource(map: Map<String, String>): Observable<BaseResponseBean<CategorySourceBean>> {
        return HttpServicesFactory.getInstance().getService(MineService::class.java)
            .queryAppSupplierCateScore(map).compose(RxObservableLoader.doUiObserve())
    }

    override fun getAppTopMsg(map: Map<String, String>): Observable<BaseResponseBean<AppTopMsgBean>> {
        // getAppTopMsgTitle supplies the data for AppTopMsgBean.
        return HttpServicesFactory.getInstance().getService(MineService::class.java)
            .getAppTopMsgTitle(map).compose(RxObservableLoader.doUiObserve())
    }

    override fun getSettingInfo(map: Map<String, String>): Observable<BaseResponseBean<SettingInfoBean>> {
        // The setting info comes from the setting page tab list query.
        return HttpServicesFactory.getInstance().getService(MineService::class.java)
            .querySettingPageTabList(map).compose(RxObservableLoader.doUiObserve())
    }

    override fun getRecommendTool(map: Map<String, String>): Observable<BaseResponseBean<RecommendToolBean>> {
        // The recommended tools come from queryRecommendToolList, with the same compose step as
        // every other method.
        return HttpServicesFactory.getInstance().getService(MineService::class.java)
            .queryRecommendToolList(map).compose(RxObservableLoader.doUiObserve())
    }
}
