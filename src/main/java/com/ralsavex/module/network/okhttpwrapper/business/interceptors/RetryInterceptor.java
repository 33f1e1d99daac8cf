/*
 * Re-sends a request while the server keeps answering with a 5xx status, up to a fixed number of
 * extra attempts. It returns the last response whatever its code.
 */
package com.ralsavex.module.network.okhttpwrapper.business.interceptors;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    /**最大重试次数*/
    private final int maxRetry;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 5799, new Class[]{Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        Request request = chain.request();
        Response response = chain.proceed(request);
        // With maxRetry 2 and answers 503, 502, 500, proceed runs three times and the 500 is
        // returned. A zero or negative limit never retries. IOExceptions from proceed are not
        // caught and end the loop.
        int retryNum = 0;
        // 这里的判断，500-599，为5开头，都是服务器错误
        while ((response.code() >= 500 && response.code() <= 599)
                && retryNum < maxRetry) {
            // 最大尝试次数 maxRetry
            retryNum++;
            // 再次尝试
            response.close();
            // The rejected response was closed just above, releasing its body and connection
            // before the same request is sent again.
            response = chain.proceed(request);
        }
        return response;
    }

public static ChangeQuickRedirect changeQuickRedirect;
}
