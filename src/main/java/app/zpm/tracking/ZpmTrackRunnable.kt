/*
 * Runs one tracking pass on the helper when executed, making the same call as the scroll tracker,
 * for code that posts it as a Runnable.
 */
package app.zpm.tracking

import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.zpm.ZpmTrackHelper

class ZpmTrackRunnable constructor(@JvmField val mZpmTrackHelper: ZpmTrackHelper) : Runnable {
    override fun run() {
        if(PatchProxy.proxy(arrayOf(mZpmTrackHelper),  null, ZpmTrackHelper.changeQuickRedirect, true, 17430, arrayOf( ZpmTrackHelper::class.java), Void::class.javaPrimitiveType).isSupported) return;
        mZpmTrackHelper.track()
    }
}
