package com.ralsavex.zztong.mvp.mine.net.presenter

import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.mine.bean.AboutInfoBean
import com.ralsavex.zztong.mvp.mine.bean.SettingInfoBean
import android.content.Context
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelperObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.trello.rxlifecycle2.android.ActivityEvent
import com.ralsavex.zztong.mvp.mine.net.contract.MineContract
import com.ralsavex.zztong.mvp.mine.net.model.MineModelImpl

/**
 * Presenter for the mine screen; each load id is handed to PresenterHelperObserver so the view can
 * tell which request a result belongs to.
 */
class MinePresenterImpl(context: Context) : PresenterHelper<MineContract.IMineView, MineContract.IMineModel>(context), MineContract.IMinePresenter {
    override fun initModel() {
        // When a Robust patch is installed for this method, PatchProxy reports it as supported and
        // the patched body has already run, so the original body must be skipped.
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
        // The observer carries loadId and exposes reqTag, which the caller can use to match or
        // cancel this request later.
        val observer = PresenterHelperObserver<BaseResponseBean<SettingInfoBean>>(this, context, loadId)
        observer.showProgress = false
        // Binding to ActivityEvent.DESTROY drops the subscription when the activity is destroyed,
        // so no result reaches a dead view.
        model.getSettingInfo(map).compose(this.lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer)
        return observer.reqTag
    }

    override fun startPagedLoad(loadId: Int, map: Map<String, String>): Int {
        val result = PatchProxy.proxy(arrayOf(loadId, map), this, changeQuickRedirect, false, 17154, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Map::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        // The paged-load entry point fetches about-page info, not a paged list; the progress
        // indicator is off here too.
        val observer = PresenterHelperObserver<BaseResponseBean<AboutInfoBean>>(this, context, loadId)
        observer.showProgress = false
        model.getAboutInfo(map).compose(this.lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer)
        return observer.reqTag
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
