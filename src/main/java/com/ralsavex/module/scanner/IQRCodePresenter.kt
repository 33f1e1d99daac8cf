/*
 * Declares the scan page's presenter, which is attached to an IQRCodeView and handles camera
 * permission, restarting scans, the flashlight, album picks, forwarded activity results and
 * teardown.
 */
package com.ralsavex.module.scanner

import android.content.Intent

import androidx.annotation.RestrictTo

/**
 * 二维码扫描页Presenter interface
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface IQRCodePresenter {
    fun attach(view: IQRCodeView)
    /** 检查相机权限 */
    fun requestCameraPermission()
    fun restartScan()
    /** 打开闪光灯 */
    fun flashlightActive()
    /** 关闭闪光灯 */
    fun flashlightInactive()
    fun albumClick()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onDestroy()
}
