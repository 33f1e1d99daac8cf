/*
 * Presenter for the main screen's network requests. Each request method builds a PresenterObserver
 * for the caller's request id, asks the model for the matching Observable, binds it to a fragment
 * or activity lifecycle, subscribes, and returns the observer's requestTag so the caller can match
 * the reply to this call. Every method reads model, which initModel assigns. The state shared
 * across calls is only that model plus the context and lifecycle providers inherited from
 * PresenterHelper.
 */
package com.ralsavex.zztong.mvp.main.net.presenter

import android.content.Context
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.PresenterObserver
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import com.ralsavex.zztong.mvp.main.net.contract.MainContract
import com.ralsavex.zztong.mvp.main.net.model.MainModelImpl

class MainPresenterImpl(context: Context) : PresenterHelper<MainContract.IMainView, MainContract.IMainModel>(context), MainContract.IMainPresenter {

    /**
     * Assigns the MainModelImpl instance that every request method below reaches through model.
     */
    override fun initModel() {
        model = MainModelImpl()
    }

    /**
     * 顶部消息栏信息
     */
    override fun requestAppTopMsg(requestId: Int, map: MutableMap<String, Int>, isShowLoadView: Boolean): Int {
        // A new observer is built on each call, so every request gets its own requestTag;
        // isSpecificRequestCode is set to false in every method here.
        val observer = PresenterObserver(this, context, requestId)
        observer.isSpecificRequestCode = false
        // Only the three methods that take isShowLoadView set this flag from it; the other methods
        // leave the observer's default value.
        observer.isCallLogicOnMainThread = isShowLoadView
        // bindUntilEvent ends the stream when the fragment reaches DESTROY, so a reply that
        // arrives later is not passed to the observer.
        model.fetchAppTopMsg(map)
            .compose(fragmentLifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(observer)
        return observer.requestTag
    }

    /**
     * 首页消息
     */
    override fun requestMessageInfo(requestId: Int, map: MutableMap<String, String>): Int {
        val observer = PresenterObserver(this, context, requestId)
        observer.isSpecificRequestCode = false
        // This stream is bound to the activity's DESTROY event rather than a fragment's, as is the
        // one in requestBottomTabList.
        model.fetchMessageInfo(map)
            .compose(activityLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.requestTag
    }

    /**
     * 首页头部信息
     */
    override fun requestHeaderInfo(requestId: Int, map: MutableMap<String, String>, isShowLoadView: Boolean): Int {
        val observer = PresenterObserver(this, context, requestId)
        observer.isSpecificRequestCode = false
        observer.isCallLogicOnMainThread = isShowLoadView
        model.fetchHeaderInfo(map).compose(fragmentLifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer)
        return observer.requestTag
    }

    /**
     * 首页工作台
     */
    override fun requestWorkbenchTools(requestId: Int, map: MutableMap<String, String>): Int {
        val observer = PresenterObserver(this, context, requestId)
        observer.isSpecificRequestCode = false
        model.fetchWorkbenchTools(map)
                .compose(fragmentLifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer)
        return observer.requestTag
    }

    /**
     * 首页底部图标
     */
    override fun requestBottomTabList(requestId: Int, map: MutableMap<String, String>): Int {
        val httpModelObserver = PresenterObserver(this, context, requestId)
        httpModelObserver.isSpecificRequestCode = false
        model.fetchBottomTabList(map)
                .compose(activityLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(httpModelObserver)
        return httpModelObserver.requestTag
    }

    /**
     * Uses the same steps as requestHeaderInfo: a fragment lifecycle binding and the load-view
     * flag copied onto the observer.
     */
    override fun requestWorkbenchData(requestId: Int, map: MutableMap<String, String>, isShowLoadView: Boolean): Int {
        val observer = PresenterObserver(this, context, requestId)
        observer.isSpecificRequestCode = false
        observer.isCallLogicOnMainThread = isShowLoadView
        model.fetchWorkbenchData(map).compose(fragmentLifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer)
        return observer.requestTag
    }

}
