package com.ralsavex.module.push.core;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Forwards push events and errors to an injected {@link ZZLogInterface}, if one is set.
 */
public final class PushLogTrace {
    /**
     * Null by default; every trace call checks it first, so nothing is forwarded until a logger is
     * injected.
     */
    public static ZZLogInterface LOG;

    /**
     * Only forwards to LOG and never writes to ZLog.
     */
    public static void httpTrace(String actionType, Throwable t){
        if (LOG!=null)LOG.trace(actionType,t);
    }

    public static void trace(String actionType, Throwable t){
        if (LOG!=null)LOG.trace(actionType,t);
        ZLog.printLogThrowable(30,PushLogger.TAG+actionType,t);
    }

    /**
     * @param actionType such as {"biz_server_push","push_app_token"}
     * @param keyValues alternating keys and values
     */
    public static void trace(String actionType, String... keyValues){
        // Pairs are read as key, value; an odd trailing key is dropped, and a pair with a null key
        // or value is skipped. For example ("a","1","b") gives {a=1}.
        if (LOG!=null && keyValues!=null){
            Map<String,String> kvs = new HashMap<>();
            for (int i = 0, j = 1; j < keyValues.length; i+=2, j+=2) {
                String key = keyValues[i];
                String value = keyValues[j];
                if (key!=null && value!=null)kvs.put(key,value);
            }
            LOG.trace(actionType,kvs);
        }
        // Always printed to ZLog, even when LOG is null.
        ZLog.printLogFormat(30,PushLogger.TAG+"actionType = %s, kvs = %s",actionType,Arrays.toString
                (keyValues));
    }

    /**
     * @param actionType such as "biz_http_log"
     * @param kvs
     */
    public static void trace(String actionType, Map<String,String> kvs){
        if (LOG!=null)LOG.trace(actionType,kvs);
    }
}
