/*
 * A Lottie view that uses RemoteImageAssetDelegate for its image assets and registers a
 * composition-loaded listener. The view acts as its own LoadCallback and passes each result on to
 * an optional external callback.
 */
package com.ralsavex.uilib.lottie

import android.content.Context
import android.util.AttributeSet

import app.lottie.remote.LottieLoadListener
import app.lottie.remote.loader.RemoteImageAssetDelegate

import com.airbnb.lottie.LottieAnimationView

/**
 * 远程lottie加载
 */
class LottieRemoteAnimateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) :
    LottieAnimationView(context, attrs, defStyle), LoadCallback {

    /**
     * Set this before loading starts; while it is null, load results are dropped.
     */
    var loadCallback: LoadCallback? = null

    //开启合并路径，并设置远程资源的加载代理和加载监听
    init {
        enableMergePathsForKitKatAndAbove(true)
        setImageAssetDelegate(RemoteImageAssetDelegate.INSTANCE)
        // This view is passed as both constructor arguments.
        val lottieLoadListener = LottieLoadListener(this,this)
        addLottieOnCompositionLoadedListener(lottieLoadListener)
    }

    override fun onLoadFailed() {
        loadCallback?.onLoadFailed()
    }

    override fun loadComplete() {
        loadCallback?.loadComplete()
    }

}
