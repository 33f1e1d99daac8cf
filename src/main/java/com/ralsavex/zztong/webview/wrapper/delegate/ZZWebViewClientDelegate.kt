/*
 * Handles navigation, load errors, certificate errors and resource interception for a
 * WebContainerLayout, mostly by forwarding each WebView callback to other app components. Each
 * overridden method first calls PatchProxy.proxy with the shared changeQuickRedirect, and returns
 * the proxy's result instead of running its own body when that result reports isSupported. The
 * request-based overloads shouldOverrideUrlLoading and onReceivedError convert their arguments and
 * call the String-based versions, so the decisions are made in one place. Certificate errors are
 * checked against two per-instance fingerprint lists, which the confirmation dialog fills from the
 * user's choices. Later errors with the same certificate are then answered without asking again.
 */
package com.ralsavex.zztong.webview.wrapper.delegate

import android.annotation.TargetApi
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import app.text.concatFour
import app.text.concatTwo
import app.text.newBuilderWith

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.webview.container.buz.cookie.WebCookieManager
import com.ralsavex.module.webview.container.delegate.WebViewClientDelegate
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.zzwebresource.ZZWebResource
import com.ralsavex.uilib.dialog.config.DialogParam
import com.ralsavex.uilib.dialog.config.DialogWindowStyle
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity
import com.ralsavex.uilib.dialog.framework.DialogCallBack
import com.ralsavex.uilib.dialog.framework.DialogCommand
import com.ralsavex.zztong.webview.wrapper.R

import org.json.JSONObject

import java.security.MessageDigest
import java.text.SimpleDateFormat

@NBSInstrumented
class ZZWebViewClientDelegate : WebViewClientDelegate() {
    /**
     * Alternates between true and false across calls for the 4.4.4 tenpay branch in
     * shouldOverrideUrlLoading, so that a first load is routed through a script and the next one
     * is left to the WebView.
     */
    @JvmField
    var tenpayRedirectToggle = true
    /**
     * SHA-256 fingerprints, Base64-encoded, whose SSL errors are accepted without a dialog; filled
     * only when the user picks the proceed choice in the certificate dialog.
     */
    @JvmField
    val trustedCertificates: MutableList<String> = ArrayList()
    /**
     * Fingerprints whose SSL errors are cancelled without a dialog; filled from the user's cancel
     * choice and checked only after trustedCertificates.
     */
    @JvmField
    val rejectedCertificates: MutableList<String> = ArrayList()

    /**
     * Returns true when this code has handled the URL itself or dropped it, and false only in the
     * tenpay branch, where the WebView is left to load the URL.
     */
    override fun shouldOverrideUrlLoading(webContainerLayout: WebContainerLayout, originUrl: String?): Boolean {
        // Every overridden method here opens with this guard: when the proxy reports isSupported,
        // the body below is skipped and the proxy's value is returned.
        val result = PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, originUrl), this, changeQuickRedirect, false, 17335, arrayOf<Class<*>>(WebContainerLayout::class.java, String::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // A null or empty URL is consumed with true, so the WebView does not try to load it.
        if (originUrl == null) return true
        try {
            val host = webContainerLayout.host
            host?.getHostActivity()
            host?.getHostFragment()
            if (originUrl.isEmpty()) {
                return true
            }
            // Both schemes of this host are consumed with true, and cookies are not synced for
            // them.
            if (originUrl.startsWith("http://wpd.b.qq.com") || originUrl.startsWith("https://wpd.b.qq.com")) {
                return true
            }

            //添加cookie同步处理
            WebCookieManager.getInstance().syncOrClearCookie(webContainerLayout.getContext(), originUrl, Uri.parse(originUrl))
            //系统版本为 4.4.4 时，微信支付链接先用脚本跳转一次，下一次跳转交给 WebView 自行处理
            if ("4.4.4" == Build.VERSION.RELEASE && originUrl.startsWith("https://wx.tenpay.com/")) {
                // Example: the first tenpay URL finds the toggle true, loads a one-line script
                // that navigates to it, sets the toggle false and returns true; that navigation
                // calls this method again, finds false, resets it to true and returns false, so
                // the WebView loads the page itself.
                if(tenpayRedirectToggle) {
                    // The URL is JSON-quoted, so a quote or backslash in it stays inside the script
                    // string literal.
                    NBSWebLoadInstrument.loadDataWithBaseURL(webContainerLayout, webContainerLayout.getUrl(), "<script>window.location.href=" + JSONObject.quote(originUrl) + ";</script>", "text/html", "utf-8", null)
                    tenpayRedirectToggle = false
                    return true
                } else {
                    tenpayRedirectToggle = true
                    return false
                }
            }

            // Every other URL is loaded by the container with the current page URL sent as the
            // Referer header, and true stops the WebView from loading it a second time.
            val map = HashMap<String, String?>()
            map["Referer"] = webContainerLayout.getUrl()
            webContainerLayout.loadUrlNoChangeUrl(originUrl, map)
            return true
        } catch (e: Throwable){
            ZLog.printLogThrowable(30, "ZZWebViewClientDelegate ZZWebViewClientDelegate.shouldOverrideUrlLoading Exception", e)
            return true
        }
    }

