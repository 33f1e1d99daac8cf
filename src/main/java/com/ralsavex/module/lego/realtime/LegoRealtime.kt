/*
 * LegoRealtime is a process-wide singleton that sends tracking events for real-time reporting when
 * the stored config has openRealtime set. initConfig must run first, because every entry point
 * checks isOpen(), and that check reads the config. The first open init creates the network
 * client, registers a connectivity receiver, initialises the database, and loads the page-type
 * whitelist from cache and from the server. interceptEvent compares each event's pageType with
 * that whitelist and passes matches to LegoRealtimeReporter together with commonParams. Batched
 * events are flushed on reconnect, on going to background, and by a repeating 60-second job that
 * runs while in foreground and connected.
 */
package com.ralsavex.module.lego.realtime

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.NetworkInfo
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.lego.realtime.config.LegoRealtimeConfig
import com.ralsavex.module.lego.realtime.database.DatabaseManager
import com.ralsavex.module.lego.realtime.log.DefaultLogDelegate
import com.ralsavex.module.lego.realtime.log.LogDelegate
import com.ralsavex.module.lego.realtime.model.WhiteListConfigResponse
import com.ralsavex.module.lego.realtime.model.WhiteListItem
import com.ralsavex.module.lego.realtime.network.INetwork
import com.ralsavex.module.lego.realtime.network.NetworkManager
import com.ralsavex.module.lego.realtime.report.LegoRealtimeReporter
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * @Description 埋点实时上报总入口
 */
object LegoRealtime {

	private const val TAG = "LegoRealtime"

	/**
	 * Shared-preferences key for the raw whitelist JSON body, written after a successful request
	 * and read back at startup.
	 */
	private const val KEY_SP_WHITE_LIST = "LegoRealtimeWhiteList"

	/**
	 * 定时上报间隔（毫秒）
	 */
	private const val INTERVAL = 60000L

	/**
	 * 实时上报公共Trace参数
	 */
	private val commonParams: ConcurrentMap<String, String> = ConcurrentHashMap<String, String>()

	/**
	 * SDKContext 配置
	 */
	private var config: LegoRealtimeConfig? = null

	/**
	 * 获取到的 Application上下文
	 */
	private var context: Application? = null

	/**
	 * 获取到的 白名单配置
	 */
	private var whiteListRealtime: List<WhiteListItem>? = null

	/**
	 * 是否已初始化
	 */
	private var inited = false

	/**
	 * 网络变化监听
	 */
	private var connectReceiver: LegoRealtimeConnectReceiver? = null

	/**
	 * Network 实现类
	 */
	private var network: INetwork? = null

	/**
	 * 定时任务
	 */
	private var intervalJob: Job? = null

	/**
	 * 设置User Id
	 */
	fun setUid(uid: String?) {
		// Before initConfig the config is null, so the uid is silently dropped.
		config?.uid = uid
	}

	/**
	 * 设置设备 ID
	 */
	fun setDevId(devId: String?) {
		config?.deviceId = devId
		// The config is updated even while reporting is closed, but the reporter is only told
		// about a non-null id when reporting is open.
		if (devId != null) {
			if (isOpen()) {
				LegoRealtimeReporter.updateDevID(devId)
			}
		}
	}

	/**
	 * 设置位置信息
	 */
	fun setLocation(latitude: Double, longitude: Double) {
		config?.latitude = latitude
		config?.longitude = longitude
		if (isOpen()) {
			LegoRealtimeReporter.updateLocation(config)
		}
	}

	/**
	 * 设置实时上报通用TraceKey
	 */
	fun appendCommonParams(traceKey: String?, traceValue: String?) {
		// Null or empty keys are ignored. A null value is stored as an empty string, because
		// ConcurrentHashMap rejects null values. Repeating a key overwrites its value.
		if (traceKey != null && traceKey.isNotEmpty()) {
			logger().d(TAG, "append common trace params: key:$traceKey, value:$traceValue")
			commonParams[traceKey] = traceValue ?: ""
		}
	}

	/**
	 * 外部设置白名单
	 */
	fun setWhiteList(whiteList: List<WhiteListItem>?) {
		// Replaces the whole list. A later restore or network fetch still running from initConfig
		// can overwrite it.
		this.whiteListRealtime = whiteList
	}

