/*
 * Groups the message-tab MVP interfaces: a presenter's requestMsgTab takes a request type and a
 * query map, and the model's queryMsgTab turns such a map into an Observable of the tab response.
 */
package com.ralsavex.zztong.mvp.msg.net.contract

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.msg.bean.MsgTabBean
import io.reactivex.Observable

class MsgContract {
    interface IMsgView : IBaseView {

    }

    interface IMsgPresenter : IBasePresenter<IMsgView> {
        fun requestMsgTab(type: Int, m: Map<String, String>): Int

    }

    interface IMsgModel : IBaseModel {
        fun queryMsgTab(m: Map<String, String?>): Observable<BaseResponseBean<MsgTabBean>>
    }
}
