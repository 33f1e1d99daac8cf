/*
 * Gates every OAID lookup on ZZPrivacyPolicy and reports each non-empty value it hands out through
 * ZZPrivacyInformation.trace under one scene id. Two in-memory fields are kept apart: mOaid
 * mirrors the value saved in SharedPreferences, and mOaidRaw holds what MsaSdkHelper last
 * returned. Only requestTokenForDeviceIdFactor writes the preference and fills both fields.
 * getDeviceOaidRaw and getDeviceOaidRawAsync fill only mOaidRaw. requestTokenSync and
 * requestTokenAsync query MsaSdkHelper every time and change no cached state.
 */
package com.ralsavex.module.privacy.information

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import com.ralsavex.module.qtoken.MsaSdkHelper
import com.ralsavex.module.qtoken.MsaSdkHelper.ITokenGeneratorListener
import com.ralsavex.module.qtoken.MsaSdkHelper.TokenGroup

/**
 * 隐私信息：MSA OAID获取工具类
 *
 * 调用说明：
 *
 * [getDeviceOaidRawAsync]， 流程简要如下：
 * 1. 只有在获取 [ZZPrivacyPolicy] 权限的时候，才会调用 OAID 相关接口
 * 2. 如果内存缓存中存在 OAID，直接返回，否则下面的流程
 * 3. 发起 OAID 获取请求
 * 4. 如果获取成功，返回 OAID
 * 5. 如果获取失败，返回失败的信息
 *
 * [getDeviceOaidCache]，流程简要如下：
 * 1. 只有在获取 [ZZPrivacyPolicy] 权限的时候，才会调用 OAID 相关接口
 * 2. 如果内存缓存中存在 OAID，直接返回，否则下面的流程
 * 3. 如果本地缓存中存在，加载到内存中，返回，否则下面的流程
 * 4. 如果本地缓存中不存在，返回空字符串
 */
object OAID {
    /**
     * Scene id passed with every trace call in this object.
     */
    private const val SCENE_ID_OAID = "G04_00"

    /**
     * oaid的SharedPreferences的存取文件名
     */
    private const val SHARE_PREFERENCE_NOT_DEL_NAME = "ralsavex.shareInfo.notdelete"
    /**
     * Preference key for the saved OAID; requestTokenForDeviceIdFactor writes it and
     * getDeviceOaidCache reads it.
     */
    private const val PREFS_UNIQUE_ID_Q_OAID = "RALSAVEX_UNIQUE_ID_Q_OAID"

    /**
     * 内存缓存
     */
    private var mOaid = ""

    /**
     * 未经过处理的OAID接口返回的值
     */
    private var mOaidRaw = ""

    /**
     * Created on first use by getSharedPreferences and reused after that.
     */
    private var sharedPreferences: SharedPreferences? = null

    /**
     * Opens the preferences through the application context, so the stored instance does not keep
     * the caller's context; the non-null assertion holds because the field was just assigned if it
     * was null.
     */
    private fun getSharedPreferences(context: Context): SharedPreferences {
        if (sharedPreferences == null) {
            sharedPreferences =
                context.getApplicationContext().getSharedPreferences(
                    SHARE_PREFERENCE_NOT_DEL_NAME,
                    Context.MODE_PRIVATE
                )
        }
        return sharedPreferences!!
    }

