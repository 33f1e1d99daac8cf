/*
 * Declares what the scan screen offers its presenter: the host activity, the preview SurfaceView
 * and the finder overlay. It also declares the callbacks that report permission changes and
 * decoded ZXing results.
 */
package com.ralsavex.module.scanner

import android.content.Intent
import android.view.SurfaceView

import androidx.annotation.RestrictTo
import androidx.fragment.app.FragmentActivity

import com.google.zxing.Result
import com.ralsavex.uilib.zxing.QRCodeFinderView

/**
 * 二维码扫描View interface
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface IQRCodeView {
    /** 权限变化 */
    fun permissionChange(granted: Boolean)
    /** 获取SurfaceView预览视图 */
    val surfaceView: SurfaceView
    /** 获取宿主Activity */
    val hostActivity: FragmentActivity
    /** 获取二维码取景框 */
    val viewfinderView: QRCodeFinderView
    /** 扫码结果 */
    fun scanResult(result: Result)

    /**
     * Pairs with IQRCodePresenter.onActivityResult, which receives the request and result codes
     * from such a launch.
     */
    fun startActivityForResult(intent: Intent, requestCode: Int)
}
