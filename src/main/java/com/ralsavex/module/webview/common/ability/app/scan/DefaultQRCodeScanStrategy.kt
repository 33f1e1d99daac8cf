/*
 * Turns a ScanRequest into a call to QRCodeScanner.launchScanner, converting each permission
 * config to the scanner's PermissionConf and relaying the scanner's result to the caller's
 * callback.
 */
package com.ralsavex.module.webview.common.ability.app.scan

import com.ralsavex.module.scanner.QRCodeScanner

/**
 * 默认的二维码扫描策略
 * 调用QRCodeScanner静态方法启动扫描
 *
 */
internal open class DefaultQRCodeScanStrategy : IQRCodeScanStrategy {
    /**
     * Each permission config is mapped with ?.let, so a missing camera or storage config reaches
     * the scanner as null, not as a PermissionConf with null fields.
     */
    override fun launchScanner(request: IQRCodeScanStrategy.ScanRequest, callback: IQRCodeScanStrategy.ScanCallback) {
        // 转换权限配置
        val cameraConf = request.cameraPermissionConf?.let {
            QRCodeScanner.PermissionConf(
                it.sceneId,
                it.sceneName,
                it.description
            )
        }

        val storageConf = request.storagePermissionConf?.let {
            QRCodeScanner.PermissionConf(
                it.sceneId,
                it.sceneName,
                it.description
            )
        }

        // 调用QRCodeScanner启动扫描
        QRCodeScanner.launchScanner(
            request.context,
            request.from,
            request.title,
            request.desc,
            request.albumVisible,
            request.isShowInput,
            request.editHint,
            cameraConf,
            storageConf,
            object : QRCodeScanner.Callback {
                // The result is forwarded unchanged, null included.
                override fun onResult(result: String?) {
                    callback.onResult(result)
                }
            }
        )
    }
}
