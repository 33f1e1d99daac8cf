/*
 * Turns each LegoMsg into one URL-encoded line appended to openclient.txt or marking.txt in the
 * client's log directory, then decides whether to start an upload. Through logHelper it records
 * that unsent log exists. It calls legoClient.send(10) only if log was already pending before this
 * write, and the client is also over time, set to report immediately, or still inside its
 * report-immediately window.
 */
package com.ralsavex.module.lego.logic.core

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.module.lego.logic.logger.Logger
import com.ralsavex.module.lego.logic.utils.FileUtils
import java.io.File
import java.net.URLEncoder

class LegoWriter(private val legoClient: LegoClient) {

    private val tag = Logger.makeLogTag(LegoWriter::class.java)
    companion object {var changeQuickRedirect: ChangeQuickRedirect? = null}

    private fun withInAuthTime(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4087, arrayOf<Class<*>>(), Boolean::class.java)
        if (result.isSupported) return result.result as Boolean
        // True only while reportImmediatelyEndTimestamp is positive and still in the future: an
        // end of now plus 5000 ms gives true, while 0 or a past time gives false.
        return if (legoClient.reportImmediatelyEndTimestamp > 0 && legoClient.reportImmediatelyEndTimestamp - System.currentTimeMillis() > 0) true else false
    }
    /**
     * 打点日志
     */
    private fun writeLogToFile(content: String, isOpenClient: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(content, (if (isOpenClient) 1 else 0).toByte()), this, changeQuickRedirect, false, 4088, arrayOf<Class<*>>(String::class.java, Boolean::class.java), Void.TYPE).isSupported) return
        if (TextUtils.isEmpty(content)) return
        try {
            val logDir = legoClient.logDir
            if (!logDir.exists()) {
                logDir.mkdirs()
                legoClient.logger.d(tag, "@W@ writeLogToFile logDir mkdirs")
            }
            val logFile = if (isOpenClient) File(logDir, "openclient.txt") else File(logDir, "marking.txt")
            // URL encoding keeps each entry on one line, since a newline inside content becomes
            // %0A, so the appended \r\n alone separates entries.
            val s = URLEncoder.encode(content, "utf-8")
            FileUtils.saveContentToFile(logFile, s+"\r\n")
            legoClient.logger.i(tag, "@W@ writeLegoLog content** " + content);
        } catch (t: Throwable) {
            legoClient.logger.e(t, tag, "@W@ writeLogToFile Error")
        }
    }

    fun write(legoMsg: LegoMsg?) {
        if (PatchProxy.proxy(arrayOf<Any?>(legoMsg), this, changeQuickRedirect, false, 4086, arrayOf<Class<*>>(LegoMsg::class.java), Void.TYPE).isSupported) return
        if (legoMsg == null) return
        writeLogToFile(legoMsg.getUploadContent().trim(), legoMsg.isOpenClient);//  写入日志
        val appContext = legoClient.appContext;
        val haveLog = legoClient.logHelper.isHaveLog(appContext)//  检查上次是否有日志没有发送
        legoClient.logHelper.saveHaveLog(appContext, true, if (legoMsg.isOpenClient) 1 else 2)
        // haveLog was read before saveHaveLog set the flag, so it shows whether log was pending
        // before this message; the first message after a cleared flag only sets the flag and never
        // triggers a send.
        if (haveLog) {
            if (legoClient.logHelper.isOverTime(appContext) || legoClient.reportImmediately || withInAuthTime()) {
                legoClient.send(10)
            }
        }
    }
}
