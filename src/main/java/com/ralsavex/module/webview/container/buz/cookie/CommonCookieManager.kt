/*
 * Holds one shared map of common cookie values seeded with t and v. copySync refreshes lat, lon
 * and any supported PPU entries, then returns a copy. copyClear blanks the values without
 * refreshing, so it lists only the keys added so far.
 */
package com.ralsavex.module.webview.container.buz.cookie

import com.ralsavex.module.webview.container.WebContainer

object CommonCookieManager {

	/**
	 * 通用的cookie
	 */
	private val commonCookie: HashMap<String, String> = hashMapOf<String, String>().apply {
		put("t", WebContainer.t())
		put("v", WebContainer.versionName())
	}

	/**
	 * 刷新通用的cookie
	 */
	private fun refresh(cookieRemoveLatLon: Boolean) {
		val ppuDelegate = WebContainer.delegate().ppuDelegate
		if (cookieRemoveLatLon) {
			commonCookie.also {
				it["lat"] = ""
				it["lon"] = ""
			}
		} else {
			val latLon = WebContainer.delegate().locationDelegate.getLatLng()
			commonCookie.also {
				// A null location keeps both keys present, with empty strings as values.
				it["lat"] = latLon?.get(0)?.toString() ?: ""
				it["lon"] = latLon?.get(1)?.toString() ?: ""
			}
		}
		if (ppuDelegate.supportPPU()) {
			commonCookie.put("PPU", ppuDelegate.getPpu() ?: "")
		}
		if (ppuDelegate.supportSafePpu()) {
			commonCookie.put("Safe-PPU", ppuDelegate.getSafePpu() ?: "")
		}
	}

	/**
	 * 刷新后复制一份通用的cookie副本
	 *
	 * @param cookieRemoveLatLon 是否清空经纬度
	 */
	fun copySync(cookieRemoveLatLon: Boolean): Map<String, String> {
		refresh(cookieRemoveLatLon)
		// Returns a new map, so callers who change it leave the shared map untouched.
		return HashMap(commonCookie)
	}

	/**
	 * 复制通用cookie的所有名字，值全部置空
	 */
	fun copyClear(): Map<String, String> {
		return commonCookie.mapValues { "" }
	}
}
