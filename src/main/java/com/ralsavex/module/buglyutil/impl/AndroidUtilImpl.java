/*
 * Forwards custom error reports to APMLog, but only after enablePostCatchException(true) has set
 * the enable flag; until then both report methods do nothing. Each report method first hands the
 * call to PatchProxy.proxy and stops if it reports the call as supported. Logging then runs inside
 * a try block, so a logging failure is printed rather than thrown to the caller.
 */
package com.ralsavex.module.buglyutil.impl;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.apm.log.APMLog;
import com.ralsavex.module.buglyutil.interf.AndroidUtil;

/**
 * 描述 AndroidUtilImpl为Android基础工具实现，仅供UtilsExport调用
 */
public final class AndroidUtilImpl implements AndroidUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and starts false, so nothing is logged until enablePostCatchException turns it on.
     */
    public boolean enable = false;

    @Override
    public void postCatchException(@NonNull String reason, String threadName) {
        if (PatchProxy.proxy(new Object[]{reason, threadName}, this, changeQuickRedirect, false, 2673, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (enable) {
                APMLog.info("bugly", "customError", "throwable", threadName);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void postCatchException(@NonNull String reason, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{reason, throwable}, this, changeQuickRedirect, false, 2674, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (enable) {
                // String.valueOf turns a null throwable into the text "null" instead of failing.
                APMLog.info("bugly", "customError", "throwable", String.valueOf(throwable));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enablePostCatchException(boolean enable) {
        this.enable = enable;
    }
}
