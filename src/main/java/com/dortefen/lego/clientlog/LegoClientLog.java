package com.dortefen.lego.clientlog;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.lego.logger.Logger;
import com.ralsavex.module.lego.logic.Lego4Biz;
import com.ralsavex.module.lego.logic.interfaces.ILegoLogInterceptor;
import com.ralsavex.module.lego.logic.interfaces.ILegoLogListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @deprecated please use {@link Lego4Biz}
 */
@Deprecated
public class LegoClientLog {

    static {
        // Builds a tag and discards the result, so the static block has no lasting effect.
        Logger.getTag(LegoClientLog.class);
    }

    @Deprecated
    public interface WriteWCListener extends ILegoLogListener {
    }

    /**
     * write log, use key-value format
     *
     * @param context    application context
     * @param appid      main id or log
     * @param produceid  second id of log
     * @param kvAppender key-value array, even length , first key second value
     */
    public static void writeLog(Context context, String appid, String produceid,
                                String... kvAppender) {
        // Calls with a null context, empty appid or produceid, or an odd number of varargs are
        // dropped silently with no log written. A null varargs array would throw here.
        if (context != null
                && !TextUtils.isEmpty(appid)
                && !TextUtils.isEmpty(produceid)
                && kvAppender.length % 2 == 0) {

            Map<String, String> tmpKVMap = new HashMap<>();

            // Walks pairs: for {"a","1","b","2"} it stores a=1 and b=2. A repeated key keeps the
            // later value, since HashMap.put replaces.
            for (int i = 0; i < kvAppender.length - 1; i += 2) {
                String key = kvAppender[i];
                String value = kvAppender[i + 1];

                // Null keys and values become empty strings, so two null keys collapse into one
                // entry.
                if (key == null) {
                    key = "";
                }

                if (value == null) {
                    value = "";
                }

                tmpKVMap.put(key, value);
            }

            writeLogWithParams(context, appid, produceid, tmpKVMap);
        }
    }

    /**
     * write log
     *
     * @param context   application context
     * @param appid     main id or log
     * @param produceid second id of log
     * @param params    transferParam
     */
    public static void writeLogWithParams(Context context, String appid, String produceid,
                                          Map<String, String> params) {
        // The context argument is never used here; the third argument is always the fixed "-".
        Lego4Biz.INSTANCE.write(appid, produceid, "-", params);
    }

    /**
     * @deprecated please use {@link com.ralsavex.module.lego.logic.interfaces.ILegoLogInterceptor}
     */
    @Deprecated
    public interface Interceptor extends ILegoLogInterceptor {
    }

}
