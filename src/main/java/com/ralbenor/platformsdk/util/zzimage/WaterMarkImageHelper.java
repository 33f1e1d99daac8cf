/*
 * Sets up a file upload stack in the no-argument constructor. It combines OkHttp, a logging
 * interceptor whose logger prints nothing, 30-second read, write and connect timeouts, and a
 * Retrofit builder with the media upload base URL, RxJava2 calls and Gson conversion. A
 * class-level static block parses the PNG media type when the class loads. Initializing the nested
 * holder class constructs one instance through the one-argument constructor, which only delegates.
 */
package com.ralbenor.platformsdk.util.zzimage;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 上传文件
 */
@NBSInstrumented
public class WaterMarkImageHelper {

    static {
        // Runs once, at class initialization, before any constructor.
        MediaType.parse("image/png");
    }

    /**
     * Its static block builds one helper the first time this class is initialized.
     */
    public static class SingleHolder {
        static {
            new WaterMarkImageHelper(null);
        }
    }

    public WaterMarkImageHelper() {
        HttpLoggingInterceptor interceptor =
                new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // 不输出日志
                    }
                });
        // BODY level reads each request and response in full, but the empty logger discards the
        // output.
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
     * The argument is ignored; setup happens in the no-argument constructor.
     */
    public WaterMarkImageHelper(Object ignored) {
        this();
    }

}
