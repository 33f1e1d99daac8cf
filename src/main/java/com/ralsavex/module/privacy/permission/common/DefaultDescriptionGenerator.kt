/*
 * Builds Chinese permission request sentences from a permission name and a usage scene.
 */
package com.ralsavex.module.privacy.permission.common

object DefaultDescriptionGenerator {

    @JvmStatic
    @Deprecated(message = "需要进一步细分权限场景", replaceWith = ReplaceWith("com.ralsavex.module.privacy.permission.common.DefaultDescriptionGenerator.generate2(permissionName, sceneDesc, \"申请权限的用途\")"))
    fun generate(permissionName: String, sceneDesc: String) =
        "我们需要您的“${permissionName}”权限，以便您在${sceneDesc}时能正常使用${permissionName}功能"

    /**
     * permissionUsage 权限的作用
     */
    @JvmStatic
    fun  generate2(permissionName: String, sceneDesc: String, permissionUsage: String) =
        "我们需要您的“${permissionName}”权限，以便您在${sceneDesc}场景能正常使用${permissionUsage}功能"
}
