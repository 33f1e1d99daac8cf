/*
 * UI hooks for torch state, CameraState errors and a focus indicator at a touch point.
 */
package com.ralsavex.module.media.store.picker.common.camera

import android.view.MotionEvent

import androidx.camera.core.CameraState

internal interface CameraUIState {

    fun torchState(): Boolean
    fun updateTorchState(state: Boolean)
    fun onCameraError(state: CameraState)

    fun showFocusPointView(e: MotionEvent)
}
