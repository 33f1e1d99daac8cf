/*
 * Groups route descriptors: TradeLine, PageType and Action are empty, while WEB is a RoutePage for
 * domain "core" and type "web", shared through one instance.
 */
package com.ralsavex.zztong.webview.wrapper.router

import com.ralsavex.zzrouter.vo.RoutePage

class RouteMap {

    class TradeLine {
    }

    class PageType {
    }

    class Action {

    }

    /**
     * 域 core
     * 页面类型 web
     */
    class WEB : RoutePage("core", "web") {
        companion object {
            @JvmField
            val instance = WEB()
        }
    }

}
