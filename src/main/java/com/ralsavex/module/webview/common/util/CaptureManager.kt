/*
 * Turns the torch on or off for scanning through the camera2 CameraManager. A single shared
 * CaptureManager is reached through instance, which is backed by a holder object created on first
 * access. Each back-facing camera that reports a flash gets the same torch setting, and any
 * failure is printed and ignored, so callers get no signal of success.
 */
package com.ralsavex.module.webview.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

class CaptureManager private constructor() {

    companion object {
        val instance: CaptureManager
            get() {
                return CaptureUtilHolder.INSTANCE
            }
    }

    /**
     * The holder's INSTANCE is initialized once, when the holder is first accessed.
     */
    object CaptureUtilHolder {
        internal val INSTANCE = CaptureManager()
    }

    private var mCamera: Camera? = null
    private var mParameters: Camera.Parameters? = null

    /**
     * 扫码支持闪光灯操作
     */
    @SuppressLint("NewApi")
    fun switchCaptureTorch(context: Context, isOpen: Boolean) {
        try {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val ids = manager.cameraIdList
            for (id in ids) {
                val characteristics = manager.getCameraCharacteristics(id)
                // Both characteristics can be null, so they are null-checked before comparing.
                val hasFlash = characteristics[CameraCharacteristics.FLASH_INFO_AVAILABLE]
                val facing = characteristics[CameraCharacteristics.LENS_FACING]
                if (hasFlash != null && hasFlash && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    // The setting is applied to every matching camera, not only the first one
                    // found.
                    manager.setTorchMode(id, isOpen)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
