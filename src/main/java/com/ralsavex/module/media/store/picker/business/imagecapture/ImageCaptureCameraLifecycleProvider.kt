/*
 * Supplies a new CameraLifecycle on each call, so any code taking a () -> CameraLifecycle function
 * can get a fresh instance.
 */
package com.ralsavex.module.media.store.picker.business.imagecapture

import com.meituan.robust.ChangeQuickRedirect
import com.ralsavex.module.media.store.picker.common.camera.CameraLifecycle

class ImageCaptureCameraLifecycleProvider : () -> CameraLifecycle {
    override fun invoke(): CameraLifecycle {
        return CameraLifecycle()
    }

    companion object {
        val changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
