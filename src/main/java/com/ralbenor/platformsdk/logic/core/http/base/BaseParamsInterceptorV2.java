/*
 * A variant of the shared-parameter interceptor that uses x_-prefixed names and gathers them in
 * one map before applying them. x_app_version, x_system_type, x_app_name and x_system_version are
 * always put in the map. x_device_id and x_device_name are added only when the URL fails the
 * CdnRequestWhiteList check. The map is then written into the GET query, a rebuilt POST FormBody
 * or a rebuilt MultipartBody, followed by x_group_id when the config module service exists and
 * x_utm when isUtmEnabled allows it.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.obralix.zljutils.ZljUtils;
import com.obralix.zljutils.inter.IGsonUtil;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.PlatformSdkConfig;
import com.ralbenor.platformsdk.logic.core.http.cdn.whitelist.CdnRequestWhiteList;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class BaseParamsInterceptorV2 implements Interceptor {
    public String channelId;
    public BaseConfigModuleServices moduleServices;

    // x_utm 参数当前未启用
    public final boolean isUtmEnabled() {
        // This always returns false, so x_utm is never added in this version either.
        return false;
    }

    public BaseParamsInterceptorV2() {
        // The service is resolved once per interceptor; a null service leaves x_group_id out of
        // all requests.
        moduleServices = (BaseConfigModuleServices) ModuleServicesFactory.instance.getService("BaseConfigModuleServices");
        //渠道
        GlobalEnum.AppChannel appChannel = GlobalEnum.AppChannel.enumOf(ZljUtils.appInfo().getMetaData("UMENG_CHANNEL"));

        if (appChannel != null) {
            channelId = appChannel.channelId;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String host = httpUrl.host();
        String path = httpUrl.encodedPath();

        //公共参数
        Map<String,String> publicParams = new HashMap<>();

        // Device identity is withheld for CDN-eligible host and path pairs; every other key below
        // is added regardless.
        if (!CdnRequestWhiteList.INSTANCE.isCdnEligible(request.url().host(), request.url().encodedPath()))
        {
            publicParams.put("x_device_id", PlatformSdkConfig.deviceId);
            // A null or empty model is sent as "unknown", and the system version below follows the
            // same rule.
            publicParams.put("x_device_name", TextUtils.isEmpty(ZljUtils.device().getModel())?"unknown":ZljUtils.device().getModel());
        }

        publicParams.put("x_app_version",PlatformSdkConfig.appVersion);
        publicParams.put("x_system_type","android");
        publicParams.put("x_app_name","zzt");
        publicParams.put("x_system_version",!TextUtils.isEmpty(ZljUtils.device().getSystemVersion())?ZljUtils.device().getSystemVersion():"unknown");

        if ("GET".equals(request.method())) {
            HttpUrl.Builder builder = request.url().newBuilder();

            // HashMap iteration order is unspecified, so the order of these query parameters is
            // not fixed. Entries with null values, such as an unset deviceId, are skipped.
            for(String key : publicParams.keySet())
            {
                final String value = publicParams.get(key);
                if (publicParams.get(key)!=null)
                {
                    builder.addQueryParameter(key, publicParams.get(key));

                }
            }

            if (moduleServices != null) {
                builder.addQueryParameter("x_group_id", moduleServices.getConfigName());
            }

            if (channelId != null && isUtmEnabled()) {
                builder.addQueryParameter("x_utm", channelId);
            }

            HttpUrl httpUrl1 = builder.build();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.url(httpUrl1);
            request = requestBuilder.build();
        } else if ("POST".equals(request.method())) {
            RequestBody oldBody = request.body();
            if (oldBody instanceof FormBody) {
                FormBody.Builder builder = new FormBody.Builder();
                FormBody oldFormBody = (FormBody) request.body();
                final int oldParamSize = ((FormBody) request.body()).size();
                for (int i = 0; i < oldParamSize; i++) {
                    // The original fields are copied first, so they come before the public ones in
                    // the rebuilt body.
                    builder.add(oldFormBody.name(i), oldFormBody.value(i));
                }

                for(String key : publicParams.keySet())
                {
                    final String value = publicParams.get(key);
                    if (publicParams.get(key)!=null)
                    {
                        builder.add(key, publicParams.get(key));
                    }
                }

                if (moduleServices != null) {
                    builder.add("x_group_id", moduleServices.getConfigName());
                }

                if (channelId != null && isUtmEnabled()) {
                    builder.add("x_utm", channelId);
                }
                FormBody formBody = builder.build();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.method("POST", formBody);
                request = requestBuilder.build();
            } else if (oldBody instanceof MultipartBody) {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                MultipartBody oldFormBody = (MultipartBody) request.body();
                final int oldParamSize = ((MultipartBody) request.body()).parts().size();
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < oldParamSize; i++) {
                    builder.addPart(((MultipartBody) request.body()).parts().get(i));
                }

                // The original multipart body is serialized to UTF-8 and parsed as a map with the
                // Gson util. Any parsed entries are merged into publicParams, replacing public
                // values that share a key, and are then sent as extra form-data parts after the
                // copied ones.
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                String bodyString = buffer.readUtf8();

                // If parsing throws, the exception is only printed, and the loop below adds just
                // the public parameters.
                try {
                    Type type = new TypeToken<HashMap>() {}.getType();
                    HashMap<String, String> objectList = (HashMap<String, String>) ZljUtils.getUtil(IGsonUtil.class).fromJson(bodyString,type);
                    if (null != objectList){
                        publicParams.putAll(objectList);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                for(String key : publicParams.keySet())
                {
                    final String value = publicParams.get(key);
                    if (publicParams.get(key)!=null)
                    {
                        builder.addFormDataPart(key, publicParams.get(key));
                    }
                }

                if (moduleServices != null) {
                    builder.addFormDataPart("x_group_id", moduleServices.getConfigName());
                }

                if (channelId != null && isUtmEnabled()) {
                    builder.addFormDataPart("x_utm", channelId);
                }

                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.method("POST", builder.build());
                request = requestBuilder.build();
            }
        }
        return chain.proceed(request);
    }
}
