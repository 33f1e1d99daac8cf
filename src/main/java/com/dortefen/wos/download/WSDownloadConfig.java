/*
 * Settings for one download call, made through Builder. The Builder constructor reads the video
 * cache directory and the current network state from a Context. The optional listener and HTTP
 * client come from its setters. build copies these values into the config. If no client was given,
 * a default OkHttpClient is built through NBSOkHttp3Instrumentation. The key factory is always set
 * to the MD5 factory. The manager reads every public field but changes none of them.
 */
package com.dortefen.wos.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.dortefen.wos.cache.DefaultCacheKeyFactory;
import com.dortefen.wos.cache.WSCacheKeyFactory;
import com.dortefen.wos.util.WSFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@NBSInstrumented
public class WSDownloadConfig {
    public File cacheDir;
    /**
     * Taken once, when the Builder is constructed; the manager refuses to download when it is
     * false.
     */
    public boolean networkConnected;
    public List<WSDownloadListener> listeners;
    public OkHttpClient httpClient;
    public WSCacheKeyFactory cacheKeyFactory;

    private WSDownloadConfig(Builder builder) {
        listeners = new ArrayList<>();
        cacheDir = builder.cacheDir;
        networkConnected = builder.networkConnected;
        // At most one listener comes from the builder; the list is a public ArrayList, so more can
        // be added to it later.
        if (builder.listener != null) {
            listeners.add(builder.listener);
        }
        if (builder.httpClient == null) {
            // 默认超时设置
            okhttp3.OkHttpClient.Builder client = new okhttp3.OkHttpClient.Builder();
            client.connectTimeout(10, TimeUnit.SECONDS);
            client.readTimeout(60, TimeUnit.SECONDS);
            // In OkHttp, a timeout of zero means no write timeout at all.
            client.writeTimeout(0, TimeUnit.SECONDS);
            httpClient = NBSOkHttp3Instrumentation.builderInit(client);
        } else {
            httpClient = builder.httpClient;
        }
        cacheKeyFactory = null;
        // The builder has no setter for this, so every config starts with MD5 keys.
        cacheKeyFactory = new DefaultCacheKeyFactory();
    }

    public static class Builder {
        public File cacheDir;
        public boolean networkConnected;
        public WSDownloadListener listener;
        public OkHttpClient httpClient;

        public Builder(@NonNull Context context) {
            try {
                // If this call throws, cacheDir stays null and the manager later reports that the
                // cacheDir is null.
                cacheDir = WSFileUtil.getVideoCacheDir(context);
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                networkConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

            } catch (Exception e) {
                // If the connectivity lookup fails, the network is assumed to be up, so the
                // download is tried instead of being refused as offline.
                networkConnected = true;
            }
        }

        public Builder setHttpClient(OkHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder setListener(WSDownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public WSDownloadConfig build() {
            return new WSDownloadConfig(this);
        }
    }
}
