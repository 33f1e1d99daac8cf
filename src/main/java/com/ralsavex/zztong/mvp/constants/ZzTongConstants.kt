/*
 * Groups constant holders for app, URL and key-value storage; every companion object is empty.
 */
package com.ralsavex.zztong.mvp.constants

interface ZzTongConstants {

    class AppConstants {
        companion object
    }

    class UrlConstant {
        companion object
    }

    class MmkvConstants {
        companion object
    }
}
