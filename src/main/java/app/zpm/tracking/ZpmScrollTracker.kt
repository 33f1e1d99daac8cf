/*
 * Calls the track helper's track method each time the view tree reports a scroll change, once this
 * class is registered as a scroll listener.
 */
package app.zpm.tracking

import android.view.ViewTreeObserver
import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.zpm.ZpmTrackHelper

class ZpmScrollTracker constructor(@JvmField val mZpmTrackHelper: ZpmTrackHelper) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        // A supported proxy result skips tracking for that scroll event.
        if(PatchProxy.proxy(arrayOf(mZpmTrackHelper),  null, ZpmTrackHelper.changeQuickRedirect, true, 17429, arrayOf( ZpmTrackHelper::class.java), Void::class.javaPrimitiveType).isSupported) return;
        mZpmTrackHelper.track()
    }
}
