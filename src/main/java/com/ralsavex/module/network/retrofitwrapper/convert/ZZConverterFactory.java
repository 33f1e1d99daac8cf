/*
 * Supplies Retrofit with Gson-backed converters: ZZResponseConverter reads response bodies,
 * ZZRequestConverter writes request bodies, and string conversion is left to Retrofit's default.
 * create is the only way to get an instance, and it ensures that every converter this factory
 * returns shares one non-null Gson. Each method first checks PatchProxy through
 * changeQuickRedirect and returns a registered replacement when isSupported is true.
 */
package com.ralsavex.module.network.retrofitwrapper.convert;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义 Retrofit 的 Converter。
 *      提供了 Gson 转换支持
 *
 */
public class ZZConverterFactory extends Converter.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never null, because create substitutes a fresh Gson for a null argument.
     */
    private final Gson gson;


    @Override
    @Nullable
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,Retrofit retrofit) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type, annotations, retrofit}, this, changeQuickRedirect, false, 5809, new Class[]{Type.class, Annotation[].class, Retrofit.class}, Converter.class);
        if (proxyResult.isSupported) {
            return (Converter) proxyResult.result;
        }
        // Accepts any type and never returns null here, so for response bodies Retrofit never
        // reaches a converter factory added after this one.
        return new ZZResponseConverter<>(gson,type);
    }

    @Override
    @Nullable
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations,Annotation[] methodAnnotations, Retrofit retrofit) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type, annotations, methodAnnotations, retrofit}, this, changeQuickRedirect, false, 5810, new Class[]{Type.class, Annotation[].class, Annotation[].class, Retrofit.class}, Converter.class);
        if (proxyResult.isSupported) {
            return (Converter) proxyResult.result;
        }
        // The TypeAdapter is resolved when Retrofit asks for the converter, not on each request;
        // the raw ZZRequestConverter type lets it accept the wildcard adapter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ZZRequestConverter(gson, adapter);
    }

    @Override
    @Nullable
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type, annotations, retrofit}, this, changeQuickRedirect, false, 5811, new Class[]{Type.class, Annotation[].class, Retrofit.class}, Converter.class);
        if (proxyResult.isSupported) {
            return (Converter) proxyResult.result;
        }
        // The base Converter.Factory returns null, which tells Retrofit to use its built-in
        // toString conversion for @Query, @Path and similar parameters.
        return super.stringConverter(type, annotations, retrofit);
    }

    public static ZZConverterFactory create(Gson gson) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gson}, null, changeQuickRedirect, true, 5808, new Class[]{Gson.class}, ZZConverterFactory.class);
        if (proxyResult.isSupported) {
            return (ZZConverterFactory) proxyResult.result;
        }
        // A null argument yields a default new Gson() instead of failing.
        if(gson == null){
            gson = new Gson();
        }
        return new ZZConverterFactory(gson);
    }

    private ZZConverterFactory(Gson gson) {
        this.gson = gson;
    }

}
