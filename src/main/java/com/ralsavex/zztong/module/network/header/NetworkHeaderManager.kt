/*
 * Builds HTTP request headers: a Cookie header from a cookie map refreshed with the stored PPU and
 * uid values, and a Csrf-Token header taken from the PPU value. PPU and UID each cache one string
 * in memory and copy writes and deletes to AppInfoDaoUtil in the background, so the cache changes
 * at once and the store follows later. Each holder's first read loads from the store on the
 * calling thread unless sync already ran. headerMap reads through Cookie and CsrfToken, and both
 * call PPU.read.
 */
package com.ralsavex.zztong.module.network.header

import com.ralsavex.storagelibrary.dao.AppInfoDaoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

object NetworkHeaderManager {

    /**
     * Prefix for store keys, giving keys such as NetworkHeaderManager_ppu.
     */
    const val KEY = "NetworkHeaderManager_"

    object Cookie {

        private val cookie = HashMap<String, String>()

        fun init(map: Map<String, String>) {
            cookie.putAll(map)
        }

        fun cookieMap(): Map<String, String> {
            // Each call refreshes PPU and uid, and a null or empty value removes the entry so a
            // cleared value stops being sent; the live internal map is returned.
            PPU.read().takeIf { !it.isNullOrEmpty() }?.also {
                cookie["PPU"] = it
            } ?: cookie.remove("PPU")

            UID.read().takeIf { !it.isNullOrEmpty() }?.also {
                cookie["uid"] = it
            } ?: cookie.remove("uid")

            return cookie
        }

        fun cookieString(): String {
            // For PPU=a and uid=7 this yields "PPU=a;uid=7;", in HashMap order with a trailing
            // semicolon.
            val buffer = StringBuffer()
            cookieMap().forEach {
                buffer.append(it.key)
                buffer.append('=')
                buffer.append(it.value)
                buffer.append(';')
            }
            return buffer.toString()
        }

    }

    object PPU {

        private var ppu: String? = null

        /**
         * Stays true until the first sync, so read loads from the store only once.
         */
        private val init = AtomicBoolean(true)

        fun write(ppu: String) {
            // An empty string is ignored and the previous value stays.
            if (ppu.isNotEmpty()) {
                this.ppu = ppu
                GlobalScope.launch(Dispatchers.IO) {
                    AppInfoDaoUtil.getInstance().insertOrReplace("${KEY}ppu", ppu)
                }
            }
        }

        fun read(): String? {
            if (init.get()) {
                sync()
            }
            return ppu
        }

        fun clear() {
            ppu = null
            GlobalScope.launch(Dispatchers.IO) {
                AppInfoDaoUtil.getInstance().delete("${KEY}ppu")
            }
        }

        fun sync() {
            // The store query runs on the calling thread.
            ppu = AppInfoDaoUtil.getInstance().queryValue("${KEY}ppu")
            init.set(false)
        }
    }

    object UID {

        private var uid: String? = null

        private val init = AtomicBoolean(true)

        fun write(ppu: String) {
            if (ppu.isNotEmpty()) {
                uid = ppu
                GlobalScope.launch(Dispatchers.IO) {
                    AppInfoDaoUtil.getInstance().insertOrReplace("${KEY}uid", ppu)
                }
            }
        }

        fun read(): String? {
            if (init.get()) {
                sync()
            }
            return uid
        }

        fun clear() {
            uid = null
            GlobalScope.launch(Dispatchers.IO) {
                AppInfoDaoUtil.getInstance().delete("${KEY}uid")
            }
        }

        fun sync() {
            uid = AppInfoDaoUtil.getInstance().queryValue("${KEY}uid")
            init.set(false)
        }

    }

    object CsrfToken {

        // The token is the "TT=" field inside the quoted part of the PPU value.
        fun generate(): String? {
            val csrf = PPU.read() ?: return null
            val start = csrf.indexOf('"') + 1
            val end = csrf.lastIndexOf('"')
            // With no quote, start is 0 and is rejected, and a single quote gives start past end,
            // so only a pair of quotes passes.
            if (start !in 1 until end || end > csrf.length) {
                return null
            }
            // For x"UID=1&TT=abc" the segments are UID=1 and TT=abc, giving abc.
            val segments = csrf.substring(start, end).split(Regex("&")).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (segment in segments) {
                // A bare "TT=" is skipped.
                if (segment.startsWith("TT=") && segment.length > 3) {
                    return segment.substring(3)
                }
            }
            return null
        }

    }

    fun headerMap(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            put("Cookie", Cookie.cookieString())
            // The header is left out when no token is found.
            CsrfToken.generate()?.also { put("Csrf-Token", it) }
        }
    }

    fun sync() {
        // Reloads both values in the background without waiting.
        GlobalScope.launch(Dispatchers.IO) {
            PPU.sync()
            UID.sync()
        }
    }


}
