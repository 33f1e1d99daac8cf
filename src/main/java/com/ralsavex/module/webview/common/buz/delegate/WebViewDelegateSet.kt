package com.ralsavex.module.webview.common.buz.delegate

import com.ralsavex.module.webview.container.delegate.IBuryingPointDelegate
import com.ralsavex.module.webview.container.delegate.IExceptionDelegate
import com.ralsavex.module.webview.container.delegate.ILocationDelegate
import com.ralsavex.module.webview.container.delegate.ILogDelegate
import com.ralsavex.module.webview.container.delegate.IPpuDelegate
import com.ralsavex.module.webview.container.delegate.IReqHeaderDelegate
import com.ralsavex.module.webview.container.delegate.IToastDelegate
import com.ralsavex.module.webview.container.delegate.IWebDelegate
import com.ralsavex.module.webview.container.delegate.WebContainerDelegateSet

/**
 * Buz base delegate container
 *
 */
open class WebViewDelegateSet @JvmOverloads constructor(
    toastDelegate: IToastDelegate,
    logDelegate: ILogDelegate,
    exceptionDelegate: IExceptionDelegate,
    buryingPointDelegate: IBuryingPointDelegate,
    webDelegate: IWebDelegate,
    override val cookieDelegate: ICookieDelegate,
    ppuDelegate: IPpuDelegate,
    locationDelegate: ILocationDelegate,
    /***
     * 跳转 Delegate
     */
    val routeDelegate: IRouteDelegate,
    requestHeaderDelegate: IReqHeaderDelegate? = null
) : WebContainerDelegateSet(
    toastDelegate,
    logDelegate,
    exceptionDelegate,
    buryingPointDelegate,
    webDelegate,
    cookieDelegate,
    ppuDelegate,
    locationDelegate,
    requestHeaderDelegate
)
