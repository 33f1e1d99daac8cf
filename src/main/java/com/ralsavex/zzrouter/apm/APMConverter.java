/*
 * Maps router result codes to APM error codes, using a fixed table for some negative codes and an
 * offset for all other codes.
 */
package com.ralsavex.zzrouter.apm;

import com.meituan.robust.ChangeQuickRedirect;

public class APMConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将路由结果码转换为 APM 上报错误码
     */
    public static int convertErrorCode(int code) {
        switch (code) {
            case -7:
                return -10101;
            case -6:
                return -10100;
            case -4:
                return -10200;
            case -3:
                return -10101;
            case -2:
                return -10100;
            case -1:
                return -10000;
            default:
                // Any other code, including -5 and positive codes, is shifted down by 20000. For
                // example, 3 becomes -19997 and -5 becomes -20005.
                return code - 20000;
        }
    }

}
