/*
 * Adds common headers to each outgoing OkHttp request before passing it down the chain. Every
 * request gets a single User-Agent from PlatformSdkConfig and a request-id from RequestIdMgr. Only
 * requests whose first "urlname" header value is "java" also get account, token and device
 * headers, read from ZljUtils storage and PublicParamPools. The response is not touched.
 */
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

public class BaseHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder();
        // addHeader appends rather than replaces, so the existing User-Agent is removed first to
        // leave exactly one value.
        builder.removeHeader("User-Agent");
        builder.addHeader("User-Agent", PlatformSdkConfig.userAgent);

        // This reads the id that RequestIdMgr holds at the moment of sending; no id is generated
        // here.
        String requestId = RequestIdMgr.getInstance().getRequestId();
        builder.addHeader("request-id", requestId);

        List<String> urlNameList = request.headers("urlname");
        // Only the first value decides. A request with no urlname header, or with a first value
        // other than exactly "java", skips the whole block and keeps just the two headers above.
        if (urlNameList != null && urlNameList.size() > 0 && "java".equals(urlNameList.get(0))) {
            //java项目的请求需要添加 allyId,Authorization

            String allyId = ZljUtils.storage().getString("key_app_site");
            if (!TextUtils.isEmpty(allyId)) {
                builder.addHeader("allyId", allyId);
            }
            //java 接口token
            String javaToken = ZljUtils.storage().getString("key_app_token");
            if (!TextUtils.isEmpty(javaToken)) {
                builder.addHeader("javaTokenByAccount", javaToken);
            }

            String token = ZljUtils.storage().getString("token");
            // Unlike the two checks above, this one only tests for null, so the header is sent
            // whenever a stored token exists; a token "abc" goes out as "Bearer abc".
            if (token != null) {
                token = "Bearer " + token;
                builder.addHeader("Authorization", token);
            }

            // Each pool value below is looked up twice, once for the empty check and once to send
            // it. A value the empty checker treats as empty leaves that header out.
            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xDeviceId"))) {
                String param = PublicParamPools.getInstance().getParam("xDeviceId");
                builder.addHeader("xDeviceId", param);
            }
            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xDeviceName"))) {
                String param = PublicParamPools.getInstance().getParam("xDeviceName");
                builder.addHeader("xDeviceName", param);
            }

            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xAppVersion"))) {
                String param = PublicParamPools.getInstance().getParam("xAppVersion");
                builder.addHeader("xAppVersion", param);
            }

            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xSystemType"))) {
                String param = PublicParamPools.getInstance().getParam("xSystemType");
                builder.addHeader("xSystemType", param);
            }
            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xAppFromDevice"))) {
                String param = PublicParamPools.getInstance().getParam("xAppFromDevice");
                builder.addHeader("xAppFromDevice", param);
            }
            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xSystemVersion"))) {
                String param = PublicParamPools.getInstance().getParam("xSystemVersion");
                builder.addHeader("xSystemVersion", param);
            }

            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xAppName"))) {
                String param = PublicParamPools.getInstance().getParam("xAppName");
                builder.addHeader("xAppName", param);
            }

            if (!ZljUtils.emptyChecker().isEmpty(PublicParamPools.getInstance().getParam("xAppNetwork"))) {
                String param = PublicParamPools.getInstance().getParam("xAppNetwork");
                builder.addHeader("xAppNetwork", param);
            }
        }

        return chain.proceed(builder.build());
    }
}
