package com.ralbenor.platformsdk.logic.core.http.base;

import android.text.TextUtils;

import com.obralix.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.http.PlatformSdkConfig;
import com.ralbenor.platformsdk.logic.core.http.PublicParamPools;
import com.ralbenor.platformsdk.logic.core.http.RequestIdMgr;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stamps every outgoing request with the shared User-Agent and a request id, and adds account and
 * device headers only for requests marked with an "urlname" header of "java".
 */
public class BaseHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder builder = new Request.Builder(request);
        // Removes any existing User-Agent first so the request carries only the configured value
        // and not a duplicate.
        builder.headers.e("User-Agent");
        builder.headers.a("User-Agent", PlatformSdkConfig.userAgent);

        String requestId = RequestIdMgr.getInstance().getRequestId();
        builder.headers.a("request-id", requestId);

        // Only the first "urlname" value counts; a missing header or an empty list skips every
        // java-only header below.
        List<String> urlNameList = request.headers.j("urlname");
        if (urlNameList != null && urlNameList.size() > 0 && "java".equals(urlNameList.get(0))) {
            //java项目的请求需要添加 allyId,Authorization

            String allyId = ZljUtils.storage().getString("key_app_site");
            if (!TextUtils.isEmpty(allyId)) {
                builder.headers.a("allyId", allyId);
            }
            //java 接口token
            String javaToken = ZljUtils.storage().getString("key_app_token");
            if (!TextUtils.isEmpty(javaToken)) {
                builder.headers.a("javaTokenByAccount", javaToken);
            }

            String token = ZljUtils.storage().getString("token");
            // Unlike allyId and javaToken, an empty but non-null token still yields the header, as
            // "Bearer " with nothing after it.
            if (token != null) {
                token = "Bearer " + token;
                builder.headers.a("Authorization", token);
            }

            // Each device parameter is sent only when the pool returns a non-empty value, so an
            // unset key adds no header at all.
            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xDeviceId"))) {
                String param = PublicParamPools.getInstance().getParam("xDeviceId");
                builder.headers.a("xDeviceId", param);
            }
            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xDeviceName"))) {
                String param = PublicParamPools.getInstance().getParam("xDeviceName");
                builder.headers.a("xDeviceName", param);
            }

            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xAppVersion"))) {
                String param = PublicParamPools.getInstance().getParam("xAppVersion");
                builder.headers.a("xAppVersion", param);
            }

            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xSystemType"))) {
                String param = PublicParamPools.getInstance().getParam("xSystemType");
                builder.headers.a("xSystemType", param);
            }
            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xAppFromDevice"))) {
                String param = PublicParamPools.getInstance().getParam("xAppFromDevice");
                builder.headers.a("xAppFromDevice", param);
            }
            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xSystemVersion"))) {
                String param = PublicParamPools.getInstance().getParam("xSystemVersion");
                builder.headers.a("xSystemVersion", param);
            }

            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xAppName"))) {
                String param = PublicParamPools.getInstance().getParam("xAppName");
                builder.headers.a("xAppName", param);
            }

            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xAppNetwork"))) {
                String param = PublicParamPools.getInstance().getParam("xAppNetwork");
                builder.headers.a("xAppNetwork", param);
            }
        }

        return chain.proceed(builder.b());
    }
}
