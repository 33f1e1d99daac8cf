/*
 * Reads device facts behind ZZPrivacyPolicy.isGranted(): Android ID, data-partition storage,
 * memory, CPU core count and baseband version. Each getter returns an empty value (an empty
 * string, 0, 0L or null) when the policy is not granted. Otherwise it reads the value, traces it
 * through ZZPrivacyInformation.trace under a scene id, and returns it. Failures are caught and
 * mapped to the same empty value. Only the Android ID keeps state between calls.
 */
package com.ralsavex.module.privacy.information

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.text.TextUtils
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import java.io.File
import java.lang.reflect.Method
import java.util.Locale
import java.util.regex.Pattern

/**
 * 一些设备相关信息
 */
object Device {

    /**
     * Caches the Android ID for the life of the process once a non-empty value has been read.
     */
    private var androidId: String = ""

    /**
     * 获取 AndroidID
     *
     * 安全等级：低
     *
     * 所属类：系统
     *
     * 关联变量：无
     *
     * 代替方案：WEB 接口，RN 外部接口
     */
    fun getAndroidId(context: Context): String {
        if (!ZZPrivacyPolicy.isGranted()) {
            return ""
        }
        // The lookup is retried on every call while the cache is still empty, so a failed or empty
        // read is not remembered.
        if (androidId.isEmpty()) {
            try {
                androidId = Settings.System.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
        }
        // Each call with a cached ID traces it again, not just the first read.
        if (androidId.isNotEmpty()) {
            ZZPrivacyInformation.trace("G03_00", androidId)
        }
        return androidId
    }

    /**
     * 获取设备剩余存储空间
     *
     * 安全等级：低
     *
     * 所属类：系统
     *
     * 关联变量：无
     *
     * 代替方案：WEB 接口，RN 外部接口
     */
    fun getAvailableStorageSpace(): Long {
        if (!ZZPrivacyPolicy.isGranted()) {
            return 0L
        }
        try {
            val file = Environment.getDataDirectory()
            val statFs = StatFs(file.path)
            val blockSize: Long = statFs.blockSizeLong
            val blocks: Long = statFs.availableBlocksLong
            // Free bytes are available blocks times block size, e.g. 1,000,000 × 4096 =
            // 4,096,000,000 bytes.
            return (blocks * blockSize).also {
                ZZPrivacyInformation.trace("G20_00", it.toString())
            }
        } catch (ignore: Throwable) {
        }
        // Reached after any exception, which is swallowed silently here, unlike the
        // printStackTrace used in getAndroidId.
        return 0L
    }

    /**
     * 获取设备总存储空间
     *
     * 安全等级：低
     *
     * 所属类：系统
     *
     * 关联变量：无
     *
     * 代替方案：WEB 接口，RN 外部接口
     */
    fun getTotalStorageSpace(): Long {
        if (!ZZPrivacyPolicy.isGranted()) {
            return 0L
        }
        try {
            val file = Environment.getDataDirectory()
            val statFs = StatFs(file.path)
            val blockSize: Long = statFs.blockSizeLong
            val blockCount: Long = statFs.blockCountLong
            // Total bytes are all blocks on the data partition times the block size, whether free
            // or used.
            return (blockSize * blockCount).also {
                ZZPrivacyInformation.trace("G19_00", it.toString())
            }
        } catch (ignore: Throwable) {
        }
        return 0L
    }

    /**
     * 获取 Memory 相关信息
     *
     * 安全等级：低
     *
     * 所属类：ActivityManager
     *
     * 关联变量：MemoryInfo
     *
     * 代替方案：WEB 接口，RN 外部接口
     *
     * @param context 项目 Context
     *
     * @return MemoryInfo 手机内存信息，如果异常则返回 Null
     */
    fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo? {
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        try {
            val manager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                ?: return null
            val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
            // getMemoryInfo fills the passed object in place, so the same instance carries the
            // values that are then traced and returned.
            manager.getMemoryInfo(memoryInfo)
            ZZPrivacyInformation.trace("G17_00", memoryInfo.totalMem.toString())
            ZZPrivacyInformation.trace("G18_00", memoryInfo.availMem.toString())
            return memoryInfo
        } catch (e: Throwable) {
        }
        return null
    }


    /**
     * 获取 CPU
     *
     * 安全等级：低
     *
     * 所属类：系统
     *
     * 关联变量：无
     *
     * 代替方案：WEB 接口，RN 外部接口
     *
     * @return CPU 核数
     */
    fun getCpuCores(): Int {
        if (!ZZPrivacyPolicy.isGranted()) {
            return 0
        }
        // Counts entries whose whole name is "cpu" plus digits, e.g. cpu0 to cpu7 gives 8. Entries
        // such as cpufreq or cpuidle do not match.
        var cores = try {
            val dir = File("/sys/devices/system/cpu/")
            val files = dir.listFiles { pathname, s ->
                !TextUtils.isEmpty(s) && Pattern.matches("cpu[0-9]+", s.lowercase(Locale.getDefault()))
            }
            // A null listing gives 0 rather than falling back to availableProcessors, which is
            // used only when an Exception is thrown.
            files?.size ?: 0
        } catch (e: Exception) {
            Runtime.getRuntime().availableProcessors()
        }
        // The count is traced even when it is 0.
        ZZPrivacyInformation.trace("G08_00", cores.toString())
        return cores
    }

    /**
     * 获取基带版本信息
     *
     * 安全等级：低
     *
     * 所属类：android.os.SystemProperties
     *
     * 关联变量：无
     *
     * 代替方案：WEB 接口，RN 外部接口
     *
     */
    @SuppressLint("PrivateApi")
    fun getBaseBandVersion(): String? {
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        try {
            val clsSystemProperties: Class<*> = Class.forName("android.os.SystemProperties")
            // Calls the static get with no instance; any failure leads to the null
            // return below.
            val objSystemProperties: Any? = null
            val get: Method = clsSystemProperties.getMethod("get", String::class.java, String::class.java)
            // SystemProperties.get returns the supplied default "no message" when the property is
            // unset, so that string can reach the caller.
            val version = get.invoke(objSystemProperties, "gsm.version.baseband", "no message")
            // A result that is not a String becomes null and is not traced.
            return (version as? String)?.also {
                ZZPrivacyInformation.trace("G16_00", it)
            }
        } catch (e: Throwable) {
        }
        return null
    }

}
