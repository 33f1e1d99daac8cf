/*
 * Caches the app's version name in a field and reads it from the package manager only while the
 * cached value is null or blank.
 */
package com.ralsavex.module.webview.container.util

import android.content.Context
import androidx.annotation.RestrictTo

/**
 * android 相关方法
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object InternalAppUtils {
    /**
     * 应用版本名称，懒加载
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private var appVersionName: String? = null

    /***
     * 应用版本名称
     */
    fun getAppVersionName(context: Context?): String? {
        // 为空才请求
        if (appVersionName.isNullOrBlank()) {
            // Lookup failures are swallowed, which leaves the cache empty so the next call
            // retries.
            runCatching {
                appVersionName =
                    context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
            }
        }
        return appVersionName
    }
}
