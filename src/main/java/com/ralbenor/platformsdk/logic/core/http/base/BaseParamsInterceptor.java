/*
 * Appends shared request parameters to GET queries and to POST form or multipart bodies before
 * sending. The parameters are p=android, v from PlatformSdkConfig.appVersion, device_id unless the
 * host and path pass CdnRequestWhiteList, gid from the config module service when one is
 * registered, and x_utm only if isUtmEnabled returns true. The module service and channel are
 * resolved once in the constructor and reused for every request. Requests with other methods, and
 * POST bodies that are neither FormBody nor MultipartBody, pass through unchanged.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import com.obralix.zljutils.ZljUtils;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.PlatformSdkConfig;
import com.ralbenor.platformsdk.logic.core.http.cdn.whitelist.CdnRequestWhiteList;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseParamsInterceptor implements Interceptor {

    /**
     * This stays null when the UMENG_CHANNEL meta-data maps to no AppChannel via enumOf.
     */
    public String channelId;
    // x_utm 参数当前未启用
    public final boolean isUtmEnabled() {
        // This returns false, so the x_utm branches below never add the parameter.
        return false;
    }

    public BaseConfigModuleServices moduleServices;

    public BaseParamsInterceptor() {
        // The service is looked up once here; if the factory returns null, gid is left out of
        // every request.
        moduleServices = (BaseConfigModuleServices) ModuleServicesFactory.instance.getService("BaseConfigModuleServices");
        // 与 Umeng渠道对应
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

        if (request.method().equals("GET")) {
            HttpUrl.Builder builder = request.url().newBuilder();

            // CDN-eligible URLs skip only device_id. For example, a non-CDN GET to /list?page=2
            // becomes /list?page=2&device_id=<id>&p=android&v=<version>&gid=<name>.
            // addQueryParameter appends, so any p already in the URL is kept and a second one is
            // added.
            if (CdnRequestWhiteList.INSTANCE.isCdnEligible(request.url().host(), request.url().encodedPath())) {
                final String channel = "p";
                builder.addQueryParameter(channel, "android");
                final String versionName = "v";
                builder.addQueryParameter(versionName, PlatformSdkConfig.appVersion);
            } else {
                final String deviceIdName = "device_id";
                builder.addQueryParameter(deviceIdName, PlatformSdkConfig.deviceId);
                final String channel = "p";
                builder.addQueryParameter(channel, "android");
                final String versionName = "v";
                builder.addQueryParameter(versionName, PlatformSdkConfig.appVersion);
            }

            if (moduleServices != null) {
                builder.addQueryParameter("gid", moduleServices.getConfigName());
            }

            if (channelId != null && isUtmEnabled()) {
                builder.addQueryParameter("x_utm", channelId);
            }

            HttpUrl httpUrl1 = builder.build();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.url(httpUrl1);
            request = requestBuilder.build();
        } else if (request.method().equals("POST")) {
            RequestBody oldBody = request.body();
            // A FormBody cannot be edited in place. The existing fields are copied in order into a
            // new builder, and the shared fields are appended after them.
            if (oldBody instanceof FormBody) {
                FormBody.Builder builder = new FormBody.Builder();
                FormBody oldFormBody = (FormBody) request.body();
                final int oldParamSize = ((FormBody) request.body()).size();
                for (int i = 0; i < oldParamSize; i++) {
                    builder.add(oldFormBody.name(i), oldFormBody.value(i));
                }

                if (CdnRequestWhiteList.INSTANCE.isCdnEligible(request.url().host(), request.url().encodedPath())) {
                    final String channel = "p";
                    builder.add(channel, "android");
                    final String versionName = "v";
                    builder.add(versionName, PlatformSdkConfig.appVersion);
                } else {
                    final String deviceIdName = "device_id";
                    builder.add(deviceIdName, PlatformSdkConfig.deviceId);
                    final String channel = "p";
                    builder.add(channel, "android");
                    final String versionName = "v";
                    builder.add(versionName, PlatformSdkConfig.appVersion);
                }

                if (moduleServices != null) {
                    builder.add("gid", moduleServices.getConfigName());
                }

                if (channelId != null && isUtmEnabled()) {
                    builder.add("x_utm", channelId);
                }
                FormBody formBody = builder.build();
                Request.Builder requestBuilder = request.newBuilder();
                // This swaps in the new body and keeps the URL and headers of the original
                // request.
                requestBuilder.method("POST", formBody);
                request = requestBuilder.build();
            } else if (oldBody instanceof MultipartBody) {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                MultipartBody oldFormBody = (MultipartBody) request.body();
                final int oldParamSize = ((MultipartBody) request.body()).parts().size();
                // The new builder is forced to the form-data type. Copied parts keep their order,
                // the shared parts come after them, and p and v are always last.
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < oldParamSize; i++) {
                    builder.addPart(((MultipartBody) request.body()).parts().get(i));
                }

                // The same CDN rule as above applies: only device_id depends on the whitelist.
                if (!CdnRequestWhiteList.INSTANCE.isCdnEligible(request.url().host(), request.url().encodedPath())) {
                    final String deviceIdName = "device_id";
                    builder.addFormDataPart(deviceIdName, PlatformSdkConfig.deviceId);
                }

                if (moduleServices != null) {
                    builder.addFormDataPart("gid", moduleServices.getConfigName());
                }

                if (channelId != null && isUtmEnabled()) {
                    builder.addFormDataPart("x_utm", channelId);
                }

                final String channel = "p";
                builder.addFormDataPart(channel, "android");
                final String versionName = "v";
                builder.addFormDataPart(versionName, PlatformSdkConfig.appVersion);
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.method("POST", builder.build());
                request = requestBuilder.build();
            }
        }
        return chain.proceed(request);
    }
}
