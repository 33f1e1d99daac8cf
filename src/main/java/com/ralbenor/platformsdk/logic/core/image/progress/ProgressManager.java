/*
 * Static holder for one shared OkHttpClient; the field stays null until something assigns it.
 */
package com.ralbenor.platformsdk.logic.core.image.progress;

import okhttp3.OkHttpClient;

/**
 * 图片加载进度：持有 Glide 共用的、带进度拦截器的 OkHttpClient（OkHttpImageGlideModule 首次注册组件时创建）
 */
public class ProgressManager {
    public static OkHttpClient okHttpClient;
}
