/*
 * Builds an upload network stack in the no-argument constructor. An OkHttp builder gets a logging
 * interceptor that prints nothing and 30-second read, write and connect timeouts. That builder is
 * passed to a Retrofit builder with the media upload base URL, RxJava2 call adaptation and Gson
 * conversion. The one-argument constructor only delegates, and initializing the nested holder
 * class constructs one instance.
 */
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
     * Its static block runs once, when this class is first initialized.
     */
    public static class SingletonHolder {
        static {
            new ImageUploadHelper(null);
        }
    }

    public ImageUploadHelper() {
        HttpLoggingInterceptor interceptor =
                new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(@NonNull String message) {
                        // 不输出日志
                    }
                });
        // At BODY level the interceptor reads full headers and bodies, but the empty logger above
        // drops every line.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://media.upload.example")
                .client(NBSOkHttp3Instrumentation.builderInit(builder));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.build();

    }

    /**
     * The argument is never read; all setup happens in the no-argument constructor.
     */
    public ImageUploadHelper(Object ignored) {
        this();
    }
}
