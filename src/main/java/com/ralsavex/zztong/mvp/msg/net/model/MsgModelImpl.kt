/*
 * Implements the message model by passing the query map to the MsgService call and returning its
 * Observable after the shared RxObservableLoader transform.
 */
package com.ralsavex.zztong.mvp.msg.net.model

import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.msg.bean.MsgTabBean
import com.ralsavex.zztong.mvp.msg.net.contract.MsgContract
import com.ralsavex.zztong.mvp.msg.net.service.MsgService
import io.reactivex.Observable

class MsgModelImpl : MsgContract.IMsgModel {
    override fun queryMsgTab(map: Map<String, String?>): Observable<BaseResponseBean<MsgTabBean>> {
        // The service is fetched from the HttpServicesFactory singleton on each call, and this
        // class keeps no state of its own.
        return HttpServicesFactory.getInstance()
            .getService(MsgService::class.java)
            .queryAppMsgTab(map)
            .compose(RxObservableLoader.doUiObserve())
    }
}
