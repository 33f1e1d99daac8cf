/*
 * Wraps reads of android.os.Build fields behind ZZPrivacyPolicy.isGranted(). Each getter checks
 * the policy first. If it is not granted, the getter returns an empty value (UNKNOWN, an empty
 * array or 0) without reading Build. If it is granted, the getter reads the field, reports it
 * through ZZPrivacyInformation.trace under one of the scene id constants, and returns the value
 * unchanged. The object keeps no mutable state, so its getters may be called in any order.
 */
package com.ralsavex.module.privacy.information

import android.os.Build
import androidx.annotation.RequiresApi
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy

/**
 * [android.os.Build]下的敏感信息
 */
object BuildInfo {

    /**
     * Returned by every String getter here in place of the real value when the policy check fails.
     */
    private const val UNKNOWN: String = ""

    /**
     * SCENE_ID_BRAND and SCENE_ID_MODEL hold the same value, so traces from brand() and model()
     * carry the same scene id.
     */
    private const val SCENE_ID_BRAND = "G05_00"
    private const val SCENE_ID_MODEL = "G05_00"
    private const val SCENE_ID_MANUFACTURER = "G06_00"
    /**
     * Shared by cpuABI, cpuABI2 and all three supported-ABI list getters, so their traces use one
     * scene id.
     */
    private const val SCENE_ID_CPU = "G08_00"
    /**
     * SCENE_ID_OS and SCENE_ID_OSV hold the same value, so os() and osv() trace under one scene
     * id.
     */
    private const val SCENE_ID_OS = "G07_00"
    private const val SCENE_ID_OSV = "G07_00"


    /**
     * 品牌
     *
     * 安全等级：低
     *
     * 所属类：[android.os.Build]
     *
     * 关联变量：无
     *
     * 代替方案：没有代替方案，可以不访问
     */
    fun brand(): String {
        // The policy check comes before the Build read, so nothing is read or traced until consent
        // is granted.
        if (!ZZPrivacyPolicy.isGranted()) {
            return UNKNOWN
        }
        val value = Build.BRAND
        ZZPrivacyInformation.trace(SCENE_ID_BRAND, value)
        return value
    }

    /**
     * 制造商
     *
     * 安全等级：低
     *
     * 所属类：[android.os.Build]
     *
     * 关联变量：无
     *
     * 代替方案：没有代替方案，可以不访问
     */
    fun manufacturer(): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return UNKNOWN
        }
        val value = Build.MANUFACTURER
        ZZPrivacyInformation.trace(SCENE_ID_MANUFACTURER, value)
        return value
    }

    /**
     * 手机型号(model)
     *
     * 安全等级：低
     *
     * 所属类：[android.os.Build]
     *
     * 关联变量：无
     *
     * 代替方案：没有代替方案，可以不访问
     */
    fun model(): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return UNKNOWN
        }
        val value = Build.MODEL
        ZZPrivacyInformation.trace(SCENE_ID_MODEL, value)
        return value
    }

    /**
     * CPU 指令集(ABI)
     *
     * 安全等级：低
     *
     * 所属类：[android.os.Build]
     *
     * 关联变量：无
     *
     * 代替方案：没有代替方案，可以不访问
     */
    fun cpuABI(): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return UNKNOWN
        }
        // Unlike cpuABI2, this traces the value even when it is empty.
        val value = Build.CPU_ABI
        ZZPrivacyInformation.trace(SCENE_ID_CPU, value)
        return value
    }

    /**
     * CPU 指令集(ABI2)
     *
     * 安全等级：低
     *
     * 所属类：[android.os.Build]
     *
     * 关联变量：无
     *
     * 代替方案：没有代替方案，可以不访问
     */
    fun cpuABI2(): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return UNKNOWN
        }
        val value = Build.CPU_ABI2
        // An empty CPU_ABI2 is returned as is but not traced.
        if (value.isNotEmpty()) {
            ZZPrivacyInformation.trace(SCENE_ID_CPU, value)
        }
        return value
    }

    /**
     * CPU 指令集
     *
     * 安全等级：低
     *
     * 所属类：[android.os.Build]
     *
     * 关联变量：无
     *
     * 代替方案：没有代替方案，可以不访问
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun supported32BitABIS(): Array<String> {
        if (!ZZPrivacyPolicy.isGranted()) {
            return emptyArray()
        }
        val value = Build.SUPPORTED_32_BIT_ABIS
        if (value.isNotEmpty()) {
            // The array is flattened for tracing, e.g. ["arm64-v8a", "armeabi-v7a"] is traced as
            // "arm64-v8a,armeabi-v7a", while the caller gets the original array.
            ZZPrivacyInformation.trace(SCENE_ID_CPU, value.joinToString(","))
        }
        return value
    }

    /**
     * CPU 指令集
     *
     * 安全等级：低
     *
     * 所属类：[android.os.Build]
     *
     * 关联变量：无
     *
     * 代替方案：没有代替方案，可以不访问
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun supported64BitABIS(): Array<String> {
        if (!ZZPrivacyPolicy.isGranted()) {
            return emptyArray()
        }
        val value = Build.SUPPORTED_64_BIT_ABIS
        if (value.isNotEmpty()) {
            ZZPrivacyInformation.trace(SCENE_ID_CPU, value.joinToString(","))
        }
        return value
    }

    /**
     * CPU 指令集
     *
     * 安全等级：低
     *
     * 所属类：[android.os.Build]
     *
     * 关联变量：无
     *
     * 代替方案：没有代替方案，可以不访问
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun supportedABIS(): Array<String> {
        if (!ZZPrivacyPolicy.isGranted()) {
            return emptyArray()
        }
        val value = Build.SUPPORTED_ABIS
        if (value.isNotEmpty()) {
            ZZPrivacyInformation.trace(SCENE_ID_CPU, value.joinToString(","))
        }
        return value
    }

    /**
     * 系统类型
     *
     * 安全等级：低
     *
     * 所属类：[android.os.Build.VERSION]
     *
     * 关联变量：无
     *
     * 代替方案：没有代替方案，可以不访问
     */
    fun os(): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return UNKNOWN
        }
        // This is a constant and no platform field is read, yet it is still gated by the policy
        // and traced like the other getters.
        val value = "android"
        ZZPrivacyInformation.trace(SCENE_ID_OS, value)
        return value
    }

    /**
     * 系统 SDK 版本
     *
     * 安全等级：低
     *
     * 所属类：[android.os.Build.VERSION]
     *
     * 关联变量：无
     *
     * 代替方案：没有代替方案，可以不访问
     */
    fun osv(): Int {
        if (!ZZPrivacyPolicy.isGranted()) {
            return 0
        }
        // The SDK level is traced as text, e.g. 33 becomes "33", while the Int is returned to the
        // caller.
        val value: Int = Build.VERSION.SDK_INT
        ZZPrivacyInformation.trace(SCENE_ID_OSV, value.toString())
        return value
    }

}