	/**
	 * 初始化
	 * @param context application 上下文
	 * @param config 配置信息
	 */
	fun initConfig(context: Application, config: LegoRealtimeConfig) {
		this.context = context
		this.config = config
		// With reporting closed, the context and config are still kept, so a later call with an
		// open config can complete the setup.
		if (isOpen()) {
			// The one-time work runs only on the first open call. Later calls only re-apply the
			// reporter network config with the existing network instance.
			if (!inited) {
				logger().d(TAG, "initConfig")
				this.network = NetworkManager(config)
                LegoRealtimeReporter.initNetWorkConfig(context, config, network)
				this.connectReceiver = LegoRealtimeConnectReceiver()
				context.registerReceiver(
					connectReceiver,
					IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
				)
				// 加载数据库
				DatabaseManager.init(context)
				GlobalScope.launch(Dispatchers.IO) {
					try {
						val dao = DatabaseManager.database.eventDao()
						dao.initState("3")
					}catch (e : Exception){
						monitor()?.trace(TAG, "initState", mutableMapOf("msg" to e.message))
					}

				}
				// Both whitelist loads are asynchronous, so events arriving right after init can
				// find a null list and interceptEvent returns false.
				restoreWhiteList()
				requestWhiteList()
				inited = true
			} else {
                LegoRealtimeReporter.initNetWorkConfig(context, config, network)
			}
		}

	}

	/**
	 * 定点数据上报
	 * @param context 上下文
	 * @param pageType 页面类型
	 * @param actionType 行为类型
	 * @param cate 事件名
	 * @param dataMap 参数
	 */
	fun interceptEvent(
		context: Context,
		pageType: String?,
		actionType: String?,
		cate: String,
		dataMap: Map<String, String>
	): Boolean {
		// A local copy means the emptiness check and the match use the same list, even if another
		// thread replaces the field meanwhile.
		val whiteListRealtime: List<WhiteListItem>? = whiteListRealtime
		if (isOpen()) {
			whiteListRealtime?.apply {
				if (isNotEmpty()) {
					// Matches by pageType equality. With whitelist [home], an event with pageType
					// "home" is reported and returns true, while "detail" returns false so the
					// caller handles it.
					if (whiteListRealtime.any { it.pagetype == pageType }) {
						reportRealtime(context, pageType, actionType, cate, dataMap)
						return true
					}
				}
			}
		}
		return false
	}

	/**
	 * 转接实时上报 数据上报
	 * @param context 上下文
	 * @param pageType 页面类型
	 * @param actionType 行为类型
	 * @param cate 事件名
	 * @param dataMap 参数
	 */
	private fun reportRealtime(
		context: Context,
		pageType: String?,
		actionType: String?,
		cate: String,
		dataMap: Map<String, String>
	) {
		logger().d(
			TAG,
			"reportRealtime-> pageType: $pageType, actionType: $actionType, cate: $cate, dataMap: $dataMap"
		)
		LegoRealtimeReporter.reportSingleMsg(
			context,
			pageType,
			actionType,
			cate,
			dataMap,
			commonParams,
			config
		)
		// The verification reporter receives the same event, but only after the main report and
		// only when verifyReport is true.
		if (config?.verifyReport == true) {
			config?.verifyReporter?.report(context, pageType, actionType, cate, dataMap)
		}
	}

	/**
	 * 网络状态变化监听
	 */
	internal fun onConnectStateChanged(networkInfo: NetworkInfo) {
		if (isOpen()) {
			logger().d(TAG, "onConnectStateChanged state=${networkInfo.isConnected}")
			// When connected, the batch is flushed and the net type updated, then the timer
			// restarts. When disconnected, the timer stops and nothing is flushed.
			if (networkInfo.isConnected) {
				// context is non-null here, because isOpen() needs a config and initConfig stores
				// the context before the config.
				LegoRealtimeReporter.reportBatchMsg(context!!, config)
				LegoRealtimeReporter.updateNetType(networkInfo)
				startIntervalJob()
			} else {
				cancelIntervalJob()
			}
		}
	}

	/**
	 * 进入前台
	 */
	fun onForeground() {
		if (isOpen()) {
			logger().d(TAG, "onForeground")
			startIntervalJob()
		}
	}

	/**
	 * 进入后台
	 */
	fun onBackground() {
		if (isOpen()) {
			logger().d(TAG, "onBackground")
			cancelIntervalJob()
			// The flush happens after the timer is cancelled, so going to background sends the
			// batch once.
			LegoRealtimeReporter.reportBatchMsg(context!!, config)
		}
	}

