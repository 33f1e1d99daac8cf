package com.ralbenor.platformsdk.logic.core.image;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.InputStream;

import okhttp3.Call;

/**
 * des: 图片加载URL处理
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Shared by every fetcher this loader creates; this class never closes it.
     */
    public final Call.Factory callFactory;

    /**
     * The default factory for {@link InputStream}s.
     */
    @NBSInstrumented
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * The default factory for {@link Call}s.
         */
        public static volatile Call.Factory defaultCallFactory;
        public final Call.Factory callFactory;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            // Falls back to a lazily created static client when no Call.Factory is supplied.
            this(getInternalCallFactory());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param callFactory client for making network requests.
         */
        public Factory(@NonNull Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        /**
         * Internal method. Do not use.
         */
        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }

        @Override
        @NonNull
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Every loader built by this factory shares the one Call.Factory passed in.
            return new OkHttpUrlLoader(callFactory);
        }

        /**
         * 延迟初始化用来避免对OKHttp初始化
         *
         * @return CallFactory
         */
        private static Call.Factory getInternalCallFactory() {
            // Double-checked locking. The volatile field makes a value set by one thread visible
            // to the others. The second check inside the lock stops two threads from both creating
            // a client.
            if (defaultCallFactory == null) {
                synchronized (Factory.class) {
                    if (defaultCallFactory == null) {
                        defaultCallFactory = NBSOkHttp3Instrumentation.init();
                    }
                }
            }
            return defaultCallFactory;
        }
    }

    /**
     * 创建OkHttpUrlLoader对象
     */
    public OkHttpUrlLoader(@NonNull Call.Factory Callfactory) {
        this.callFactory = Callfactory;
    }

    @Override
    public LoadData buildLoadData(@NonNull GlideUrl model, int width, int height,
                                  @NonNull Options options) {
        // width, height and options are ignored, so the load depends on the URL alone.
        return createLoadData(model);
    }

    public LoadData createLoadData(@NonNull GlideUrl model) {
        // The GlideUrl model is passed as the LoadData key, so cache entries are keyed by it.
        return new LoadData<>(model, new OkHttpStreamFetcher(callFactory, model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        // Always true, so this loader claims every GlideUrl, whatever its scheme.
        return isSupported();
    }

    public boolean isSupported() {
        return true;
    }
}
