/*
 * Builder-style holder for a permission request. create returns an empty instance with
 * UNKNOWN_SCENE, and setUsageScene and addPermission return the same instance so calls can chain.
 */
package com.ralsavex.module.privacy.permission

/**
 * # 请求参数。
 *
 */
class RequestParams private constructor() {
    /**
     * 使用场景。
     *
     */
    private var usageScene: UsageScene = UsageScene.UNKNOWN_SCENE
    /**
     * 权限列表。
     *
     */
    val permissions: MutableList<PermissionBasic> by lazy {
        // The list is created on first access, which includes a call to toString.
        ArrayList()
    }

    companion object {
        /**
         * 创建。
         *
         * @return [RequestParams] 。
         */
        @JvmStatic
        fun create(): RequestParams {
            // The constructor is private, so this is the only way to obtain an instance.
            return RequestParams()
        }
    }

    /**
     * 获取使用场景。
     *
     */
    fun getUsageScene(): UsageScene {
        return usageScene
    }

    /**
     * 设置使用场景。
     *
     * @param usageScene 使用场景。
     * @return [RequestParams]。
     */
    fun setUsageScene(usageScene: UsageScene): RequestParams {
        this.usageScene = usageScene
        return this
    }

    /**
     * 添加权限。
     *
     * @param permission 权限。
     * @return [RequestParams]。
     */
    fun addPermission(permission: PermissionBasic): RequestParams {
        // Duplicates are not checked, so adding the same permission twice lists it twice.
        permissions.add(permission)
        return this
    }

    override fun toString(): String {
        return "usageScene=$usageScene permissions=$permissions"
    }
}
