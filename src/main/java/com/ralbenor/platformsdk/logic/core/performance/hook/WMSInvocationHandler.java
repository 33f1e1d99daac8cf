/*
 * Proxy handler that forwards each call to target. On addView it first registers an idle handler
 * on the main looper, whose callback runs once the main queue next goes idle. activity must be set
 * before that callback runs.
 */
package com.ralbenor.platformsdk.logic.core.performance.hook;

import android.app.Activity;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 页面启动耗时
 */
public class WMSInvocationHandler implements InvocationHandler {
    public Object target;
    public Activity activity;
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if(TextUtils.equals("addView",method.getName())) {
            long start = System.currentTimeMillis();
            Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    activity.getClass().getSimpleName();
                    long  end = System.currentTimeMillis();

                    // Returning false removes this idle handler after its first run.
                    return false;
                }
            });
        }
        return method.invoke(target,args); // 真正调用方法
    }
}
