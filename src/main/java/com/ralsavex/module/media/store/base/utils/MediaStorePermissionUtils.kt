/*
 * Wraps ZZPrivacyPermission.requestPermission for use within this library group, turning its
 * OnPermissionResultCallback into a plain Boolean lambda. One overload builds RequestParams
 * holding a single permission with its description and usage scene; the other takes prebuilt
 * params. In both, the lambda receives the result the callback delivers.
 */
package com.ralsavex.module.media.store.base.utils

import androidx.annotation.RestrictTo
import androidx.fragment.app.FragmentActivity
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object MediaStorePermissionUtils {

    private const val TAG = "MediaStorePermissionUtils"

    /**
     * 请求权限
     */
    fun requestPermission(
        activity: FragmentActivity,
        permission: String,
        usageScene: UsageScene,
        description: String,
        onRequestResult: (Boolean) -> Unit
    ) {
        // The params carry only this one permission, tagged with the given usage scene.
        val params = RequestParams.create().setUsageScene(usageScene)
            .addPermission(PermissionBasic(permission, description))
        ZZPrivacyPermission.requestPermission(activity, params, object : OnPermissionResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                onRequestResult(result)
            }
        })
    }

    /**
     * 请求权限 自定义传参
     */
    fun requestPermission(
        activity: FragmentActivity,
        params: RequestParams,
        onRequestResult: (Boolean) -> Unit
    ) {
        // The caller's params are passed straight through, so any settings built on them are used
        // as given.
        ZZPrivacyPermission.requestPermission(activity, params, object : OnPermissionResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                onRequestResult(result)
            }
        })
    }

}
