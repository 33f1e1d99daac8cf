/*
 * Configures Glide for the whole app through an annotated AppGlideModule that Glide calls while it
 * initializes. applyOptions sets the defaults every request starts from and sizes the memory
 * cache. registerComponents routes network image loads through an OkHttp client kept in the static
 * ProgressManager.okHttpClient. That client reuses the dispatcher held by RetrofitMgr and carries
 * a progress network interceptor.
 */
package com.ralbenor.platformsdk.logic.core.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;
import com.ralbenor.platformsdk.logic.core.image.progress.ProgressManager;
import com.ralbenor.platformsdk.logic.core.image.progress.ProgressInterceptor;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * des: 网络图片加载框架 OkHttp 实现
 */
@GlideModule
public class OkHttpImageGlideModule extends AppGlideModule {

    /**
     * //默认使用内存的1/8
     */
    public static final long memoryCacheSize = Runtime.getRuntime().maxMemory() / 8L;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, so a 1080x1920 image decodes to
        // about 4.1 MB rather than 8.3 MB. Because the format is only preferred, images with alpha
        // still use ARGB_8888. disallowHardwareConfig keeps bitmaps in ordinary memory so their
        // pixels stay readable.
        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig();
        // A request's own options override these defaults.
        builder.setDefaultRequestOptions(requestOptions);
        // The cache gets an eighth of the heap ceiling; for example, a 256 MB maxMemory gives a 32
        // MB LRU cache of decoded resources.
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // 首次使用时创建带进度拦截器的 OkHttpClient
        if (ProgressManager.okHttpClient == null) {
            // If ProgressManager.okHttpClient is already set, this branch is skipped and that
            // client is used as is.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Sharing RetrofitMgr's dispatcher puts image downloads under that dispatcher's
            // concurrency limits and thread pool.
            clientBuilder.dispatcher(RetrofitMgr.getInstance().dispatcher);
            ProgressInterceptor progressInterceptor = new ProgressInterceptor();
            // As a network interceptor, it runs for each request that reaches the network,
            // including each redirect hop, and is skipped for responses served from OkHttp's
            // cache.
            clientBuilder.addNetworkInterceptor(progressInterceptor);
            ProgressManager.okHttpClient = NBSOkHttp3Instrumentation.builderInit(clientBuilder);
        }
        OkHttpClient okHttpClient = ProgressManager.okHttpClient;
        // OkHttpUrlLoader.Factory.teardown does nothing, so Glide never shuts down this shared
        // client.
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(okHttpClient);
        // 替换 GlideUrl -> InputStream 的加载器，并释放被替换的工厂
        registry.replace(GlideUrl.class, InputStream.class, factory);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning AndroidManifest.xml, so GlideModule entries
        // declared there are ignored.
        return false;
    }
}
