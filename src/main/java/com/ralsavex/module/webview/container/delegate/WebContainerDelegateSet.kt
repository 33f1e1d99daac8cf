/*
 * Groups the handlers a web container uses for the bridge calls named on each parameter, and for
 * WebView access, into one holder that is passed around as a unit. All eight handlers are
 * required. Only requestHeaderDelegate may be left out; it then defaults to null, and
 * @JvmOverloads gives Java callers a constructor without it. cookieDelegate is open, so a subclass
 * may override it.
 */
package com.ralsavex.module.webview.container.delegate

open class WebContainerDelegateSet @JvmOverloads constructor(
    /**
     * 接口：alert/confirm/prompt/showToast/confirm-toast/showDialog
     * */
    val toastDelegate: IToastDelegate,
    /**
     * 接口：exLog
     * */
    val logDelegate: ILogDelegate,
    /**
     * 接口：createCrash
     * */
    val exceptionDelegate: IExceptionDelegate,
    /**
     * 接口：buryPoint
     * */
    val buryingPointDelegate: IBuryingPointDelegate,
    /**
     * 接口：应提供 WebView实例 给业务方，业务方可使用它执行 webView本身的相关方法；
     *      一般提供给：前进、后退、刷新、startUploadImage 等
     * */
    val webDelegate: IWebDelegate,
    /**
     * 接口：setCookie
     * */
    open val cookieDelegate: ICookieDelegate,
    /**
     * 接口：setPPU
     * */
    val ppuDelegate: IPpuDelegate,
    /**
     * 接口：getLocation
     * */
    val locationDelegate: ILocationDelegate,
    /**
     * 设置 webView 的请求头回调，不同的 webView 根据逻辑返回不同
     * */
    val requestHeaderDelegate: IReqHeaderDelegate? = null
)