    /**
     * 获取设备唯一标识替代因子：从本地缓存加载
     */
    fun getDeviceOaidCache(context: Context): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return ""
        }
        // With the empty default, a missing key leaves mOaid empty, so each later call reads the
        // preferences again until a value has been saved.
        if (mOaid.isEmpty()) {
            mOaid = getSharedPreferences(context).getString(PREFS_UNIQUE_ID_Q_OAID, "") ?: ""
        }
        if (mOaid.isNotEmpty()) {
            ZZPrivacyInformation.trace(SCENE_ID_OAID, mOaid)
        }
        return mOaid
    }

    /**
     * 获取设备唯一标识替代因子，内存缓存为空时同步请求并更新内存缓存
     *
     * @return 返回设备唯一标识替代因子
     */
    fun getDeviceOaidRaw(context: Context): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return ""
        }
        // A failed request or an empty oaid leaves mOaidRaw empty, so the next call requests
        // again; mOaid and the preferences are never touched here.
        if (mOaidRaw.isEmpty()) {
            val deviceIdInfo = MsaSdkHelper.requestTokenSync(context.applicationContext)
            if (deviceIdInfo != null && !TextUtils.isEmpty(deviceIdInfo.oaid)) {
                mOaidRaw = deviceIdInfo.oaid!!
            }
        }
        if (mOaidRaw.isNotEmpty()) {
            ZZPrivacyInformation.trace(SCENE_ID_OAID, mOaidRaw)
        }
        return mOaidRaw
    }


    /**
     * Asynchronous form of getDeviceOaidRaw: a cached mOaidRaw is answered at once on the calling
     * thread, otherwise the MSA result fills mOaidRaw.
     */
    fun getDeviceOaidRawAsync(
        context: Context,
        tokenGeneratorListener: ITokenGeneratorListener
    ) {
        if (!ZZPrivacyPolicy.isGranted()) {
            // Denial is reported with code -1 here, while requestTokenAsync uses -400.
            tokenGeneratorListener.onUnsupported(-1, "未同意隐私政策")
            return
        }

        if (mOaidRaw.isNotEmpty()) {
            ZZPrivacyInformation.trace(SCENE_ID_OAID, mOaidRaw)
            // This TokenGroup carries only oaid; its other fields keep their defaults.
            val tokenGroup = TokenGroup()
            tokenGroup.oaid = mOaidRaw
            tokenGeneratorListener.onSupported(tokenGroup)
            return
        }

        MsaSdkHelper.requestTokenAsync(context.applicationContext,
            object : ITokenGeneratorListener {
                override fun onSupported(tokenGroup: TokenGroup) {
                    val oaid = tokenGroup.oaid
                    // A null oaid leaves the cache as it was, but a non-null one is stored even
                    // when empty; the listener gets the full group either way.
                    if (oaid != null) {
                        mOaidRaw = oaid
                        ZZPrivacyInformation.trace(SCENE_ID_OAID, mOaidRaw)
                    }
                    tokenGeneratorListener.onSupported(tokenGroup)
                }

                override fun onUnsupported(code: Int, errMsg: String?) {
                    tokenGeneratorListener.onUnsupported(code, errMsg)
                }

            })
    }


    /**
     * 获取设备唯一标识替代因子，并且会同时更新缓存的值
     *
     * @return 返回设备唯一标识替代因子
     */
    fun requestTokenForDeviceIdFactor(context: Context): String? {
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }

        // Always asks MSA again and ignores both in-memory fields.
        val deviceIdInfo = MsaSdkHelper.requestTokenSync(context.applicationContext)
        deviceIdInfo?.oaid?.let {
            // Only a non-empty value is saved, with apply writing it in the background, and copied
            // into both fields, so getDeviceOaidCache and getDeviceOaidRaw return it from then on.
            if (!TextUtils.isEmpty(it)) {
                getSharedPreferences(context).edit().putString(
                    PREFS_UNIQUE_ID_Q_OAID, it
                ).apply()
                mOaid = it
                mOaidRaw = it
                ZZPrivacyInformation.trace(SCENE_ID_OAID, it)
                return it
            }
        }
        // Null covers denial, a null result, a null oaid and an empty oaid alike.
        return null
    }

    /**
     * 同步获取设备唯一标识替代因子，不更新缓存
     *
     * @return 获取到的标识，未同意隐私政策或获取失败时为 null
     */
    fun requestTokenSync(context: Context): TokenGroup? {
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        val deviceIdInfo = MsaSdkHelper.requestTokenSync(context.applicationContext)
        // The group is returned even when its oaid is empty; only denial or a null result gives
        // null.
        if (deviceIdInfo != null) {
            if (!TextUtils.isEmpty(deviceIdInfo.oaid)) {
                ZZPrivacyInformation.trace(SCENE_ID_OAID, deviceIdInfo.oaid!!)
            }
        }
        return deviceIdInfo
    }

    /**
     * 异步获取设备唯一标识替代因子，状态上报
     *
     * @param context 上下文
     * @param tokenGeneratorListener 状态上报回调
     */
    fun requestTokenAsync(
        context: Context,
        tokenGeneratorListener: ITokenGeneratorListener
    ) {
        if (!ZZPrivacyPolicy.isGranted()) {
            tokenGeneratorListener.onUnsupported(
                -400,
                "用户未授权隐私条款"
            )
            return
        }
        MsaSdkHelper.requestTokenAsync(
            context.applicationContext,
            object : ITokenGeneratorListener {
                override fun onSupported(tokenGroup: TokenGroup) {
                    // Only a non-empty oaid is traced, but the listener gets every group.
                    if (!TextUtils.isEmpty(tokenGroup.oaid)) {
                        ZZPrivacyInformation.trace(SCENE_ID_OAID, tokenGroup.oaid!!)
                    }
                    tokenGeneratorListener.onSupported(tokenGroup)
                }

                override fun onUnsupported(code: Int, errMsg: String?) {
                    tokenGeneratorListener.onUnsupported(code, errMsg)
                }
            })
    }
}
