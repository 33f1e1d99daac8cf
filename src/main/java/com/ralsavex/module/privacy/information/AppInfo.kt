/*
 * Caches the app's display label read from the package manager, returning an empty string whenever
 * the lookup fails.
 */
package com.ralsavex.module.privacy.information

import android.content.Context

object AppInfo {

    private var appName: String? = null

    fun getAppName(context: Context): String {
        // A null or empty cache triggers another lookup, so a failed lookup is retried on each
        // call.
        if (appName.isNullOrEmpty()) {
            runCatching {
                val mPackageManager = context.packageManager
                appName = mPackageManager.getPackageInfo(context.packageName, 0)
                    .applicationInfo!!
                    .loadLabel(mPackageManager).toString()
            }.onFailure {
                it.printStackTrace()
            }
        }
        return appName ?: ""
    }

}
