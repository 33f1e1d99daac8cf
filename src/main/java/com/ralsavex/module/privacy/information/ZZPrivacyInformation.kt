/*
 * Central entry for privacy information. It holds the application context that init stores, hands
 * out per-category singletons, and records collected values through trace. trace builds a key from
 * the scene code and raw value and skips keys already in LruTraceCache. It then masks the value
 * for certain scene prefixes and writes a one-entry JSON object to the client log. Nothing is
 * written until init has run, because the write needs the stored context. If
 * immediatelyUploadInformation is enabled, a send follows each write.
 */
package com.ralsavex.module.privacy.information

import android.content.Context
import com.dortefen.lego.clientlog.Lego
import com.dortefen.lego.clientlog.LegoClientLog
import com.ralsavex.module.lego.logic.Lego4Biz
import com.ralsavex.module.privacy.policy.common.PrivacyLogger
import java.util.Objects
import org.json.JSONObject

/**
 * # 隐私信息。
 *
 * 各类隐私信息的入口。
 *
 */
object ZZPrivacyInformation {
    /** 分隔符。 */
    private const val SCENE_ID_SEPARATOR = "_"

    /** [Context]。 */
    private var applicationContext: Context? = null

    /** 是否立即上传信息。 */
    private var immediatelyUploadInformation = false

    /** 日志。 */
    private val log: PrivacyLogger = PrivacyLogger.create("Information")

    /**
     * 初始化隐私信息。
     *
     * @param applicationContext [Context]。
     */
    fun init(applicationContext: Context) {
        // Stored for later trace calls. Before this runs, trace still fills the cache and logs,
        // but writes nothing.
        this.applicationContext = applicationContext
    }

    /**
     * 上报隐私信息埋点。
     *
     * 相同的场景码与值只上报一次。
     *
     * @param sceneCode 埋点场景码。
     * @param value 采集到的值。
     */
    fun trace(sceneCode: String, value: String?) {
        // A null value becomes empty, so null and "" share one key. For example, scene code
        // "G10_00" with value "Home" gives the key "G10_00_Home".
        val traceValue = value ?: ""
        val jointId = sceneCode + SCENE_ID_SEPARATOR + traceValue

        // 替换空格并处理敏感数据，日志中只输出处理后的值。
        val processedValue = processSensitiveData(sceneCode, traceValue.replace(' ', '_'))

        // The dedup key uses the raw value, taken before spaces are replaced or masking is
        // applied.
        if (LruTraceCache.contains(jointId)) {
            log.d("trace-ignore -> cacheSize=" + LruTraceCache.size() + " sceneCode=" + sceneCode + " value=" + processedValue)
            return
        }
        // The key is cached before the write. A repeat is skipped later even if no context was set
        // and nothing was written.
        LruTraceCache.add(jointId)
        log.d("trace-report -> cacheSize=" + LruTraceCache.size() + " sceneCode=" + sceneCode + " value=" + processedValue)

        // For the example above this yields {"G10_00":"Home"}.
        val streamList = JSONObject()
        streamList.put(sceneCode, processedValue)
        val streamValue = streamList.toString()
        applicationContext?.let { context1 ->
            LegoClientLog.writeLog(context1, "privacy", "information", "value", streamValue)
            // 需要时立即上传。
            if (this.immediatelyUploadInformation) {
                // requireNonNull throws NullPointerException if Lego has no instance, and the send
                // is then not reached.
                Objects.requireNonNull(Lego.getInstance())
                Lego4Biz.send()
            }
        }
    }

    /**
     * 处理敏感数据。
     *
     * @param sceneCode 敏感数据使用场景码。
     * @param value 敏感数据值。
     */
    private fun processSensitiveData(sceneCode: String, value: String): String {
        // The prefix is everything before the first underscore, so "A02_01" gives "A02". With no
        // underscore, indexOf returns -1, which is coerced to 0 and gives an empty prefix.
        val prefix = sceneCode.substring(
                0,
                sceneCode.indexOf(SCENE_ID_SEPARATOR).coerceAtLeast(0)
        )
        var processedValue = value
        // Only the listed prefixes are masked. An empty or unlisted prefix returns the value
        // unchanged.
        when (prefix) {
            // 姓名。
            "A01" -> {
                processedValue = SensitiveDataEncryptor.encryptName(value)
            }

            // 手机号码。
            "A02" -> {
                processedValue = SensitiveDataEncryptor.encryptMobile(value)
            }

            // 地址。
            "A05" -> {
                processedValue = SensitiveDataEncryptor.encryptUserAddress(value)
            }

            // 生日。
            "A12" -> {
                processedValue = SensitiveDataEncryptor.encryptBirthday(value)
            }

            // 微信号。
            "A13" -> {
                processedValue = SensitiveDataEncryptor.encryptWechat(value)
            }

            // QQ。
            "A14" -> {
                processedValue = SensitiveDataEncryptor.encryptQQ(value)
            }

            // 身份证号码。
            "C01" -> {
                processedValue = SensitiveDataEncryptor.encryptIdentityNumber(value)
            }

            // 密码。
            "D21" -> {
                processedValue = SensitiveDataEncryptor.encryptPassword(value)
            }

            // IP地址。
            "G09" -> {
                processedValue = SensitiveDataEncryptor.encryptIP(value)
            }
        }
        return processedValue
    }

    /**
     * 应用程序列表。
     *
     */
    fun appList(): AppList {
        // Each accessor returns a singleton object, so callers reach every category through this
        // entry point.
        return AppList
    }

    /**
     * Wifi。
     *
     */
    fun wifi(): Wifi {
        return Wifi
    }

    /**
     * 日历。
     *
     */
    fun calendar(): Calendar {
        return Calendar
    }

    /**
     * 联系人。
     *
     */
    fun contacts(): Contacts {
        return Contacts
    }

    /**
     * IP地址。
     *
     */
    fun ip(): InetAddress {
        return InetAddress
    }

    /**
     * 电池。
     *
     */
    fun battery(): Battery {
        return Battery
    }

    /**
     * 设备。
     *
     */
    fun device(): Device {
        return Device
    }

    /**
     * 连接。
     *
     */
    fun connectivity(): Connectivity {
        return Connectivity
    }

    /**
     * root。
     *
     */
    fun root(): Root {
        return Root
    }

    /**
     * 系统构建信息。
     *
     */
    fun buildInfo(): BuildInfo {
        return BuildInfo
    }

    /**
     * 系统时钟。
     *
     */
    fun systemClock(): SystemClock {
        return SystemClock
    }

    /**
     * OAID。
     *
     */
    fun oaid(): OAID {
        return OAID
    }

    /**
     * 设置是否立即上传信息。
     *
     * @param enable `true`：立即上传。
     */
    fun immediatelyUploadInformation(enable: Boolean) {
        // Read on each trace write, so the setting affects only writes made after this call.
        this.immediatelyUploadInformation = enable
    }
}
