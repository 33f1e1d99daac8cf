/*
 * Only callFailed is overridden, so every other EventListener hook keeps its empty default; each
 * failure is logged at warn level with the URL and the exception.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Http链接各状态监听：记录失败的请求
 */
public class OkHttpEventListener extends EventListener {
    @Override
    public void callFailed(Call call, IOException ioe) {
        Log.w("OkHttpEventListener", "callFailed " + call.request().url() + " " + ioe);
    }
}
