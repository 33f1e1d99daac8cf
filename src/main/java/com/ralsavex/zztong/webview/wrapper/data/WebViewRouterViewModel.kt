/*
 * Holds the arguments of a web view page, each private field tagged with the @RouteParam key it
 * maps to and keeping its initial value until something assigns it. Callers read the fields
 * through getters, and several fields have none. The two colour getters turn stored strings into
 * colour ints, passing a fixed default colour. The title is read through a companion extension,
 * and confirmPayFlag is a plain public field with no route key.
 */
package com.ralsavex.zztong.webview.wrapper.data

import android.graphics.Color
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.zzrouter.annotation.RouteParam

@RouteParam
class WebViewRouterViewModel : ViewModel() {

    @RouteParam(name = "title")
    private var title: String? = null

    @RouteParam(name = "url")
    private var url: String? = null

    /**
     * 是否使用HtmlTitle (Actionbar)
     */
    @RouteParam(name = "USE_HTML_TITLE")
    private var useHtmlTitle = false

    /**
     * 控制是否可左滑退出webview
     */
    @RouteParam(name = "canSlideBack")
    private var canSlideBack: Boolean = true

    /**
     * -1 until a RESULT_CODE value is assigned; exposed through getResultCode.
     */
    @RouteParam(name = "RESULT_CODE")
    private var resultCode: Int = -1

    /**
     * info初始化来源
     */
    @RouteParam(name = "init_from")
    private var initFrom: String? = null

    @RouteParam(name = "goback")
    private var needGoBack: Boolean = true

    /**
     * 扩展属性计入bundle
     */
    @RouteParam(name = "EXTEND_PARCELABLE_DATA")
    private var parcelable: Parcelable? = null

    /**
     * 控制样式
     */
    @RouteParam(name = "webShowType")
    private var webShowType: Int? = null

    @RouteParam(name = "suMetric")
    private var suMetric: String? = null

    /**
     * 是否需要弹窗
     */
    @RouteParam(name = "needDialog")
    private var needDialog: Boolean? = null

    @RouteParam(name = "dialogBgImage")
    private var dialogBgImage: String? = null

    @RouteParam(name = "dialogBgImageFull")
    private var dialogBgImageFull: String? = null

    @RouteParam(name = "dialogBgColor")
    private var dialogBgColor: String? = null

    @RouteParam(name = "dialogBgTextColor")
    private var dialogTextColor: String? = null

    @RouteParam(name = "dialogBgText")
    private var dialogBgText: String? = null

    @RouteParam(name = "needConfirmPay")
    private var confirmPayResult: String? = null

    @RouteParam(name = "SKU")
    private var sku: String? = null

    @RouteParam(name = "webPayForm")
    private var webFormRequest: String? = null

    var confirmPayFlag: Boolean? = null

    fun getUrl(): String? {
        return url
    }

    fun getDialogBgColor(): Int {
        // Hands the stored string and a default parsed from a fixed hex literal to the shared
        // parser, so the result is always an Int even when dialogBgColor is null.
        return UtilExport.PARSE.parseColor(dialogBgColor, Color.parseColor("#7DB6B4"))
    }

    fun getDialogBgImage(): String? {
        return dialogBgImage
    }

    fun getDialogBgImageFull(): String? {
        return dialogBgImageFull
    }

    fun getDialogBgText(): String? {
        return dialogBgText
    }

    fun getDialogTextColor(): Int {
        // Same approach as getDialogBgColor, but the default is white.
        return UtilExport.PARSE.parseColor(dialogTextColor, Color.parseColor("#FFFFFF"))
    }

    /**
     * Nullable, so callers can tell an absent needDialog from an explicit false.
     */
    fun getNeedDialog(): Boolean? {
        return needDialog
    }

    fun getWebFormRequest(): String? {
        return webFormRequest
    }

    fun getResultCode(): Int {
        return resultCode
    }

    companion object {

        @JvmStatic
        fun WebViewRouterViewModel.getTitle(): String? {
            return this.title
        }
    }
}
