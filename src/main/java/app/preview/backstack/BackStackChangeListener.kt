/*
 * Closes the image previewer activity once a back stack change leaves no fragments in its support
 * FragmentManager.
 */
package app.preview.backstack

import androidx.fragment.app.FragmentManager
import com.meituan.robust.PatchProxy
import com.ralsavex.base.imagepreviewer.webview.api.browserluxuryimages.ImagePreviewerContainerActivity
import com.ralsavex.module.coreutils.impl.UtilExport

class BackStackChangeListener(private val activity: ImagePreviewerContainerActivity) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (PatchProxy.proxy(arrayOf(activity), null, ImagePreviewerContainerActivity.changeQuickRedirect, true, 646, arrayOf(ImagePreviewerContainerActivity::class.java), Void.TYPE).isSupported) return
        // The check reads the fragments list rather than a back stack count, so the activity stays
        // open while any fragment remains.
        if (activity.supportFragmentManager.fragments.isEmpty()) {
            // The status bar is made translucent before finish is called.
            UtilExport.STATUS_BAR.setStatusBarTranslucent(activity.window)
            activity.finish()
        }
    }
}
