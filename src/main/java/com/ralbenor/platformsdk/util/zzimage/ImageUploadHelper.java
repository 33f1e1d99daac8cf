package com.ralbenor.platformsdk.util.zzimage;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 图片上传
 */
@NBSInstrumented
public class ImageUploadHelper {

    /**
     * Loading this holder class runs its static block once, which builds one instance through the
     * one-argument constructor.
     */
    public static class SingletonHolder {
        static {
            new ImageUploadHelper(null);
        }
    }

    public ImageUploadHelper() {
        // The logger drops every message, so the BODY level set below produces no visible output.
        HttpLoggingInterceptor interceptor =
                new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(@NonNull String message) {
                        // 不输出日志
                    }
                });
        interceptor.c(HttpLoggingInterceptor.Level.BODY);
        // All three duration settings share the same 30-second value. ImageUploadHelperV2 uses 20
        // and ImageUploadHelperV3 uses 100.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .a(interceptor)
                .i(30, TimeUnit.SECONDS)
                .k(30, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS);

        // The OkHttp builder is passed through the monitoring library's builderInit before
        // Retrofit receives it.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .a("https://media.upload.example")
                .c(NBSOkHttp3Instrumentation.builderInit(builder));
        // The RxJava2 call adapter and Gson converter are appended straight to the builder's
        // factory lists.
        retrofitBuilder.e.add(RxJava2CallAdapterFactory.a());
        retrofitBuilder.d.add(GsonConverterFactory.a());
        retrofitBuilder.b();

    }

    /**
     * Accepts null, ignores the argument and delegates to the no-argument constructor.
     */
    public ImageUploadHelper(ImageUploadHelper$1 ignored) {
        this();
    }
}
