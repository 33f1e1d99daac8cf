/*
 * Records in the client's key-value cache which kinds of action logs are waiting and when logs
 * were last sent, so callers can decide whether to report. Waiting state is a bit mask under one
 * int key: 0x1 marks open-app logs and 0x2 marks common logs. saveHaveLog sets or clears bits, and
 * the isHave methods test them. saveSendTime stamps the current time, and isOverTime compares the
 * elapsed time with the client's report interval, falling back to two minutes.
 */
package com.ralsavex.module.lego.logic.core

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.module.lego.logic.logger.Logger

/**
 * business logic code
 */
internal class LegoLogHelper(private val client: LegoClient) {
    private val tag: String = Logger.makeLogTag(LegoLogHelper::class.java)

    /**
     * mark may hold several bits; only those bits change and the rest keep their stored state.
     */
    fun saveHaveLog(context: Context, isHas: Boolean, mark: Int) {
        if (PatchProxy.proxy(arrayOf(context, isHas, mark), this, changeQuickRedirect, false, 4060, arrayOf<Class<*>?>(Context::class.java,
                        java.lang.Boolean.TYPE, Integer.TYPE) as Array<Class<*>>?, Void.TYPE).isSupported) return
        val oldValue = client.kvCache.getInt(context, SHARED_HASLOG)
        // Clears the mark bits from the old value and then sets them if isHas is true; with old
        // 0x3, mark 0x1 and isHas false, 0x0 or (0x3 and ~0x1) gives 0x2, and with old 0x1, mark
        // 0x2 and isHas true the result is 0x3.
        val value = (if (isHas) mark else MARK_CLIENT_NULL) or (oldValue and mark.inv())
        client.kvCache.saveInt(context, SHARED_HASLOG, value)
    }

    fun saveSendTime(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context) as Array<Any?>, this, changeQuickRedirect, false, 4067,
                        arrayOf<Class<*>?>(Context::class.java) as Array<Class<*>>?, Void.TYPE).isSupported) return
        // The wall-clock time in milliseconds becomes the reference point for isOverTime.
        client.kvCache.saveLong(context, SHARED_SENDLOG_TIME, System.currentTimeMillis())
    }

    fun isHaveLog(context: Context): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context) as Array<Any?>, this,
                changeQuickRedirect, false, 4064, arrayOf<Class<*>?>(Context::class.java) as
                Array<Class<*>>?, java.lang.Boolean.TYPE);
        // True when any bit is set; for example 0x2 alone returns true even though no open-app log
        // is marked.
        return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else client.kvCache.getInt(
                context, SHARED_HASLOG) > 0
    }

    fun isHaveOpenLog(context: Context): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context) as Array<Any?>,
                this, changeQuickRedirect, false, 4061, arrayOf<Class<*>?>(Context::class.java) as
                Array<Class<*>>?, java.lang.Boolean.TYPE);
        return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else isHaveLog(context, 0x1)
    }

    fun isHaveComLog(context: Context): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context) as Array<Any?>,
                this, changeQuickRedirect, false, 4062, arrayOf<Class<*>?>(Context::class.java) as
                Array<Class<*>>?, java.lang.Boolean.TYPE);
        return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else isHaveLog(context, 0x2)
    }

    fun getSendTime(context: Context): Long {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context) as Array<Any?>,
                this, changeQuickRedirect, false, 4066, arrayOf<Class<*>?>(Context::class.java) as
                Array<Class<*>>?, java.lang.Long.TYPE);
        // Returns 0 when no send was ever recorded, which makes isOverTime true on first use.
        return if (patchProxyResult.isSupported) patchProxyResult.result as Long else client.kvCache.getLong(context, SHARED_SENDLOG_TIME)
    }

    fun isOverTime(context: Context): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context) as Array<Any?>,
                this, changeQuickRedirect, false, 4065, arrayOf<Class<*>?>(Context::class.java) as
                Array<Class<*>>?, java.lang.Boolean.TYPE);
        return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else {
            // A non-positive reportInterval falls back to 1000 * 60 * 2 = 120000 ms, two minutes.
            val interval = if (client.reportInterval > 0) client.reportInterval else 1000 * 60 * 2L
            val lastSendTime = getSendTime(context)
            val timeDelta = System.currentTimeMillis() - lastSendTime
            // The comparison is strict: with last send 100000 and now 220000 the delta equals
            // 120000 and gives false, while now 250000 gives true.
            val isOut = timeDelta > interval
            client.logger.d(tag, "isOverTime=$isOut, lastSendTime=$lastSendTime interval=$interval");
            isOut
        }
    }

    /**
     * Requires every bit of mark to be set: stored 0x2 and mark 0x1 give 0x0 != 0x1, so false.
     */
    private fun isHaveLog(context: Context, mark: Int): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, mark) as
                Array<Any?>, this, changeQuickRedirect, false, 4063, arrayOf<Class<*>?>(
                Context::class.java, Integer.TYPE) as Array<Class<*>>?, java.lang.Boolean.TYPE);
        return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else (client.kvCache
                .getInt(context, SHARED_HASLOG) and mark) == mark
    }

    /**
     * The preference keys and the bit values shared by saveHaveLog and the isHave checks.
     */
    companion object {
        /* time about sent client log. */
        private const val SHARED_SENDLOG_TIME = "actionlog_sendlog_time"
        /* have not client log. */
        private const val MARK_CLIENT_NULL = 0x0
        /* have openApp log. */
        const val MARK_OPEN_CLIENT_HAS = 0x1

        /* have common log. */
        const val MARK_CLIENT_HAS = 0x2

        /* bit marks of stored action logs. */
        private const val SHARED_HASLOG = "actionlog_haslog"
        /**
         * Static slot checked by every proxy call in this class; it starts out null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
