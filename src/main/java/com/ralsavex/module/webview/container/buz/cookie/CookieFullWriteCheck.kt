/*
 * Decides per cookie domain whether a full cookie write is due: the time since that domain's last
 * recorded full write must exceed a minimum interval from front-end config, or two minutes by
 * default. Timestamps sit in a map guarded by cacheLock and loaded lazily from JSON in the
 * key-value cache. updateFullWriteCookieTime stamps the current time and persists a copy on the IO
 * dispatcher. The update and check methods log any failure, and a failed check answers true.
 */
package com.ralsavex.module.webview.container.buz.cookie

import com.google.gson.reflect.TypeToken
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.feconf.FeConfigManager
import com.ralsavex.module.webview.container.util.InternalJsonUtils
import com.ralsavex.module.webview.container.util.InternalKVCacheUtils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 全量cookie写入控制
 */
internal object CookieFullWriteCheck {

	/**
	 * 默认全量cookie写入间隔
	 */
	private const val DEFAULT_FULL_WRITE_COOKIE_MIN_INTERVAL_MILLIS = 1000 * 60 * 2L

	/**
	 * key 上次cookie全量写入
	 */
	private const val KEY_FULL_WRITE_COOKIE_TIME = "full_write_cookie_time"

	/**
	 * 默认上次cookie全量写入时间，默认值给个0，代表很久就没有写入过
	 */
	private const val DEFAULT_LAST_FULL_WRITE_COOKIE_TIME_MILLIS = 0L

	/**
	 * 上次全量cookie写入的时间戳缓存
	 */
	private val fullWriteTimeCaches: HashMap<String, Long> by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
		// When nothing usable is stored and fromJson returns null, the cache starts empty, so
		// every domain counts as never written.
		InternalJsonUtils.fromJson<HashMap<String, Long>>(InternalKVCacheUtils.getString(KEY_FULL_WRITE_COOKIE_TIME, null),
						object : TypeToken<HashMap<String, Long>>() {}.type)
				?: hashMapOf()
	}

	private val cacheLock = Any()

	/**
	 * 获取全量cookie写入的最小间隔，单位：毫秒
	 */
	@Suppress("MemberVisibilityCanBePrivate")
	fun getFullWriteCookieMinIntervalMillis(): Long {
		val fullWriteCookieMinIntervalSec = FeConfigManager.getFullWriteCookieMinIntervalSec()
		// A config of "30" gives 30000 ms. Null or non-numeric values fall back to 120000 ms.
		return fullWriteCookieMinIntervalSec?.toLongOrNull()?.times(1000)
				?: DEFAULT_FULL_WRITE_COOKIE_MIN_INTERVAL_MILLIS
	}

	/**
	 * 获取上次全量cookie写入时间，单位：毫秒
	 */
	private fun getLastFullWriteCookieTimeMillis(cookieDomain: String?): Long {
		return runCatching {
			if (cookieDomain == null) {
				// A null domain reads as time zero, so any ordinary interval counts as exceeded.
				DEFAULT_LAST_FULL_WRITE_COOKIE_TIME_MILLIS
			} else {
				synchronized(cacheLock) {
					fullWriteTimeCaches[cookieDomain] ?: DEFAULT_LAST_FULL_WRITE_COOKIE_TIME_MILLIS
				}
			}
		}.getOrElse { thr ->
			WebContainer.apmLogger.warn("get_last_full_write_cookie_time_err", "msg", thr.message ?: "unknown")
			DEFAULT_LAST_FULL_WRITE_COOKIE_TIME_MILLIS
		}
	}

	/**
	 * 更新上次全量cookie写入时间，并异步持久化
	 */
	fun updateFullWriteCookieTime(cookieDomain: String?) {
		runCatching {
			if (cookieDomain != null) {
				synchronized(cacheLock) {
					fullWriteTimeCaches[cookieDomain] = System.currentTimeMillis()
				}
				val mainDispatcher: CoroutineDispatcher = Dispatchers.IO
				CoroutineScope(mainDispatcher).launch(mainDispatcher) {
					val caches: HashMap<String, Long>
					synchronized(cacheLock) {
						// Copying under the lock keeps serialization from racing with concurrent
						// updates to the map.
						caches = HashMap(fullWriteTimeCaches)
					}
					InternalKVCacheUtils.setString(KEY_FULL_WRITE_COOKIE_TIME, InternalJsonUtils.toJson(caches))
				}
			}
			Unit
		}.onFailure { thr ->
			WebContainer.apmLogger.warn("update_full_write_cookie_time_err", "msg", thr.message ?: "unknown")
		}
	}

	/**
	 * 是否需要全量写入cookie
	 */
	fun needFullWriteCookie(cookieDomain: String?): Boolean {
		return runCatching {
			val fullWriteCookieMinIntervalMillis: Long = getFullWriteCookieMinIntervalMillis()
			val lastFullWriteCookieTimeMillis: Long = getLastFullWriteCookieTimeMillis(cookieDomain)
			// With a 120000 ms interval, a write 1000 ms ago gives false. Because the test is
			// strictly greater, exactly 120000 ms elapsed also gives false.
			System.currentTimeMillis() - lastFullWriteCookieTimeMillis > fullWriteCookieMinIntervalMillis
		}.getOrElse { thr ->
			WebContainer.apmLogger.warn("need_full_write_cookie_err", "msg", thr.message ?: "unknown")
			// On failure, a full write is requested.
			true
		}
	}
}
