/*
 * Keeps one tracking client's settings, collects events, adds shared parameters to them, writes
 * them to disk and uploads them. Callers in the main process have their events handled on one
 * handler thread: listeners see each event first, then two interceptors may drop it, and finally
 * basic and common parameters are merged in before LegoWriter stores it. Events written in another
 * process are packed into an Intent for LegoService, keyed by uniqueId, and the companion registry
 * looks that id up to find the matching client. Settings live in atomic references filled by
 * updateBuilder, and most setters tell the registered parameter-change listeners about the new
 * value. Properties and init blocks run in the order they appear in the class, so the first init
 * can use only the logger and listener locks declared above it, and the second init starts sending
 * only after both senders exist.
 */
package com.ralsavex.module.lego.logic.core

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.text.TextUtils
import com.ralsavex.module.lego.logic.LegoBuilder
import com.ralsavex.module.lego.logic.interfaces.ILegoLogInterceptor
import com.ralsavex.module.lego.logic.interfaces.ILegoLogListener
import com.ralsavex.module.lego.logic.interfaces.ILegoParamChangeListener
import com.ralsavex.module.lego.logic.interfaces.ILegoSendCallback
import com.ralsavex.module.lego.logic.logger.Logger
import com.ralsavex.module.processutil.impl.ProcessUtilImpl
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class LegoClient(builder: LegoBuilder) {

    /**
     * logInterceptor
     */
    private var logInterceptor: ILegoLogInterceptor? = null

    /**
     * transformInterceptor
     */
    private var transformInterceptor: ILegoLogInterceptor? = null

    /**
     * unique id
     *
     * @return String
     */
    internal val uniqueId = SystemClock.elapsedRealtimeNanos().toString()

    /**
     * 获取 AppId
     *
     * @return String
     */
    private val _appId = AtomicReference("example_app")

    /**
     * 获取 ProductId
     *
     * @return String
     */
    private val _productId = AtomicReference("")

    /**
     * 获取 Channel
     *
     * @return String
     */
    private val _channel = AtomicReference("")

    /**
     * 获取 SendUrlOpenClient
     *
     * @return String
     */
    private val _sendUrlOpenClient = AtomicReference("")

    /**
     * 获取 SendUrl
     *
     * @return String
     */
    private val _sendUrl = AtomicReference("")

    /**
     * 获取 UsePrivacyInfo
     *
     * @return Boolean
     */
    private val _usePrivacyInfo = AtomicReference(false)

    /**
     * 获取 ReportImmediately
     *
     * @return Boolean
     */
    private val _reportImmediately = AtomicReference(false)

    /**
     * 获取 ReportImmediatelyEndTimestamp
     *
     * @return Long
     */
    private val _reportImmediatelyEndTimestamp = AtomicReference(0L)

    /**
     * 获取 ReportInterval
     *
     * @return Long
     */
    private val _reportInterval = AtomicReference(0L)

    /**
     * 是否移除经纬度
     *
     * @return Boolean
     */
    private val _removeRequestLatLon = AtomicReference(false)

    /**
     * 获取 Uid
     *
     * @return String
     */
    private val _uid = AtomicReference("0")

    /**
     * 获取 DeviceId
     *
     * @return String
     */
    private val _deviceId = AtomicReference("")

    /**
     * 获取 DeviceQId
     *
     * @return String
     */
    private val _deviceQId = AtomicReference("")

    /**
     * 获取 Latitude
     *
     * @return Double
     */
    private val _latitude = AtomicReference(0.0)

    /**
     * 获取 Longitude
     *
     * @return Double
     */
    private val _longitude = AtomicReference(0.0)

    /**
     * 存放公共上报参数
     */
    private val commonTraceParams by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // A LinkedHashMap keeps insertion order, and putting an existing key replaces its value
        // rather than adding a second entry; every access goes through commonTraceParamsLock.
        LinkedHashMap<String, String>()
    }

    /**
     * commonTraceParamsLock
     */
    private val commonTraceParamsLock = Any()

    /**
     * 处理 Lego 命令的 Handler
     */
    internal val logHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The thread is created and started once, on first access through the synchronized lazy,
        // and every write and send posted to this handler then runs one after another on it.
        val thread = HandlerThread("${builder.dirName}_handler_thread").also {
            it.start()
        }
        Handler(thread.looper)
    }

    /**
     * 日志监听器
     */
    private val logListeners by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Because this is a list, adding the same listener twice means it is called twice per
        // event.
        mutableListOf<ILegoLogListener>()
    }

    /**
     * logListenersLock
     */
    private val logListenersLock = Any()

    /**
     * 安全获得日志监听器列表拷贝
     *
     * @return Array<ILegoLogListener>
     */
    private val safeLogListeners: Array<ILegoLogListener>
        get() = synchronized(logListenersLock) {
            // Copying under the lock lets callbacks run without holding it, so a listener may add
            // or remove listeners during a callback without deadlocking or causing a concurrent
            // modification.
            logListeners.toTypedArray()
        }

    /**
     * 参数变更监听器
     */
    private val paramChangeListeners by lazy {
        // Unlike the other lazies here this one uses the default mode, which in Kotlin is also
        // synchronized.
        mutableListOf<ILegoParamChangeListener>()
    }

    /**
     * paramChangeListenersLock
     */
    private val paramChangeListenersLock = Any()

    /**
     * 安全获得参数变更监听器列表拷贝
     *
     * @return Array<ILegoParamChangeListener>
     */
    private val safeParamChangeListeners: Array<ILegoParamChangeListener>
        get() = synchronized(paramChangeListenersLock) {
            // Returns a snapshot, so setters can notify listeners outside the lock.
            paramChangeListeners.toTypedArray()
        }

    /**
     * 日志落地目录名
     *
     * @return String
     */
    private val dirName = builder.dirName ?: uniqueId

    /**
     * 获取 Logger 实例
     *
     * @return Logger
     */
    internal val logger = Logger().apply {
        // Prefixing tags with the directory name keeps the log output of several clients apart.
        setTagPrefix(dirName)
    }

    /**
     * 获取 log tag
     *
     * @return String
     */
    internal val tag = Logger.makeLogTag(LegoClient::class.java)

    /**
     * 获取 app context
     *
     * @return Context
     */
    internal val appContext = builder.appContext

    /**
     * 获取 log dir
     *
     * @return File
     */
    internal val logDir = File(appContext.filesDir, dirName)

    /**
     * This block must stay below logger and the listener locks it uses through the setters, and
     * above networkHeaderProvider and the senders, which are built only after the settings are
     * filled in.
     */
    init {
        updateBuilder(builder)
    }

    /**
     * 获取网络 header provider
     *
     * @return NetworkHeaderProvider
     */
    private val networkHeaderProvider = NetworkHeaderProvider(this)

    /**
     * 获取 KeyValue 缓存实例
     *
     * @return LegoKVCache
     */
    internal val kvCache = LegoKVCache(appContext, dirName, logger)

    /**
     * 获取 NetworkClient 实例
     *
     * @return NetworkClient
     */
    internal val networkClient = NetworkClient(logger, builder.uploadException)

    /**
     * LegoLogHelper
     */
    internal val logHelper = LegoLogHelper(this)

    /**
     * 获取 logWriter 实例
     * LegoWriter
     * @return LegoWriter
     */
    private val logWriter = LegoWriter(this)

    /**
     * 普通日志发送者
     */
    private val normalLogSender = LegoSender(
        this, logger, "marking.txt",
        "markingdir", "marking.zip",
        2,
        networkHeaderProvider,
        object : LegoSender.ISendUrlProvider {
            // The URL is read on each access, so a later updateBuilder with a new sendUrl affects
            // later uploads without rebuilding the sender.
            override val sendUrl: String
                get() = _sendUrl.get()
        })

    /**
     * openclient 日志发送者，未配置 openclient 发送地址时为 null
     */
    private val openClientLogSender: LegoSender? = when {
        // The decision uses the first builder's value, so a later updateBuilder can change the
        // open-client URL but cannot create this sender if it was null at construction.
        builder.sendUrlOpenClient.isNullOrEmpty() -> null
        else -> LegoSender(
            this, logger, "openclient.txt",
            "openclientdir", "openclient.zip", 1,
            networkHeaderProvider,
            object : LegoSender.ISendUrlProvider {
                override val sendUrl: String
                    get() = _sendUrlOpenClient.get()
            })
    }

    init {
        logger.e(tag, "LegoV2 has init  !!!!!!!!!!!!")
        // Registration, the connectivity receiver, the connect record and the startup upload
        // happen only in the main process; in other processes the client is built but not
        // registered. registerClient may throw here, which aborts construction.
        if (ProcessUtilImpl().isMainProcess(appContext)) {
            registerClient(this)
            registerConnectivityChange()
            writeOpenClientLog()
            // Source 1 is reported as "init" in the log line that send prints.
            send(1)
        }
    }

    /**
     * 获取 appId
     *
     * @return String
     */
    internal val appId
        get() = _appId.get()

    /**
     * productId
     */
    internal val productId
        get() = _productId.get()

    /**
     * channel
     */
    internal val channel
        get() = _channel.get()

    /**
     * usePrivacyInfo
     */
    internal val usePrivacyInfo
        get() = _usePrivacyInfo.get()

    /**
     * reportImmediately
     */
    internal val reportImmediately
        get() = _reportImmediately.get()

    /**
     * reportImmediatelyEndTimestamp
     */
    internal val reportImmediatelyEndTimestamp
        get() = _reportImmediatelyEndTimestamp.get()

    /**
     * reportInterval
     */
    internal val reportInterval
        get() = _reportInterval.get()

    /**
     * removeLatLon
     */
    internal val removeRequestLatLon
        get() = _removeRequestLatLon.get()

    /**
     * uid
     */
    internal val uid
        get() = _uid.get()

    /**
     * deviceId
     */
    internal val deviceId
        get() = _deviceId.get()

    /**
     * deviceQId
     */
    internal val deviceQId
        get() = _deviceQId.get()

    /**
     * latitude
     */
    internal val latitude
        get() = _latitude.get()

    /**
     * longitude
     */
    internal val longitude
        get() = _longitude.get()

    /**
     * 更新 builder
     *
     */
    internal fun updateBuilder(builder: LegoBuilder) {
        logger.setEnable(builder.isLogEnable)
        if (!builder.appId.isNullOrEmpty()) {
            _appId.set(builder.appId)
        }
        if (!builder.productId.isNullOrEmpty()) {
            _productId.set(builder.productId)
        }
        if (!builder.channel.isNullOrEmpty()) {
            _channel.set(builder.channel)
        }
        if (!builder.sendUrlOpenClient.isNullOrEmpty()) {
            _sendUrlOpenClient.set(builder.sendUrlOpenClient)
        }
        if (!builder.sendUrl.isNullOrEmpty()) {
            _sendUrl.set(builder.sendUrl)
        }
        _usePrivacyInfo.set(builder.isUsePrivacyInfo)
        _reportImmediately.set(builder.reportImmediately)
        _reportImmediatelyEndTimestamp.set(builder.reportImmediatelyEndTimestamp)
        _removeRequestLatLon.set(builder.isRemoveRequestLatLon)
        setUid(builder.uid)
        setDeviceId(builder.deviceId)
        setDeviceQId(builder.deviceQId)
        setLocation(builder.latitude, builder.longitude)
        setReportInterval(builder.reportInterval)
    }

    /**
     * 注册连接状态变更监听
     *
     */
    private fun registerConnectivityChange() {
        // The flag lives in the companion object, so only one receiver is registered per process
        // however many clients exist.
        if (isRegisterConnectivityChange.compareAndSet(false, true)) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            appContext.registerReceiver(LegoReceiver(), intentFilter)
        }
    }

    /**
     * 日志发送
     */
    fun send() {
        // Source 0 is reported as "default" and no callback is given.
        send(0, null)
    }

    /**
     * 日志发送
     *
     * @param callback
     */
    fun send(callback: ILegoSendCallback?) {
        send(0, callback)
    }

    /**
     * 日志发送
     *
     * @param source 触发发送的来源
     * @param callback
     */
    internal fun send(source: Int, callback: ILegoSendCallback? = null) {
        // Uploads are started only from the main process.
        if (!ProcessUtilImpl().isMainProcess(appContext)) {
            logger.d(tag, "send log from sub process, ignore")
            return
        }
        // Source 24 means the network came back; it is ignored unless logHelper reports that
        // enough time has passed since the last upload.
        if (source == 24 && !logHelper.isOverTime(appContext)) {
            logger.d(tag, "send log from network recover, but not over time")
            return
        }
        // The label only affects the debug log; for example, 11 gives "sendLogAfter" and any code
        // not listed gives "unknown".
        val strReason = when (source) {
            0 -> "default"
            24 -> "networkRecover"
            1 -> "init"
            10 -> "writeLog"
            11 -> "sendLogAfter"
            else -> "unknown"
        }
        logger.d(tag, "startSendLog from=$strReason")
        // Both uploads run on the log thread, open-client first, so they are ordered after any
        // writes posted earlier. Only the normal sender gets the callback.
        logHandler.post {
            openClientLogSender?.send()
            normalLogSender.send(callback)
        }
    }

    /**
     * 调用Lego，写入log日志
     *
     * @param pageType 埋点类型
     * @param actionType 交互类型
     */
    fun write(pageType: String?, actionType: String?) {
        write(pageType, actionType, null)
    }

    /**
     * 调用Lego，写入log日志，参数按 key、value 依次成对传入
     *
     * @param pageType 埋点类型
     * @param actionType 交互类型
     * @param params 成对的 key、value
     */
    fun writes(pageType: String?, actionType: String?, vararg params: String?) {
        // An odd count means a key has no value, so the whole call is dropped, not only the last
        // key.
        if (params.size % 2 == 1) {
            logger.e(tag, "invalid params length")
            return
        }
        val dataPool = HashMap<String?, String?>()
        if (params.isNotEmpty()) {
            // Walks the pairs by index; for example, ("a","1","b","") gives i = 0 and 2, keeps a =
            // 1 and drops b because its value is empty.
            for (i in 0 until params.size - 1 step 2) {
                val key = params[i]
                val value = params[i + 1]
                // 过滤 key 或 value 为空的参数
                if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                    dataPool[key] = value
                }
            }
        }
        write(pageType, actionType, dataPool)
    }

    /**
     * 调用Lego，写入log日志
     *
     * @param pageType 埋点类型
     * @param actionType 交互类型
     * @param params 打点的数据
     */
    fun write(pageType: String?, actionType: String?, params: Map<out String?, String?>?) {
        write(pageType, actionType, null, params)
    }

    /**
     * 调用Lego，写入log日志，并尝试落日志文件
     *
     * @param pageType 埋点类型
     * @param actionType 交互类型
     * @param cate 分类 id
     * @param params 打点的数据
     */
    fun write(
        pageType: String?,
        actionType: String?,
        cate: String?,
        params: Map<out String?, String?>?
    ) {
        // Events need both a page type and an action type; otherwise nothing is written or
        // forwarded.
        if (pageType.isNullOrEmpty() || actionType.isNullOrEmpty()) {
            logger.e(tag, "invalid params")
            return
        }
        var transDataPool = HashMap<String, String>()
        params?.let {
            for ((key, value) in it) {
                // 过滤 key 为空的参数
                if (!key.isNullOrEmpty()) {
                    // Line breaks become spaces, which keeps each value on one line. A null value
                    // is stored as an empty string, not dropped, which differs from writes, where
                    // pairs with empty values are skipped.
                    transDataPool[key] =
                        value?.replace('\n', ' ')?.replace('\r', ' ') ?: ""
                }
            }
        }
        // Other processes forward the event to LegoService with this client's uniqueId, so the
        // main process can find the same client through getClientById. If startService fails, the
        // failure is only logged and the event is lost.
        if (!ProcessUtilImpl().isMainProcess(appContext)) {
            logger.d(tag, "write log, sub process")
            val intent = Intent(appContext, LegoService::class.java)
            intent.putExtra("lego_client_unique_id", this.uniqueId)
            intent.putExtra("actionlog_pagetype", pageType)
            intent.putExtra("actionlog_actiontype", actionType)
            intent.putExtra("lego_cateid", cate)
            intent.putExtra("actionlog_datapool", transDataPool)
            intent.putExtra("action_name", 292)
            try {
                appContext.startService(intent)
            } catch (e: Throwable) {
                logger.e(e, tag, "startService error")
            }
        } else {
            // From here on, everything runs on the log thread, in the order the events were
            // posted.
            logHandler.post {
                // 调用监听器方法
                safeLogListeners.forEach {
                    it.callback(pageType, actionType, cate, transDataPool)
                }
                // 拦截
                if (logInterceptor?.intercept(
                        appContext, pageType, actionType, cate, transDataPool
                    ) == true
                ) {
                    logger.d(tag, "log intercepted, pageType=$pageType, actionType=$actionType")
                    return@post
                }
                // 转换
                if (transformInterceptor?.intercept(
                        appContext, pageType, actionType, cate, transDataPool
                    ) == true
                ) {
                    logger.d(
                        tag,
                        "log transform intercepted, pageType=$pageType, actionType=$actionType"
                    )
                    return@post
                }
                // Basic fields are merged first and common parameters second, so a caller key such
                // as "uid" is replaced by the basic value, and a common parameter with the same
                // key would replace that in turn.
                writeBasicParams(transDataPool, pageType, actionType)
                writeCommonParams(transDataPool)
                val msg = LegoMsg.create(
                    uid, pageType, actionType,
                    cate, transDataPool, false
                )
                logWriter.write(msg)
            }
        }
    }

    /**
     * writeBasicParams
     *
     * @param dataPool
     * @param pageType  页面类型
     * @param actionType 交互类型
     */
    private fun writeBasicParams(
        dataPool: MutableMap<String, String>,
        pageType: String,
        actionType: String
    ) {
        dataPool["actionlog_pagetype"] = pageType
        dataPool["actionlog_actiontype"] = actionType
        dataPool["uid"] = this.uid
        dataPool["lego_devid"] = this.deviceId
        // The device q-id field is added only when a non-empty value was set, while uid and
        // lego_devid are always present, with uid being at least "0".
        if (!TextUtils.isEmpty(this.deviceQId)) {
            dataPool["lego_devqid"] = this.deviceQId
        }
    }

    /**
     * 写入公共参数
     *
     */
    private fun writeCommonParams(dataPool: HashMap<String, String>) {
        // The copy happens under the lock, so appendCommonTraceParam on another thread cannot
        // change the map while it is being merged.
        synchronized(commonTraceParamsLock) {
            if (commonTraceParams.isNotEmpty()) {
                dataPool.putAll(commonTraceParams)
            }
        }
    }

    /**
     * 写入 openclient 日志
     *
     */
    private fun writeOpenClientLog() {
        // Without an open-client upload URL no connect record is written. When one exists, the
        // record uses page type "main" and action "connect" and is created with the last flag set
        // to true.
        if (openClientLogSender == null) {
            return
        }
        logHandler.post {
            val dataPool = mutableMapOf<String, String>()
            writeBasicParams(dataPool, "main", "connect")
            val msg = LegoMsg.create(uid, "main", "connect", null, dataPool, true)
            logWriter.write(msg)
        }
    }

    /**
     * 日志监听器
     *
     * @param logListener 日志监听器
     */
    fun addLogListener(logListener: ILegoLogListener?) {
        // Null listeners are ignored without any error.
        if (logListener != null) {
            synchronized(logListenersLock) {
                logListeners.add(logListener)
            }
        }
    }

    /**
     * 移除日志监听器
     *
     * @param logListener 日志监听器
     */
    fun removeLogListener(logListener: ILegoLogListener?) {
        if (logListener != null) {
            synchronized(logListenersLock) {
                // Removes only the first matching entry, so a listener added twice must be removed
                // twice.
                logListeners.remove(logListener)
            }
        }
    }

    /**
     * 参数变更监听器
     *
     * @param listener 参数变更监听器
     */
    fun addParamChangeListener(listener: ILegoParamChangeListener?) {
        if (listener != null) {
            synchronized(paramChangeListenersLock) {
                paramChangeListeners.add(listener)
            }
        }
    }

    /**
     * 移除参数变更监听器
     *
     * @param listener 参数变更监听器
     */
    fun removeParamChangeListener(listener: ILegoParamChangeListener?) {
        if (listener != null) {
            synchronized(paramChangeListenersLock) {
                paramChangeListeners.remove(listener)
            }
        }
    }

    /**
     * 添加公共上报参数
     *
     * @param key
     * @param value
     */
    fun appendCommonTraceParam(key: String?, value: String?) {
        // Null or empty keys are ignored. A null value is stored as an empty string, and an
        // existing key is overwritten.
        if (key.isNullOrEmpty()) {
            return
        }
        synchronized(commonTraceParamsLock) {
            commonTraceParams.put(key, value ?: "")
        }
        logger.d(tag, "append common trace params: key:$key, value:${value.toString()}")
        // Listeners are notified after the lock is released, using a snapshot of the list.
        safeParamChangeListeners.forEach {
            it.appendCommonParams(key, value ?: "")
        }
    }

    /**
     * 设置 uid
     *
     * @param uid uid
     */
    fun setUid(uid: String?) {
        // For example, null or "" becomes "0"; listeners are notified even when the value has not
        // changed.
        val newUid = uid.takeUnless { it.isNullOrEmpty() } ?: "0"
        _uid.set(newUid)
        safeParamChangeListeners.forEach {
            it.setUid(newUid)
        }
    }

    /**
     * 设置 deviceId
     *
     * @param deviceId deviceId
     */
    fun setDeviceId(deviceId: String?) {
        // Empty ids leave the previous value in place and do not notify anyone.
        if (deviceId.isNullOrEmpty()) {
            return
        }
        _deviceId.set(deviceId)
        safeParamChangeListeners.forEach {
            it.setDeviceId(deviceId)
        }
    }

    /**
     * 设置 deviceQId
     *
     * @param deviceQId deviceQId
     */
    fun setDeviceQId(deviceQId: String?) {
        if (deviceQId.isNullOrEmpty()) {
            return
        }
        // Unlike the other setters, this one does not notify parameter-change listeners.
        _deviceQId.set(deviceQId)
    }

    /**
     * 设置经纬度
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    fun setLocation(latitude: Double?, longitude: Double?) {
        // Null coordinates are stored and reported as 0.0.
        _latitude.set(latitude ?: 0.0)
        _longitude.set(longitude ?: 0.0)
        safeParamChangeListeners.forEach {
            it.setLocation(latitude ?: 0.0, longitude ?: 0.0)
        }
    }

    /**
     * 设置日志拦截器
     *
     * @param logInterceptor logInterceptor
     */
    fun setLogInterceptor(logInterceptor: ILegoLogInterceptor?) {
        // Read on the log thread at each event; null turns interception off.
        this.logInterceptor = logInterceptor
    }

    /**
     * 设置定时上传间隔
     *
     * @param reportInterval
     */
    fun setReportInterval(reportInterval: Long) {
        // The value is stored as given, with no range check.
        _reportInterval.set(reportInterval)
    }

    /**
     * 设置日志转换器
     *
     * @param logInterceptor logInterceptor
     */
    fun setTransformInterceptor(logInterceptor: ILegoLogInterceptor?) {
        // Applied after the log interceptor, and only to events that interceptor let through.
        this.transformInterceptor = logInterceptor
    }

    companion object {

        /**
         * clientLock
         */
        private val clientLock = Any()

        /**
         * clients
         */
        private val clients by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Maps uniqueId to client for every client registered in this process.
            mutableMapOf<String, LegoClient>()
        }

        /**
         * isRegisterConnectivityChange
         */
        private val isRegisterConnectivityChange = AtomicBoolean(false)

        /**
         * LegoClient实例
         *
         * @return LegoClient
         */
        internal fun getClientById(uniqueId: String?): LegoClient? {
            // Null or empty ids return null without taking the lock.
            if (uniqueId.isNullOrEmpty()) {
                return null
            }
            synchronized(clientLock) {
                return clients[uniqueId]
            }
        }

        /**
         * 获得当前有效的 client
         *
         * @return LegoClient
         */
        internal val allClients: Array<LegoClient>
            get() {
                synchronized(clientLock) {
                    // Returns a snapshot copy, so callers can iterate it without holding
                    // clientLock.
                    return clients.values.toTypedArray()
                }
            }

        /**
         * 注册 client
         * client 的 logDir 必须要各不相同
         *
         * @param legoClient LegoClient
         */
        @Throws(IllegalArgumentException::class)
        internal fun registerClient(legoClient: LegoClient) {
            // Two clients writing to the same directory would share files, so a second client
            // whose logDir resolves to the same absolute path is rejected. For example, two
            // builders with dirName "x" both map to filesDir/x, and the second one throws.
            synchronized(clientLock) {
                val registeredClient = clients.values.find { client ->
                    client.logDir.absolutePath == legoClient.logDir.absolutePath
                }
                if (registeredClient != null) {
                    throw IllegalArgumentException("LegoClient with logDir [${legoClient.logDir.name}] has already registered")
                }
                // The entry is keyed by uniqueId, so getClientById can later resolve the id
                // carried in LegoService intents.
                clients[legoClient.uniqueId] = legoClient
            }
        }
    }
}
