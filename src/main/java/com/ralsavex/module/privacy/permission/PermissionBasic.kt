/*
 * Pairs a permission string with a caller-given description, and can expand itself into a
 * PermissionDetail using defaults looked up in ZZPrivacyUsageScene.
 */
package com.ralsavex.module.privacy.permission

/**
 * # 最原始的权限描述。
 *
 */
open class PermissionBasic(
    /**
     * 权限。
     *
     */
    val permission: String,
    /**
     * 描述（必须填）。
     *
     */
    val description: String
) {
    /**
     * 将简单的权限转成详细权限描述。
     *
     */
    fun convertToDetail(): PermissionDetail {
        // If the lookup returns null, the name, setting text and default description fall back to
        // empty strings, and the group falls back to null.
        val permissionByUageScene = ZZPrivacyUsageScene.getPermissionDetail(permission)
        val name = permissionByUageScene?.name ?: ""
        val permission = permission
        val defaultSettingDesc = permissionByUageScene?.settingDesc ?: ""
        val defaultDescription = permissionByUageScene?.description ?: ""
        val group = permissionByUageScene?.group
        // The caller's description is used unless it is empty, in which case the looked-up default
        // takes its place.
        return PermissionDetail(
                name,
                permission,
                defaultSettingDesc,
                if (description.isEmpty()) {
                    defaultDescription
                } else {
                    description
                },
                group
        )
    }

    override fun toString(): String {
        return "permission='$permission' description='$description'"
    }
}
