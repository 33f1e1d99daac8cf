/*
 * No-op ICallback, so a caller can extend it and override only the events it needs.
 */
package com.ralsavex.scheduler;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Description 默认实现
 *
 */
public class Callback implements ICallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onCancel(SchedulerTask task) {

    }

    @Override
    public void onFinish(SchedulerTask task) {

    }

    @Override
    public void onTimeUp(SchedulerTask task) {

    }

}
