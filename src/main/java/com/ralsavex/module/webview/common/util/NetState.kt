/*
 * Enumerates network connection kinds. Each constant overrides toString with a numeric code, from
 * "-1" for no network up to "5" for 5G.
 */
package com.ralsavex.module.webview.common.util

/**
 * 描述网络状态的对象
 */
enum class NetState {

    /**
     * 无网络
     */
    NET_NO {
        override fun toString(): String {
            return "-1"
        }
    },

    /**
     * 未知网络
     */
    NET_UNKNOWN {
        override fun toString(): String {
            return "0"
        }
    },

    /**
     * WiFi网络
     */
    NET_WIFI {
        override fun toString(): String {
            return "1"
        }
    },

    /**
     * Because toString is overridden, string templates and concatenation yield these digits. The
     * name property still returns the constant identifier.
     */
    NET_2G {
        override fun toString(): String {
            return "2"
        }
    },

    NET_3G {
        override fun toString(): String {
            return "3"
        }
    },

    NET_4G {
        override fun toString(): String {
            return "4"
        }
    },

    NET_5G {
        override fun toString(): String {
            return "5"
        }
    };
}
