/*
 * Lets a page inside a DialogStyleLayout change its dialog's width rate, height rate and
 * background color at run time. updateHalfWebView checks each field in turn and completes with -1
 * and returns at the first bad one, so a rejected request leaves the style untouched. Only after
 * all checks pass does it build a new DialogStyle from the old one and assign it to the layout.
 */
package com.ralsavex.module.webview.dialog.ability

import android.graphics.Color
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.dialog_style_layout.DialogStyle
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import com.ralsavex.module.webview.dialog.WebDialog

/**
 * <p>
 *   更新半屏 WebView 的 style 配置
 */
@AbilityGroupForWeb
class UpdateHalfWebViewAbility : AbilityForWeb() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @AbilityMethodForWeb(param = UpdateHalfWebViewParam::class)
    fun updateHalfWebView(req: WebViewReq<UpdateHalfWebViewParam>) {
        if (PatchProxy.proxy(arrayOf(req), this, changeQuickRedirect, false, 8862, arrayOf(WebViewReq::class.java), Void.TYPE).isSupported) {
            return
        }

        val dsl = WebDialog.findDialogStyleLayout(req.webContainer)
        if (dsl == null) {
            req.complete(-1, "当前环境不是弹窗，本方法不支持")
            return
        }
        // 设置弹窗宽度(单位:0-1, 如传 0.75, 代表 75%)
        val data = req.data
        // The wv-prefixed field wins over the deprecated one: wvWidthRate 0.75 with widthRate 0.5
        // uses 0.75. Null keeps the old width. The allowed range is (0, 1], so 0 or 1.2 is
        // rejected.
        val widthRate = data.wvWidthRate ?: data.widthRate
        if (widthRate != null && (widthRate <= 0 || widthRate > 1)) {
            req.complete(-1, "widthRate必须大于0，小于等于1")
            return
        }

        // 设置弹窗高度(单位:0-1, 如传 0.75, 代表 75%)
        val heightRate = data.wvHeightRate ?: data.heightRate
        if (heightRate != null && (heightRate <= 0 || heightRate > 1)) {
            req.complete(-1, "heightRate必须大于0，小于等于1")
            return
        }
        // 背景色
        val bgColorText = data.wvBgColor ?: data.backgroundColor
        // A missing color keeps the old one. A color that fails parsing completes with -1, and the
        // return inside the elvis branch leaves updateHalfWebView itself, not only the let block.
        val bgColor = bgColorText?.let {
            parseColor(it) ?: let {
                req.complete(-1, "backgroundColor格式不正确")
                return
            }
        }

        // Only the background and size can change. Gravity, animation, corner radius and the
        // animate flags are copied from the current style.
        val oldStyle = dsl.dialogStyle
        val newStyle = DialogStyle(
            gravity = oldStyle.gravity,
            animationType = oldStyle.animationType,
            cornerRadius = oldStyle.cornerRadius,
            backgroundColor = bgColor ?: oldStyle.backgroundColor,
            animateInEnable = oldStyle.animateInEnable,
            animateOutEnable = oldStyle.animateOutEnable,
            contentPercentWidth = widthRate ?: oldStyle.contentPercentWidth,
            contentPercentHeight = heightRate ?: oldStyle.contentPercentHeight
        )
        dsl.dialogStyle = newStyle

        req.complete()
    }

    /**
     * Unlike WebDialog's parseColor, this reports failure as null rather than a default, so the
     * caller can reject the request. A leading # is optional.
     */
    private fun parseColor(color: String): Int? {
        val proxyResult = PatchProxy.proxy(arrayOf(color), this, changeQuickRedirect, false, 8863, arrayOf(String::class.java), Int::class.javaObjectType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int?
        }
        return try {
            if (color.startsWith("#")) {
                Color.parseColor(color)
            } else {
                Color.parseColor("#$color")
            }
        } catch (t: Exception) {
            null
        }
    }

    class UpdateHalfWebViewParam(
        @Deprecated("废弃，使用wvWidthRate")
        val widthRate: Float?, // 弹窗宽度占比(单位:0-1, 如传 0.75, 代表 75%)
        val wvWidthRate: Float?, // 弹窗宽度占比(单位:0-1, 如传 0.75, 代表 75%)
        @Deprecated("废弃，使用wvHeightRate")
        val heightRate: Float?, // 弹窗高度占比(单位:0-1, 如传 0.75, 代表 75%)
        val wvHeightRate: Float?, // 弹窗高度占比(单位:0-1, 如传 0.75, 代表 75%)
        @Deprecated("废弃，使用wvBgColor")
        val backgroundColor: String?,
        val wvBgColor: String?,
    ) : InvokeParam()
}
