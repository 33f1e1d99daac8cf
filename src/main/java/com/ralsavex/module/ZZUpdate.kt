/*
 * Wraps the ZZUpdateInternal update checker in a process-wide singleton, and init must run before
 * checkUpdate. init stores the application and app key. It configures the checker once with debug,
 * non-Wi-Fi-only, non-GET and manual-mode settings and the OkHttp-based service, then sets
 * hasInit. checkUpdate returns an error Resp until that flag is set. After that it builds a
 * per-call request against a fixed endpoint, optionally overrides the Wi-Fi and auto-mode options,
 * and starts the check.
 */
package com.ralsavex.module

import android.app.Application
import android.content.Context
import android.util.Log

import com.ralsavex.module.renew.ZZUpdateInternal
import com.ralsavex.module.renew.api.Resp
import com.ralsavex.module.renew.api.UpdateParam
import com.ralsavex.module.renew.http.OKHttpUpdateHttpService
import com.ralsavex.module.renew.utils.UpdateUtils

class ZZUpdate private constructor() {
    companion object {
        /**
         * Taken from Holder's object initializer, giving one instance per process.
         */
        private val instance: ZZUpdate = Holder.holder
        fun getInstance(): ZZUpdate {
            return instance
        }
    }

    private val TAG = "ZZUpdate"

    internal var isDebug = false

    /**
     * Volatile so a thread calling checkUpdate sees the flag written by init on another thread.
     */
    @Volatile
    var hasInit = false

    internal lateinit var mApp: Application

    internal var updateParam: UpdateParam? = null

    internal var mAppKey: String? = null

    object Holder {
        val holder = ZZUpdate()
    }

    /**
     * 初始化
     * @param isDebug       是否为debug模式
     */
    @Throws(IllegalAccessException::class)
    fun init(isDebug: Boolean, application: Application, appKey: String? = "") {
        this.isDebug = isDebug
        this.mApp = application
        this.mAppKey = appKey
        // The fields are assigned before this check, so a null or empty key leaves mApp and
        // mAppKey set while hasInit stays false.
        if (appKey.isNullOrEmpty()) {
            throw IllegalAccessException("appKey不能为空")
        }
        ZZUpdateInternal.get()
                .debug(isDebug)     // 是否开启debug模式
                .isWifiOnly(false)  // 是否只在wifi下
                .isGet(false)        // 设置是否使用get请求
                .isAutoMode(false)
                .param("versionCode", UpdateUtils.getVersionName(application))
                .param("appId", appKey)
                .param("channelId", "unknown")
                .setOnUpdateFailureListener { e ->
                    e.printStackTrace()
                    // Every failure prints its stack trace, and only codes other than 2004 are
                    // also written to logcat.
                    if (e.code != 2004) {
                        Log.e("TAG", "发生异常:$e")
                    }
                }
                .supportSilentInstall(false)                        // 是否支持静默安装
                .setIUpdateHttpService(OKHttpUpdateHttpService())
                // 自定义网络请求框架
                .init(application)                                  // 全局Application
        hasInit = true
    }

    /**
     * @param updateParam   更新参数，（是否自动模式，是否只是wifi下载
     */
    fun checkUpdate(context: Context, updateParam: UpdateParam? = null): Resp {

        // Code 0 only reports that the check was started once init has run, not the outcome of the
        // check.
        val resp = Resp(0, "success")
        if (!hasInit) {
            resp.code = -1
            resp.msg = "更新检测SDK未初始化"
            return resp
        }
        val builder = ZZUpdateInternal.newBuild(context)
                .updateUrl("https://app.ralsavex.com/zz/transfer/queryUpdateRemind")

        // Without an updateParam, the builder's own Wi-Fi and auto-mode settings are left
        // untouched.
        updateParam?.let {
            builder.isWifiOnly(it.isWifiOnly)      // 是否只在wifi下检查版本更新
            builder.isAutoMode(it.isAutoMode)      // 是否自动模式

        }

        builder.update()
        return resp
    }


}
