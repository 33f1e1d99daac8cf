/*
 * Defines the contract for a scan strategy: the caller builds a ScanRequest, with optional camera
 * and storage PermissionConfig values, and passes it to launchScanner together with a ScanCallback
 * that later receives the scan result.
 */
package com.ralsavex.module.webview.common.ability.app.scan

import android.content.Context

/**
 * 二维码扫描策略接口
 */
interface IQRCodeScanStrategy {

    /**
     * 扫描请求数据类
     */
    data class ScanRequest(
        val context: Context,
        val from: String?,
        val zoom: Int?,
        val title: String?,
        val desc: String?,
        val albumVisible: Boolean?,
        val isShowInput: Boolean?,
        val editHint: String?,
        val lowPerformanceMode: Boolean?,
        val cameraPermissionConf: PermissionConfig?,
        val storagePermissionConf: PermissionConfig?
    )

    /**
     * 权限配置数据类
     */
    data class PermissionConfig(
        val sceneId: String?,
        val sceneName: String?,
        val description: String?
    )

    /**
     * 启动二维码扫描器
     * @param request 扫描请求参数
     * @param callback 扫描结果回调
     */
    fun launchScanner(request: ScanRequest, callback: ScanCallback)

    /**
     * 扫描结果回调接口
     */
    interface ScanCallback {
        /**
         * The result type is nullable, so handlers must cope with a null result.
         */
        fun onResult(result: String?)
    }
}
