/*
 * Holds one log record and formats it as a single tab-separated line of time, tag, call site with
 * thread, level and message.
 */
package com.obralix.zljutils.logprinter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * When timeMillis is not given, it defaults to the moment the record is constructed.
 */
data class LogPrinterBean(val level:String = "", val tag:String = "", val msg:String = "", val stack: StackTraceInfo? = null, val timeMillis: Long = System.currentTimeMillis()) {

    override fun toString(): String {
        val sb = StringBuilder()
        // The time uses the default locale and time zone. The thread id and name come from
        // whichever thread calls toString, and a null stack prints as null.
        sb.append(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(this.timeMillis))).append("\t")
            .append(tag).append("\t")
            .append(if (null == this.stack) null else "${this.stack.element?.toString()}" + " (${Thread.currentThread().id}:${Thread.currentThread().name}) ").append("\t")
            .append(level).append("\t")
            .append(msg)
        return sb.toString()
    }

}
