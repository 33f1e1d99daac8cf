/*
 * Exposes a web-callable QR scan that checks the request, turns the page's string parameters into
 * a scan request and launches the scanner through a strategy chosen from the current page URL,
 * with query and hash removed. The strategy's callback completes the web request with a success or
 * cancel code.
 */
package com.ralsavex.module.webview.common.ability.app.scan

import com.ralsavex.module.webview.common.model.SceneAuthForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

/**
 * 二维码扫码能力
 */
@AbilityGroupForWeb
class QrScanAbility : AbilityForWeb() {

    /**
     * 去掉 URL query 和 hash 部分
     */
    private fun removeUrlQuery(url: String?): String? {
        // Null or empty input gives null, so the strategy lookup gets null rather than an empty
        // string.
        if (url.isNullOrEmpty()) return null
        return try {
            // Cuts at '#' first, then at '?': for a/b?x=1#y this gives a/b.
            url.substringBefore('#').substringBefore('?')
        } catch (e: Exception) {
            url
        }
    }

    @AbilityMethodForWeb(param = GetQRCodeScanParam::class)
    fun getQRCodeScan(req: NMReq<GetQRCodeScanParam>) {
        val p = req.data
        val callback = p.callback
        // Rejects with code -100 before checking the host, so no scanner starts without a
        // callback.
        if (callback.isNullOrEmpty()) {
            req.complete("-100", "缺少参数callback")
            return
        }
        val host = hostActivity
        if (host == null) {
            req.complete("-100", "宿主Activity为空")
            return
        }

        // Each scene-auth block becomes a permission config only when it is supplied; otherwise it
        // stays null.
        val cameraAuth = p.cameraSceneAuth?.let {
            IQRCodeScanStrategy.PermissionConfig(
                it.authScene,
                it.authSceneName,
                it.authAlertContent
            )
        }
        val albumAuth = p.albumSceneAuth?.let {
            IQRCodeScanStrategy.PermissionConfig(
                it.authScene,
                it.authSceneName,
                it.authAlertContent
            )
        }

        // The album shows unless photoAlbumVisible is exactly "0", so null shows it. When absent,
        // isShowInput and lowPerformanceMode stay null; otherwise each is true only for "1". A
        // non-numeric zoom becomes null.
        val scanRequest = IQRCodeScanStrategy.ScanRequest(
            context = host,
            from = p.from ?: "3",
            zoom = p.zoom?.toIntOrNull(),
            title = p.QRCodeTitle,
            desc = p.QRCodeDes,
            albumVisible = "0" != p.photoAlbumVisible,
            isShowInput = p.isShowInput?.let { "1" == it },
            editHint = p.editHint,
            lowPerformanceMode = p.lowPerformanceMode?.let { "1" == it },
            cameraPermissionConf = cameraAuth,
            storagePermissionConf = albumAuth,
        )

        QRCodeScanStrategyProvider.getStrategy(removeUrlQuery(webContainer.webView?.url))
            .launchScanner(scanRequest, object : IQRCodeScanStrategy.ScanCallback {
                override fun onResult(result: String?) {
                    // A null or empty result counts as a cancel (-1); otherwise the text is
                    // returned under resultString with code 0.
                    if (result.isNullOrEmpty()) {
                        req.complete("-1", "扫码取消")
                    } else {
                        req.complete("0", "扫码成功", "resultString", result)
                    }
                }
            })
    }

    /**
     * Every field is nullable; defaults and conversions are applied in getQRCodeScan.
     */
    data class GetQRCodeScanParam(
        val from: String?,
        val photoAlbumVisible: String?,
        val QRCodeTitle: String?,
        val QRCodeDes: String?,
        val zoom: String?,
        val isShowInput: String?,
        val editHint: String?,
        val lowPerformanceMode: String?,
        val cameraSceneAuth: SceneAuthForWeb?,
        val albumSceneAuth: SceneAuthForWeb?,
    ) : InvokeParam()
}
