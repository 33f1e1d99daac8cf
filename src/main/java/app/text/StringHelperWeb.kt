// reportWebException, moved here from StringHelper.kt so that the rest of that file builds without the web container.
package app.text

import com.ralsavex.module.webview.container.WebContainer

/**
 * Forwards the message and throwable unchanged to the exception delegate reached through the
 * container's delegate.
 */
fun reportWebException(container: WebContainer, message: String, e: Throwable) {
    container.delegate().exceptionDelegate.onException(message, e)
}
