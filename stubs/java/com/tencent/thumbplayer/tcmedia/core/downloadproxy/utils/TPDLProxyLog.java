// Stand-in for the ThumbPlayer download proxy, which no registry here serves: its logger, writing to logcat.
package com.tencent.thumbplayer.tcmedia.core.downloadproxy.utils;

import android.util.Log;

public class TPDLProxyLog {
    public static void e(String tag, int code, String text, String msg) {
        Log.e(tag, "[" + code + "][" + text + "] " + msg);
    }
}
