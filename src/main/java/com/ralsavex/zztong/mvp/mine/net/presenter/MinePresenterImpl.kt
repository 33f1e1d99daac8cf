/*
 * Issues the mine page's network requests: each public method wraps one model call in a
 * PresenterHelperObserver, binds the Observable to a lifecycle event and subscribes at once,
 * returning a value read from the observer. initModel supplies the MineModelImpl that every load
 * method dereferences, so it has to run before any request. startLoad and startPagedLoad end their
 * streams at the activity's DESTROY, while the four fragment methods end at the fragment's
 * DESTROY. Methods guarded by PatchProxy return a patch's result instead of running their body
 * when a Robust redirect claims them.
 */
package com.ralsavex.zztong.mvp.mine.net.presenter

import android.content.Context
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelperObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import com.ralsavex.zztong.mvp.mine.net.contract.MineContract
import com.ralsavex.zztong.mvp.mine.net.model.MineModelImpl

class MinePresenterImpl(context: Context) : PresenterHelper<MineContract.IMineView, MineContract.IMineModel>(context), MineContract.IMinePresenter {
    override fun initModel() {
        // When changeQuickRedirect holds a patch that handles this method, the body is skipped and
        // model stays as the patch left it.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17150, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        model = MineModelImpl()
    }

    override fun startLoad(loadId: Int, map: Map<String, String>): Int {
        val result = PatchProxy.proxy(arrayOf(loadId, map), this, changeQuickRedirect, false, 17153, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Map::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        // showProgress is set before subscribing, so the observer is configured before any
        // emission can reach it; bindUntilEvent ends the stream once the activity reaches DESTROY,
        // so no result arrives after teardown.
        val observer = PresenterHelperObserver(this, context, loadId)
        observer.showProgress = false
        model.getSettingInfo(map).compose(this.lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer)
        return observer.reqTag
    }

    override fun startPagedLoad(loadId: Int, map: Map<String, String>): Int {
        val result = PatchProxy.proxy(arrayOf(loadId, map), this, changeQuickRedirect, false, 17154, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Map::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        // Same flow as startLoad, but the request comes from the model's getAboutInfo.
        val observer = PresenterHelperObserver(this, context, loadId)
        observer.showProgress = false
        model.getAboutInfo(map).compose(this.lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer)
        return observer.reqTag
    }

    /**
     * 我的页的请求都绑定在 Fragment 的生命周期上，返回请求 id 供页面判断是否仍在请求中
     */
    fun headerInfo(loadId: Int, map: Map<String, String>): Int {
        val observer = PresenterHelperObserver(this, context, loadId)
        observer.showProgress = false
        // Bound to FragmentEvent.DESTROY rather than an activity event, so this request ends with
        // the hosting fragment.
        model.getHeaderInfo(map).compose(fragmentLifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer)
        return observer.validLoadType
    }

    fun getRecommendToolList(loadId: Int, map: Map<String, String>): Int {
        val observer = PresenterHelperObserver(this, context, loadId)
        observer.showProgress = false
        model.getRecommendTool(map).compose(fragmentLifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer)
        return observer.validLoadType
    }

    fun topMsg(loadId: Int, map: Map<String, String>): Int {
        val observer = PresenterHelperObserver(this, context, loadId)
        observer.showProgress = false
        model.getAppTopMsg(map).compose(fragmentLifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer)
        return observer.validLoadType
    }

    fun requestCategorySource(loadId: Int, map: Map<String, String>): Int {
        val observer = PresenterHelperObserver(this, context, loadId)
        observer.showProgress = false
        model.getCategorySource(map).compose(fragmentLifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer)
        return observer.validLoadType
    }

    /**
     * Hot-patch slot read by every PatchProxy.proxy call in this class; while it is null each
     * guarded method runs its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