    /**
     * Has no behaviour of its own beyond the proxy guard.
     */
    override fun onPageFinished(webContainerLayout: WebContainerLayout, url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, url), this, changeQuickRedirect, false, 17337, arrayOf<Class<*>>(WebContainerLayout::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    /**
     * Also reached from the WebResourceRequest overload below, which passes the request URL as
     * failingUrl.
     */
    override fun onReceivedError(webContainerLayout: WebContainerLayout, errorCode: Int, description: String?, failingUrl: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, errorCode, description, failingUrl), this, changeQuickRedirect, false, 17338, arrayOf<Class<*>>(WebContainerLayout::class.java, Integer.TYPE, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only errors for the main page URL reach the host's error widget; errors for sub-resources
        // return here.
        val url = webContainerLayout.getUrl()
        try {
            if (!url.equals(failingUrl)) return
            webContainerLayout.host?.showError(description)
        } catch (e: Throwable) {
            ZLog.printLogThrowable(30, "ZZWebViewClientDelegate ZZWebViewClientDelegate.onReceivedError Exception", e)
        }
    }

    /**
     *  处理https 证书验证失败的问题
     */
    override fun onReceivedSslError(webContainerLayout: WebContainerLayout, handler: SslErrorHandler?, error: SslError?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, handler, error), this, changeQuickRedirect, false, 17340, arrayOf<Class<*>>(WebContainerLayout::class.java, SslErrorHandler::class.java, SslError::class.java), Void.TYPE).isSupported) {
            return
        }

        // Without a handler there is nothing to answer, and without an error there is no
        // certificate to check, so no decision is made.
        if (handler == null) return
        if (error == null) return
        try {
            // Null below Android Q or when the error carries no X.509 certificate; in that case
            // neither list can match, and the dialog is shown on every error.
            val fingerprint = certificateFingerprint(error)
            // The trusted list is checked first, so a fingerprint present in both lists proceeds.
            if (fingerprint != null && trustedCertificates.contains(fingerprint)) {
                handler.proceed()
            } else if (fingerprint != null && rejectedCertificates.contains(fingerprint)) {
                handler.cancel()
            } else {
                // Asks the user, showing the error reason in the title and the detail link as the
                // content.
                val command = DialogCommand.create()
                command.tag = "CertificateDialog"
                val param = DialogParam<Any>()
                param.titleSpanned = buildCertificateErrorMessage(error)
                param.content = "查看证书"
                param.buttonTexts = arrayOf("继续访问", "取消")
                command.param = param
                val style = DialogWindowStyle()
                style.fullScreen = false
                style.cancelable = false
                style.animationRes = 0
                command.windowStyle = style
                // The handler and fingerprint are captured here, so the answer arrives whenever
                // the user taps, after onReceivedSslError has returned.
                command.callBack = object : DialogCallBack<Any>() {
                    override fun callback(dialogCallBackEntity: DialogCallBackEntity) {
                        if (PatchProxy.proxy(arrayOf<Any?>(dialogCallBackEntity), this, changeQuickRedirect, false, 17348, arrayOf<Class<*>>(DialogCallBackEntity::class.java), Void.TYPE).isSupported) return
                        when (dialogCallBackEntity.position) {
                            1001 -> {
                                // Two dialogs open for the same certificate can each add the
                                // fingerprint, leaving duplicates; contains still matches, so
                                // lookups are unaffected.
                                if (fingerprint != null) trustedCertificates.add(fingerprint)
                                handler.proceed()
                            }
                            1002 -> {
                                if (fingerprint != null) rejectedCertificates.add(fingerprint)
                                handler.cancel()
                            }
                            1010 -> {
                                // Opens the certificate detail dialog without calling proceed or
                                // cancel on handler.
                                viewCertificate(webContainerLayout, error)
                            }
                        }
                    }
                }
                command.show(webContainerLayout.host?.getHostActivity()?.supportFragmentManager)
            }
        } catch (e: Throwable) {
            ZLog.printLogThrowable(30, "ZZWebViewClientDelegate ZZWebViewClientDelegate.onReceivedSslError Exception", e)
        }
    }

    /**
     * Returns the default constant unless the proxy supplies a value.
     */
    override fun onRenderProcessGone(view: WebView?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 17346, arrayOf<Class<*>>(WebView::class.java), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }

        return ON_RENDER_PROCESS_GONE_ZZ_DEFAULT
    }

    /**
     * Shared by all instances; every PatchProxy.proxy call in this class, including those in the
     * anonymous dialog callbacks, reads this field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * SslCertificate.getX509Certificate exists only from API 29, which is why older versions
     * return null. Hashing the DER-encoded certificate gives one stable key per certificate. For
     * example, a 32-byte SHA-256 digest becomes a 44-character Base64 string with no line breaks.
     */
    private fun certificateFingerprint(error: SslError): String? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
        val x509 = error.certificate?.x509Certificate ?: return null
        val digest = MessageDigest.getInstance("SHA-256").digest(x509.encoded)
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }

    /**
     * Shows issuer, subject, validity and URL in a dialog with a single button.
     */
    private fun viewCertificate(webContainerLayout: WebContainerLayout, error: SslError) {
        if (PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, error), this, changeQuickRedirect, false, 17344, arrayOf<Class<*>>(WebContainerLayout::class.java, SslError::class.java), Void.TYPE).isSupported) return
        val certificateDetail = buildCertificateDetail(error)
        val command = DialogCommand.create()
        command.tag = "titleContentTopAndBottomTwoBtnTypeLeft"
        val param = DialogParam<Any>()
        param.title = "安全证书"
        param.contentSpanned = certificateDetail
        param.buttonTexts = arrayOf("确定")
        command.param = param
        val style = DialogWindowStyle()
        style.fullScreen = false
        style.cancelable = false
        style.animationRes = 0
        command.windowStyle = style
        command.callBack = object : DialogCallBack<Any>() {
            override fun callback(dialogCallBackEntity: DialogCallBackEntity) {
                if (PatchProxy.proxy(arrayOf<Any?>(dialogCallBackEntity), this, changeQuickRedirect, false, 17349, arrayOf<Class<*>>(DialogCallBackEntity::class.java), Void.TYPE).isSupported) return
                when (dialogCallBackEntity.position) {
                }
            }
        }
        command.show(webContainerLayout.host?.getHostActivity()?.supportFragmentManager)
    }

    /**
     * Public so it can be called outside this class.
     */
    fun buildCertificateErrorMessage(error: SslError): Spanned {
        val result = PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 17345, arrayOf<Class<*>>(SslError::class.java), Spanned::class.java)
        if (result.isSupported) {
            return result.result as Spanned
        }
        // Picks a reason from primaryError only, so an error carrying several flags shows just one
        // reason, and unlisted codes fall to the generic text.
        val reasonDesc = when(error.primaryError) {
            SslError.SSL_EXPIRED -> "该证书不可用"
            SslError.SSL_IDMISMATCH -> "访问的链接与该证书域名不一致"
            SslError.SSL_NOTYETVALID -> "该证书暂不可用"
            SslError.SSL_UNTRUSTED -> "该证书由不被信任的授权中心颁发"
            SslError.SSL_DATE_INVALID -> "该证书已过期"
            SslError.SSL_INVALID -> "证书验证出现错误"
            else -> "未知的证书错误"
        }
        val messageStr = concatTwo(reasonDesc, ", 确定继续访问吗？")
        val spanned = SpannableString(messageStr)
        // The colour span covers the whole message, from index 0 to its length.
        spanned.setSpan(ForegroundColorSpan(UtilExport.APP.getColorById(R.color.zzRedColorForZZ)), 0, messageStr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spanned
    }

    /**
     * Builds four lines (subject, issuer, validity range and URL), joins them and colours the
     * whole text.
     */
    private fun buildCertificateDetail(error: SslError): Spanned {
        val result = PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 17343, arrayOf<Class<*>>(SslError::class.java), Spanned::class.java)
        if (result.isSupported) {
            return result.result as Spanned
        }
        // A new formatter per call, using the default locale, for dates such as 2024/01/31.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        val certificate = error.certificate
        val issuedToStr =  newBuilderWith("颁发给：").append(certificate.issuedTo.cName).append('\n').toString()
        val issuedByStr =  newBuilderWith("颁发者：").append(certificate.issuedBy.cName).append('\n').toString()
        val validDateStr =  newBuilderWith("有效期：").append(dateFormat.format(certificate.validNotBeforeDate)).append('至').append(dateFormat.format(certificate.validNotAfterDate)).append('\n').toString()
        val urlStr =  newBuilderWith("访问的链接：").run {
            val currentUrl = error.url
            // URLs longer than 50 characters are cut. For example, an 80-character URL becomes its
            // first 50 characters plus "...", 53 in all; a 50-character URL is kept whole.
            val truncatedUrl = if (currentUrl.length > 50) currentUrl.substring(0, 50) + "..." else currentUrl
            append(truncatedUrl)
        }.toString()
        val merged = concatFour(issuedToStr, issuedByStr, validDateStr, urlStr)
        val spanned = SpannableString(merged)
        spanned.setSpan(ForegroundColorSpan(UtilExport.APP.getColorById(R.color.zzBlackColorForText)), 0, spanned.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spanned
    }

    /**
     * Passes the request to the shared ZZWebResource interceptor; a null return lets the WebView
     * fetch the resource itself.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(webContainerLayout: WebContainerLayout, request: WebResourceRequest?): WebResourceResponse? {
        val result = PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, request), this, changeQuickRedirect, false, 17341, arrayOf<Class<*>>(WebContainerLayout::class.java, WebResourceRequest::class.java), WebResourceResponse::class.java)
        if (result.isSupported) {
            return result.result as WebResourceResponse?
        }

        // Stays null if the interceptor throws, so a failing interceptor falls back to a normal
        // network load.
        var response: WebResourceResponse? = null
        try {
            response = ZZWebResource.resources().interceptor().shouldInterceptRequest(webContainerLayout.webView, request)
        } catch (e: Throwable) {
            ZLog.printLogThrowable(30, "ZZWebViewClientDelegate ZZWebViewClientDelegate.shouldInterceptRequest Exception", e)
        }
        return response
    }

    /**
     * Same as the request overload but keyed by URL string; failures are logged under a separate
     * message.
     */
    override fun shouldInterceptRequest(webContainerLayout: WebContainerLayout, url: String?): WebResourceResponse? {
        val result = PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, url), this, changeQuickRedirect, false, 17342, arrayOf<Class<*>>(WebContainerLayout::class.java, String::class.java), WebResourceResponse::class.java)
        if (result.isSupported) {
            return result.result as WebResourceResponse?
        }

        var response: WebResourceResponse? = null
        try {
            response = ZZWebResource.resources().interceptor().shouldInterceptRequest(webContainerLayout.webView, url)
        } catch (e: Throwable) {
            ZLog.printLogThrowable(30, "ZZWebViewClientDelegate ZZWebViewClientDelegate.shouldInterceptRequest2 Exception", e)
        }
        return response
    }

    /**
     * Converts the request-based error into the legacy call so that the main-page check happens in
     * one place.
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(webContainerLayout: WebContainerLayout, request: WebResourceRequest?, error: WebResourceError?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, request, error), this, changeQuickRedirect, false, 17339, arrayOf<Class<*>>(WebContainerLayout::class.java, WebResourceRequest::class.java, WebResourceError::class.java), Void.TYPE).isSupported) {
            return
        }

        // Integer.MIN_VALUE stands in for the error code when no error object is given; the
        // description is then null.
        if (error == null) {
            onReceivedError(webContainerLayout, Integer.MIN_VALUE, null, request?.url.toString())
        } else {
            onReceivedError(webContainerLayout, error.errorCode, error.description?.toString(), request?.url.toString())
        }
    }

    /**
     * A null request returns false, letting the WebView load; otherwise the decision comes from
     * the String overload.
     */
    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(webContainerLayout: WebContainerLayout, request: WebResourceRequest?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(webContainerLayout, request), this, changeQuickRedirect, false, 17336, arrayOf<Class<*>>(WebContainerLayout::class.java, WebResourceRequest::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }

        return if (request == null) false else shouldOverrideUrlLoading(webContainerLayout, request.url.toString())
    }
}
