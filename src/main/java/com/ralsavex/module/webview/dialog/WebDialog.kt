/*
 * Turns a web page URI into a DialogStyle for showing the page as a dialog, and finds the
 * DialogStyleLayout that hosts a given WebContainerLayout. A URI is a dialog-style page only when
 * its wvHalfVer query parameter equals v2. In that case the other wv-prefixed parameters set the
 * gravity, slide animation, background, size and corner radius. Any other URI gets a full-size,
 * transparent, right-anchored style. Most methods first ask PatchProxy whether the call is handled
 * elsewhere, and if so they return that result without running their own body. Compat delegates
 * registered here are stored by CloseOnTouchOutsideAbility, which checks them alongside the layout
 * lookup.
 */
package com.ralsavex.module.webview.dialog

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewParent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.dialog_style_layout.DialogStyle
import com.ralsavex.module.dialog_style_layout.DialogStyleLayout
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.dialog.ability.CloseOnTouchOutsideAbility
import com.ralsavex.module.webview.dialog.compat.IOldWebDialogCompatDelegate

object WebDialog {

    /**
     * 弹窗H5的版本 v2 版本
     */
    const val WEB_DIALOG_VERSION = "v2"

    /**
     * webHalf 弹窗h5版本参数
     */
    const val WEB_DIALOG_VERSION_PARAM_KEY = "wvHalfVer"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 是否是 Dialog 样式的webwiew
     */
    @JvmStatic
    fun isDialogStyle(uri: Uri?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(uri), null, changeQuickRedirect, true, 8852, arrayOf(Uri::class.java), Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // A null URI or a missing parameter gives false. The match is exact, so wvHalfVer=v2 is
        // true and wvHalfVer=V2 is false.
        return uri?.getQueryParameter(WEB_DIALOG_VERSION_PARAM_KEY) == WEB_DIALOG_VERSION
    }

    /**
     * 根据 url 参数配置 WebDialog 样式
     */
    @JvmStatic
    fun createDialogStyle(context: Context, uri: Uri?): DialogStyle {
        val proxyResult = PatchProxy.proxy(arrayOf(context, uri), null, changeQuickRedirect, true, 8854, arrayOf(
            Context::class.java, Uri::class.java), DialogStyle::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as DialogStyle
        }
        // A null URI takes the default branch. In the v2 branch, wvGravity is read twice: once for
        // the gravity and once to choose the default animation. So a top dialog (2) with no
        // wvAnimateDirection slides in with 35, top to bottom.
        return if (uri?.getQueryParameter(WEB_DIALOG_VERSION_PARAM_KEY) == WEB_DIALOG_VERSION) {
            // Any wvAnimated value other than "0", including none, turns on both animations. A
            // missing or unparseable size rate gives 0.65. wvCornerRadius is halved before dp
            // conversion, so 16 becomes 8 dp.
            DialogStyle(
                dialogGravity(uri.getQueryParameter("wvGravity")),
                dialogAnimation(
                    uri.getQueryParameter("wvAnimateDirection"),
                    defaultAnimation(dialogGravity(uri.getQueryParameter("wvGravity")))
                ),
                backgroundColor = parseColor(
                    uri.getQueryParameter("wvBgColor"),
                    Color.argb(125, 0, 0, 0)
                ),
                animateInEnable = uri.getQueryParameter("wvAnimated") != "0",
                animateOutEnable = uri.getQueryParameter("wvAnimated") != "0",
                contentPercentWidth = uri.getQueryParameter("wvWidthRate")?.toFloatOrNull()
                    ?: 0.65f,
                contentPercentHeight = uri.getQueryParameter("wvHeightRate")?.toFloatOrNull()
                    ?: 0.65f,
                cornerRadius = dp2px(context, (uri.getQueryParameter("wvCornerRadius")?.toFloatOrNull() ?: 0f) / 2)
            )
        } else {
            // 默认：靠右，从右向左滑入
            DialogStyle(
                gravity = 3,
                animationType = 34,
                backgroundColor = Color.TRANSPARENT,
                animateInEnable = true,
                animateOutEnable = true,
                contentPercentWidth = 1f,
                contentPercentHeight = 1f,
            )
        }
    }

