/*
 * Builds one Retrofit instance from a ZZRetrofitConfig and hands out service proxies from it.
 * generate wraps the private constructor, which takes the config's Retrofit.Builder, attaches an
 * OkHttpClient and a Gson converter, then builds; create and retrofit both use that single
 * instance afterwards. Each public method first asks PatchProxy whether a replacement result is
 * registered through changeQuickRedirect, and returns that result when isSupported is true.
 */
package com.ralsavex.module.network.retrofitwrapper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager;
import com.ralsavex.module.network.retrofitwrapper.init.ZZRetrofitConfig;

import java.util.Objects;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ZZRetrofitManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ZZRetrofitConfig config;
    private final Retrofit retrofit;

    private ZZRetrofitManager(@NonNull ZZRetrofitConfig config){
        this.config = config;
        Retrofit.Builder builder = config.getBuilder();
        // A client set on the config wins; otherwise the shared client from ZZNetworkManager is
        // used. The builder is the config's own object, so this call changes it for anyone else
        // holding that config.
        builder.client(config.getOkHttpClient() != null ? config.getOkHttpClient() : ZZNetworkManager.getOkHttpClient());
        GsonConverterFactory factory;
        // A Gson set on the config is used for the converter; otherwise the no-argument factory
        // supplies its own default Gson.
        if(null != config.getGson()){
            Gson gson = config.getGson();
            Objects.requireNonNull(gson, "gson == null");
            factory = GsonConverterFactory.create(gson);
        }else {
            factory = GsonConverterFactory.create();
        }
        // 添加 Gson 转换器
        builder.addConverterFactory(factory);
        // Retrofit tries converter factories in the order they were added, so any added earlier
        // through ZZRetrofitConfig.Builder.set are consulted before this Gson one.
        retrofit = builder.build();
    }

    public static ZZRetrofitManager generate(ZZRetrofitConfig config){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 5806, new Class[]{ZZRetrofitConfig.class}, ZZRetrofitManager.class);
        if (proxyResult.isSupported) {
            return (ZZRetrofitManager) proxyResult.result;
        }
        return new ZZRetrofitManager(config);
    }

    /**
     * Returns a Retrofit proxy for the service interface; every proxy shares the single retrofit
     * built in the constructor.
     */
    public <T> T create(Class<T> service) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{service}, this, changeQuickRedirect, false, 5807, new Class[]{Class.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        return retrofit.create(service);
    }

    @NonNull
    public Retrofit retrofit(){
        return retrofit;
    }

}
