/*
 * Turns event data into string maps and writes them through Lego4Apm.INSTANCE.write. It also keeps
 * one static slot for a log listener. trace checks its arguments and pairs up the varargs into a
 * map. It then passes through writeClientLog, which supplies "-" as the wc value, then
 * writeClientLogWC, and finally writeWC, where every write path ends.
 */
package com.ralsavex.module.lego4apm.clientlog;

import android.content.Context;
import android.text.TextUtils;

import com.ralsavex.module.lego.logic.Lego4Apm;
import com.ralsavex.module.lego.logic.interfaces.ILegoLogListener;

import java.util.HashMap;
import java.util.Map;

/**
 * ClientLog 即 LegoClientLog 类
 *
 * @see com.ralsavex.module.lego.logic.Lego4Apm
 */
@Deprecated
public class LegoClientLog {
    /**
     * 未知值
     */
    private static final String LOG_EMPTY_VALUE = "-";

    /**
     * 注册WC列表监听事件（相当于外泄事件到外部），传 null 时移除已注册的监听
     */
    public static void setWriteWCListener(WriteWCListener listener) {
        // The argument is null here, so removal uses the listener stored by the previous call.
        if (listener == null) {
            Lego4Apm.INSTANCE.removeLogListener(LegoClientLog.writeWCListener);
        } else {
            Lego4Apm.INSTANCE.addLogListener(listener);
        }
        // A non-null listener is added without removing an earlier one. This field then holds only
        // the latest, so a later null removes only that one.
        LegoClientLog.writeWCListener = listener;
    }

    @Deprecated
    public interface WriteWCListener extends ILegoLogListener{

    }

    /**
     * Remembers the last listener passed to setWriteWCListener, so that a null call knows what to
     * remove.
     */
    private static WriteWCListener writeWCListener = null;

    /**
     * 写 ClientTrace 日志的方法
     *
     * @param context    上下文
     * @param type       类型
     * @param eventName  事件名
     * @param idKeyValue key value 对
     */
    public static void trace(Context context, String type, String eventName, String... idKeyValue) {
        // Any failed check drops the whole event silently. For example, ("a","1","b") has length
        // 3, which is odd, so nothing is written.
        if (context == null
                || TextUtils.isEmpty(type)
                || TextUtils.isEmpty(eventName)
                || idKeyValue.length % 2 != 0) {
            return;
        }

        Map<String, String> dataMap = new HashMap<>();
        // i steps by 2 over a list known to be even. Length 4 visits i=0 and i=2, which gives the
        // pairs (0,1) and (2,3).
        for (int i = 0; i < idKeyValue.length - 1; i += 2) {
            String key = idKeyValue[i];
            String value = idKeyValue[i + 1];
            // Null keys and values are stored as empty strings. A repeated key keeps the value
            // from its later pair, because HashMap.put overwrites.
            key = (key == null) ? "" : key;
            value = (value == null ? "" : value);
            dataMap.put(key, value);
        }
        writeClientLog(context, type, eventName, dataMap);
    }

    public static void writeClientLog(Context context, String type, String event, Map<String, String> map) {
        writeClientLogWC(context, type, event, LOG_EMPTY_VALUE, map);
    }

    public static void writeClientLogWC(Context context, String type, String event, String wc, Map<String, String> map) {
        writeWC(context, type, event, wc, map);
    }

    public static void writeWC(Context context, String type, String event, String wc, Map<String, String> map) {
        Lego4Apm.INSTANCE.write(type, event, wc, map);
    }
}