    /**
     * 根据 WebContainerLayout 找到对应的 [DialogStyleLayout] 布局
     */
    @JvmStatic
    fun findDialogStyleLayout(webContainerLayout: WebContainerLayout): DialogStyleLayout? {
        val proxyResult = PatchProxy.proxy(arrayOf(webContainerLayout), null, changeQuickRedirect, true, 8853, arrayOf(
                WebContainerLayout::class.java), DialogStyleLayout::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as DialogStyleLayout?
        }
        // Returns the nearest DialogStyleLayout ancestor. The walk stops with null at the first
        // parent that is not a View, or when the chain ends.
        var current: ViewParent? = webContainerLayout.parent
        while (current != null) {
            if (current is DialogStyleLayout) {
                return current
            }
            current = (current as? View)?.parent
        }
        return null
    }



    /**
     * Accepts text with or without a leading #, so ff0000 and #ff0000 both give opaque red. Null
     * text, or text that Color.parseColor rejects, returns colorDefault, because runCatching
     * leaves result unchanged.
     */
    private fun parseColor(colorText: String?, colorDefault: Int): Int {
        val proxyResult = PatchProxy.proxy(arrayOf(colorText, colorDefault), this, changeQuickRedirect, false, 8858, arrayOf(String::class.java, Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        return if (proxyResult.isSupported) {
            proxyResult.result as Int
        } else {
            var result = colorDefault
            colorText ?: return result
            runCatching {
                result = if (colorText.startsWith("#")) {
                    Color.parseColor(colorText)
                } else {
                    Color.parseColor("#$colorText")
                }
            }
            result
        }
    }

    private fun dp2px(context: Context, dp: Float): Int {
        val proxyResult = PatchProxy.proxy(arrayOf(context, dp), this, changeQuickRedirect, false, 8857, arrayOf(
                Context::class.java, Float::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }

        val scale: Float = context.resources.displayMetrics.density
        // Adds 0.5 and then truncates in order to round: 5 dp at density 2.75 is 13.75, plus 0.5
        // is 14.25, which becomes 14.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * 位置：1 左，2 上，3 右，4 下，5 居中
     */
    private fun dialogGravity(gravity: String?): Int {
        val proxyResult = PatchProxy.proxy(arrayOf(gravity), this, changeQuickRedirect, false, 8855, arrayOf(String::class.java), Int::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }

        // Matching is case-sensitive. Null or any other text falls back to 4, bottom.
        return when (gravity) {
            "left" -> 1
            "right" -> 3
            "top" -> 2
            "bottom" -> 4
            "center" -> 5
            else -> 4
        }
    }

    /**
     * 动画：33 左→右，34 右→左，35 上→下，36 下→上
     */
    private fun defaultAnimation(gravity: Int): Int {
        // The dialog enters from the side it is anchored to: gravity 1 (left) gives 33, left to
        // right. Values outside 1..5 get 36.
        return when (gravity) {
            1 -> 33
            3 -> 34
            2 -> 35
            4 -> 36
            5 -> 37
            else -> 36
        }
    }

    private fun dialogAnimation(direction: String?, default: Int): Int {
        val proxyResult = PatchProxy.proxy(arrayOf(direction, default), this, changeQuickRedirect, false, 8856, arrayOf(String::class.java, Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }

        // An explicit direction overrides the gravity-based default. Null or unknown text keeps
        // the default.
        return when (direction) {
            "l2r" -> 33
            "t2b" -> 35
            "r2l" -> 34
            "b2t" -> 36
            else -> default
        }
    }

    /**
     * Hands the delegate to CloseOnTouchOutsideAbility, which keeps it in its set and checks it
     * for outside-touch requests until unregisterCompatDelegate removes it.
     */
    @JvmStatic
    fun registerCompatDelegate(compatDelegate: IOldWebDialogCompatDelegate) {
        if (PatchProxy.proxy(arrayOf(compatDelegate), null, changeQuickRedirect, true, 8850, arrayOf(
                IOldWebDialogCompatDelegate::class.java), Void.TYPE).isSupported) {
            return
        }

        CloseOnTouchOutsideAbility.register(compatDelegate)
    }

    @JvmStatic
    fun unregisterCompatDelegate(compatDelegate: IOldWebDialogCompatDelegate) {
        if (PatchProxy.proxy(arrayOf(compatDelegate), null, changeQuickRedirect, true, 8851, arrayOf(
                IOldWebDialogCompatDelegate::class.java), Void.TYPE).isSupported) {
            return
        }

        CloseOnTouchOutsideAbility.unregister(compatDelegate)
    }
}
