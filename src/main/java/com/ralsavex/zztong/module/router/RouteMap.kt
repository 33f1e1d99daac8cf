/*
 * An empty object with no members, separate from the webview wrapper's RouteMap.
 */
package com.ralsavex.zztong.module.router

object RouteMap {
}
