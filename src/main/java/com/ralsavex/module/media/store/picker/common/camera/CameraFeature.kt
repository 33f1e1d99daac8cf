/*
 * Declares preview ratio codes and the camera controller contract; takePicture reports through
 * CaptureResult, and readyToCapture is meant to be checked first, after setUpCamera has bound the
 * camera.
 */
package com.ralsavex.module.media.store.picker.common.camera

import androidx.camera.core.ImageCapture

/** 1:1 */
const val PREVIEW_RATIO_TYPE_1_1 = 1

/** 3:4，4:3 竖过来 */
const val PREVIEW_RATIO_TYPE_3_4 = 2

/** 9:16 */
const val PREVIEW_RATIO_TYPE_9_16 = 3

/**
 * 拍照相机的控制接口
 */
internal interface CameraFeature {

    /** 预览 View 布局完成后创建相机并绑定预览、拍照 */
    fun setUpCamera()

    /** 前后摄像头切换 */
    fun switchCamera()

    /** 闪光灯开关 */
    fun switchTorch()

    /** 相机已就绪，可以拍照 */
    fun readyToCapture(): Boolean

    fun takePicture(outputOptionsBuilder: ImageCapture.OutputFileOptions.Builder, result: CaptureResult)

    fun onDestroy()
}
