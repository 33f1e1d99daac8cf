/*
 * Sends the message-tab request. An observer is built for the given type with loading display off,
 * the model's Observable is tied to the fragment lifecycle, and the observer's result is returned.
 */
package com.ralsavex.zztong.mvp.msg.net.presenter

import android.content.Context
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.trello.rxlifecycle2.android.FragmentEvent
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.msg.bean.MsgTabBean
import com.ralsavex.zztong.mvp.msg.net.contract.MsgContract
import com.ralsavex.zztong.mvp.msg.net.model.MsgModelImpl

class MsgPresenterImpl(context: Context) :
    PresenterHelper<MsgContract.IMsgView, MsgContract.IMsgModel>(context), MsgContract.IMsgPresenter {
    override fun requestMsgTab(type: Int, map: Map<String, String>): Int {
        val observer = createObserver<BaseResponseBean<MsgTabBean>>(type).setShowLoading(false)
        // bindUntilEvent(FragmentEvent.DESTROY) ends the stream when the host fragment is
        // destroyed. The Map<String, String> argument is accepted as Map<String, String?> because
        // Kotlin's Map is covariant in its values.
        model.queryMsgTab(map).compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(observer)
        // Returns whatever getResult holds at the moment subscribe returns.
        return observer.getResult()
    }

    override fun createModel() {
        // requestMsgTab reads model, so this must run before the first request.
        model = MsgModelImpl()
    }
}
