/*
 * Tracks whether a permission is granted at the system level and at the scene level. Both flags
 * start false, and isGranted is true only when both are set.
 */
package com.ralsavex.module.privacy.permission

/**
 * # 权限状态。
 *
 */
class PermissionStatus(
    /**
     * 权限。
     *
     */
    val permission: String
) {
    /**
     * 是否有系统层面的权限。
     *
     */
    var systemGranted = false
    /**
     * 是否有业务层面的权限。
     *
     */
    var sceneGranted = false

    /**
     * 是否已经授权。
     *
     */
    val isGranted: Boolean
        get() = systemGranted && sceneGranted

    override fun toString(): String {
        return "permission='$permission' systemGranted=$systemGranted sceneGranted=$sceneGranted"
    }
}
