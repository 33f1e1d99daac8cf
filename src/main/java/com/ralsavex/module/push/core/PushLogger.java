package com.ralsavex.module.push.core;

import androidx.annotation.NonNull;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * Describe:Push service log class
 */
public class PushLogger {

    /**
     * Static and mutable; reassigning it changes the prefix of every later log line.
     */
    public static String TAG = PushConstants.TAG;

    /**
     * normal level info
     * @param msg message
     */
    public static void d(@NonNull String msg) {
            // Debug output goes through logFormat, while w and e use level 30.
            ZLog.logFormat("%s--%s",TAG,msg);
    }

    /**
     * warning info
     * @param msg message
     */
    public static void w(@NonNull String msg) {
            ZLog.printLogFormat(30,"%s--%s",TAG,msg);
    }

    /**
     * error info
     * @param msg  message
     *  @param tr cause
     */
    public static void e(@NonNull String msg,Throwable tr) {
            ZLog.printLogThrowable(30,TAG+msg,tr);

    }
}
