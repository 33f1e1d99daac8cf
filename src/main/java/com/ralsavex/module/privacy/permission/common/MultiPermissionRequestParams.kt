/*
 * Carries the multi-permission dialog's inputs, and permissionStatus receives each permission
 * string's switch state when a button is clicked.
 */
package com.ralsavex.module.privacy.permission.common

import com.ralsavex.module.privacy.permission.PermissionDetail

class MultiPermissionRequestParams {
    // 权限列表
    var permissions: Array<PermissionDetail>? = null
    // 是否显示开关
    var switchVisible: Boolean = false
    // 权限状态同步
    val permissionStatus: MutableMap<String, Boolean> = LinkedHashMap()
    // 附加文本
    var contentSuffix: String? = null
}
