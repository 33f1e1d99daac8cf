/*
 * Declares an empty class with no fields or methods.
 */
package com.ralsavex.zztong.webview.wrapper.constants

class WebviewRouteParams {
}
