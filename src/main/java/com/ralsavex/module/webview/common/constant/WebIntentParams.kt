/*
 * Holds the parameter key names for the web container page, string for string the same as
 * UrlQueryConstant.
 */
package com.ralsavex.module.webview.common.constant

object WebIntentParams {

    const val PARAMS_NATIVE_TITLE = "nativeTitle"

    /**
     * 隐藏进度条
     */
    const val PARAMS_HIDE_PROGRESS_BAR = "hiddenProgress"

    /**
     * 禁止懒加载
     */
    const val PARAMS_NEED_LAZY_IMAGE = "disableLazyImage"

    const val PARAMS_BG_ARGB = "bgARGB"

    /**
     * 是否隐藏顶部
     */
    const val PARAMS_NEED_HIDE_HEAD = "needHideHead"

    const val PARAMS_LOADING_STYLE = "loadingStyle"

    const val PARAMS_SWIPE_CLOSE = "swipeClose"

    /**
     * The only key with a DIALOG prefix; its value also adds a wv prefix.
     */
    const val DIALOG_PARAMS_JACKED_UP_BY_KEYBOARD = "wvJackedUpByKeyboard"
}
