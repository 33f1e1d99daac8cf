/*
 * Builds the same Retrofit and OkHttp setup as the first upload helper, but with 20-second read,
 * write and connect timeouts. Everything happens in the no-argument constructor: a silent
 * body-level logging interceptor, the media upload base URL, RxJava2 call adaptation and Gson
 * conversion. The one-argument constructor only delegates. Initializing the nested holder class
 * builds one instance.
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
 * 图片上传2
 */
@NBSInstrumented
public class ImageUploadHelperV2 {

    public ImageUploadHelperV2() {
        HttpLoggingInterceptor interceptor =
                new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(@NonNull String message) {
                        // 不输出日志
                    }
                });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Each phase is limited to 20 seconds. That is shorter than the 30 seconds in the first
        // helper and the watermark helper.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://media.upload.example")
                .client(NBSOkHttp3Instrumentation.builderInit(builder));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.build();
    }

    /**
     * The argument is ignored; the no-argument constructor does the setup.
     */
    public ImageUploadHelperV2(Object ignored) {
        this();
    }

    /**
     * Its static block constructs one helper the first time this class is initialized.
     */
    public static class SingletonHolder {
        static {
            new ImageUploadHelperV2(null);
        }
    }
}
