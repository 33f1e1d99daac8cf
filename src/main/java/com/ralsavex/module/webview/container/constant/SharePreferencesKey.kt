/*
 * Gathers the string keys for the container's host, host-path, API, cookie, cookie-ban and
 * file-chooser lists, plus a general whitelist key; as const vals they are inlined where used.
 */
package com.ralsavex.module.webview.container.constant

internal object SharePreferencesKey {
    //链接白名单
    const val SP_KEY_URL = "webview_host_white_list"

    //链接白名单中某些域名的路径白名单
    const val SP_KEY_URL_PATHS = "webview_host_paths_white_list"

    //API白名单
    const val SP_KEY_API = "webview_api_white_list"

    //Cookie白名单
    const val SP_KEY_COOKIE = "webview_cookie_white_list"

    //Cookie黑名单
    const val SP_KEY_COOKIE_BAN = "webview_cookie_ban_list"

    //openFileChooser黑名单
    const val SP_KEY_OPEN_FILE_CHOOSER_BLACK_LIST = "webview_open_file_chooser_black_list"

    //白名单
    const val SP_KEY_WHITELIST = "key_whitelist"
}
