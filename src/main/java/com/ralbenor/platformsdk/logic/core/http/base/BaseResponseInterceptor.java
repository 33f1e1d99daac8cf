/*
 * Passes each request on unchanged and, once the response arrives, hands that same Response to
 * every registered IResponseCallback in list order before returning it. Callers add callbacks to
 * the public list. An exception thrown by a callback leaves intercept without returning the
 * response.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import com.obralix.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.http.callback.IResponseCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class BaseResponseInterceptor implements Interceptor {

    public final List<IResponseCallback> callbacks = new ArrayList<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Response response = chain.proceed(chain.request());
        if (!ZljUtils.emptyChecker().isEmpty(this.callbacks)) {
            for (int i = 0; i < this.callbacks.size(); i++) {
                this.callbacks.get(i).onResponse(response);
            }
        }
        return response;
    }
}