	/**
	 * LogDelegate 实现，若未设置，默认使用 DefaultLogDelegate
	 */
	internal fun logger(): LogDelegate {
		// The default logger's enabled flag is reset from logEnable on every call. Without a
		// config it is disabled.
		return config?.logDelegate ?: DefaultLogDelegate.instance.apply { enabled = config?.logEnable ?: false }
	}

	/**
	 * Monitor 实现，若未设置，返回为null
	 */
	internal fun monitor(): LegoRealtimeConfig.Monitor? {
		return config?.monitor
	}

	/**
	 * 开始定时任务
	 */
	private fun startIntervalJob() {
		// Cancelling first keeps a single timer even when foreground and reconnect both start one.
		cancelIntervalJob()
		intervalJob = GlobalScope.launch {
			// The loop runs until it is cancelled. The delay comes first, so the first flush
			// happens 60000 ms after the start, and cancelling interrupts the delay.
			repeat(Int.MAX_VALUE) {
				delay(INTERVAL)
				logger().d(TAG, "reportAtInterval")
				LegoRealtimeReporter.reportBatchMsg(context!!, config)
			}
		}
	}

	/**
	 * 取消定时任务
	 */
	private fun cancelIntervalJob() {
		if (intervalJob?.isActive == true) {
			logger().d(TAG, "cancelIntervalJob")
			intervalJob?.cancel()
		}
	}

	/**
	 * 读取缓存中的白名单配置
	 */
	@OptIn(DelicateCoroutinesApi::class)
	private fun restoreWhiteList() {
		if (isOpen()) {
			GlobalScope.launch(Dispatchers.IO) {
				val whiteListString = UtilExport.SHARE_PREFERENCE.getString(
					KEY_SP_WHITE_LIST,
					""
				)
				// An empty string is the default for a missing key, meaning no cached whitelist.
				if (whiteListString.isNotEmpty()) {
					try {
						val whiteListConfig = Gson().fromJson(
							whiteListString,
							WhiteListConfigResponse::class.java
						)
						whiteListRealtime = whiteListConfig.respData.realtime_lego_report
					}catch (e : Exception){
						logger().w(TAG, "restoreWhiteList-> Failed exception=${e.message}")
						monitor()?.trace(TAG, "restoreWhiteListFailed", mutableMapOf("exception" to e.message))
					}

				}
			}
		}
	}

	/**
	 * 请求白名单配置文件
	 */
	private fun requestWhiteList() {
		if (!isOpen()) {
			return
		}
		// Without a URL, the whitelist comes only from the cache or from setWhiteList.
		val whiteListUrl = config?.whiteListUrl ?: return
		val builder = Request.Builder()
		builder.url(whiteListUrl)
		val request = builder.build()
		// If either network or its client is null, nothing is enqueued.
		val call = network?.okHttpClient()?.newCall(request)
		call?.enqueue(object : Callback {
			override fun onFailure(call: Call, e: IOException) {
				monitor()?.trace(TAG, "requestWhiteListFailed", mutableMapOf("msg" to e.message))
				logger().w(TAG, "requestWhiteList-> failure exception =${e.message}}")
			}

			// Runs on an OkHttp callback thread.
			override fun onResponse(call: Call, response: Response) {
				if (response.isSuccessful) {
					logger().d(TAG, "requestWhiteList-> threadName =${Thread.currentThread().name}")
					val body = response.body
					if (body != null) {
						try {
							// The body can be read only once. The same text is cached only after
							// parsing succeeds, so the next start restores exactly this response.
							val responseBodyStr = body.string()
							val whiteListConfig = Gson().fromJson(responseBodyStr, WhiteListConfigResponse::class.java)
							whiteListRealtime = whiteListConfig.respData.realtime_lego_report
							UtilExport.SHARE_PREFERENCE.setString(KEY_SP_WHITE_LIST, responseBodyStr)
							logger().d(TAG, "requestWhiteList-> success data=$whiteListConfig")
						}catch (e : java.lang.Exception){
							logger().w(TAG, "requestWhiteList-> success exception=${e.message}")
							monitor()?.trace(TAG, "requestWhiteListSuccess", mutableMapOf("msg" to e.message))
						}
					} else {
						logger().d(TAG, "requestWhiteList-> success bodyNull")
					}
				} else {
					// A non-2xx response leaves the current whitelist and the cache unchanged.
					logger().d(TAG, "requestWhiteList-> failure errCode =${response.code}")
				}
			}
		})
	}

	/**
	 * 判断实时上报是否开启
	 */
	private fun isOpen(): Boolean {
		// A null config counts as closed.
		return config?.openRealtime == true
	}

}
