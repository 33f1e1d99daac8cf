/*
 * Deprecated alias interface that only extends JsContainerHost; callers should move to
 * WebViewContainerHost.
 */
package com.ralsavex.module.webview.container.widget

import com.ralsavex.module.webview.container.buz.bridge.protocol.JsContainerHost

@Deprecated("use WebViewContainerHost", ReplaceWith("WebViewContainerHost"))
interface WebContainerHost : JsContainerHost
