/*
 * Collects what ZZRetrofitManager needs to build a Retrofit: a Retrofit.Builder holding the base
 * URL and any extra settings, plus an optional Gson and an optional OkHttpClient. Callers fill
 * these through the nested Builder, whose build copies them into a new config. The
 * Retrofit.Builder is passed by reference and never copied, so every config built from the same
 * Builder, or from Builder(config), shares and mutates one Retrofit.Builder.
 */
package com.ralsavex.module.network.retrofitwrapper.init;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class ZZRetrofitConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final Retrofit.Builder builder;

    @NonNull
    public Retrofit.Builder getBuilder(){
        return builder;
    }
    /**
     * Null means ZZRetrofitManager falls back to a default GsonConverterFactory.
     */
    private Gson gson;

    public Gson getGson(){
        return gson;
    }

    /**
     * Null means ZZRetrofitManager uses ZZNetworkManager's shared client.
     */
    private OkHttpClient okHttpClient;

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Callback for applying any Retrofit.Builder option that has no setter here, such as extra
     * converter factories.
     */
    public interface ISetting {
        public void set(@NonNull final Retrofit.Builder builder);
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NonNull
        private final Retrofit.Builder builder;
        private Gson gson;
        private OkHttpClient okHttpClient;

        public Builder(String baseUrl) {
            this.builder = new Retrofit.Builder();
            // Retrofit parses the URL right away, so a malformed URL, or one whose path does not
            // end in a slash, throws here rather than at build time.
            this.builder.baseUrl(baseUrl);
        }

        public Builder(@NonNull ZZRetrofitConfig config) {
            // Shares the existing config's Retrofit.Builder instead of copying it, so settings
            // added through this Builder also reach the original config.
            this.builder = config.builder;
            this.gson = config.gson;
            this.okHttpClient = config.okHttpClient;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder setGson(Gson gson) {
            this.gson = gson;
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{factory}, this, changeQuickRedirect, false, 5816, new Class[]{CallAdapter.Factory.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // callAdapterFactories() returns Retrofit.Builder's live list, so adding to it
            // registers the factory; a null factory is rejected before it is added.
            List<CallAdapter.Factory> factories = builder.callAdapterFactories();
            Objects.requireNonNull(factory, "factory == null");
            factories.add(factory);
            return this;
        }

        public Builder set(@NonNull ISetting setting) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{setting}, this, changeQuickRedirect, false, 5817, new Class[]{ISetting.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // The setting runs at once against the shared Retrofit.Builder, so a later set or
            // addCallAdapterFactory call can add to or override what it did.
            setting.set(builder);
            return this;
        }

        public ZZRetrofitConfig build(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5818, new Class[0], ZZRetrofitConfig.class);
            if (proxyResult.isSupported) {
                return (ZZRetrofitConfig) proxyResult.result;
            }
            // gson and okHttpClient are copied at this point, so later setter calls do not change
            // a config that is already built, while the Retrofit.Builder stays shared.
            ZZRetrofitConfig zZRetrofitConfig = new ZZRetrofitConfig(builder);
            zZRetrofitConfig.gson = gson;
            zZRetrofitConfig.okHttpClient = okHttpClient;
            return zZRetrofitConfig;
        }
    }

    private ZZRetrofitConfig(@NonNull Retrofit.Builder builder){
        this.builder = builder;
    }
}
