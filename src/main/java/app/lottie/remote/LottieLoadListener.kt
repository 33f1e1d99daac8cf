/*
 * Decides, once a Lottie composition has loaded, whether any of its images must be fetched over
 * the network. onCompositionLoaded scans the composition's image assets. If any asset still needs
 * a remote fetch, the view gets a LottieRemoteImageAssetDelegate built with the callback, and that
 * delegate takes over from there. Otherwise loading is reported complete at once and the view's
 * image delegate is cleared.
 */
package app.lottie.remote

import android.webkit.URLUtil
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.meituan.robust.PatchProxy
import com.ralsavex.uilib.lottie.LoadCallback
import com.ralsavex.uilib.lottie.LottieRemoteAnimateView
import com.ralsavex.uilib.lottie.LottieRemoteImageAssetDelegate
import com.ralsavex.uilib.lottie.changeQuickRedirect
import com.airbnb.lottie.LottieOnCompositionLoadedListener

class LottieLoadListener(
    private val animationView: LottieAnimationView,
    private val callback: LoadCallback
) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        // When PatchProxy.proxy reports the call as supported, the whole method body is skipped.
        if (PatchProxy.proxy(arrayOf(animationView, callback, composition), null, changeQuickRedirect, true, 12009, arrayOf(LottieAnimationView::class.java, LoadCallback::class.java, LottieComposition::class.java), Void.TYPE).isSupported) return
        var isNeedLoadNetBitmap = false
        val assets = composition.images
        // A null or empty image map leaves the flag false, so the else branch runs.
        if (assets != null && assets.isNotEmpty()) {
            for (entry in assets.entries) {
                // A network image without a bitmap and not inlined as base64 data has to be fetched remotely
                if (URLUtil.isNetworkUrl(entry.value.fileName) && entry.value.bitmap == null && (!entry.value.fileName.startsWith("data:") || entry.value.fileName.indexOf("base64,") <= 0)) {
                    isNeedLoadNetBitmap = true
                    // One asset that needs a remote fetch is enough, so the scan stops at the
                    // first match.
                    break
                }
            }
        }
        if (isNeedLoadNetBitmap) {
            // The count passed is the total number of images, not only the remote ones; for
            // example, 5 images of which 1 is remote still passes 5.
            animationView.setImageAssetDelegate(
                LottieRemoteImageAssetDelegate(
                    callback,
                    composition.images.size
                )
            )
        } else {
            // Only a LottieRemoteAnimateView has its own loadCallback told that loading is
            // complete. For a plain view nothing is reported here, and the constructor's callback
            // is not used on this path.
            if (animationView is LottieRemoteAnimateView) {
                animationView.loadCallback?.loadComplete()
            }
            // Clearing the delegate means one set for an earlier composition is not kept for this
            // one.
            animationView.setImageAssetDelegate(null)
        }
    }
}
