/*
 * Callback contract that hands a raw OkHttp Response to its implementer.
 */
package com.ralbenor.platformsdk.logic.core.http.callback;

import okhttp3.Response;

public interface IResponseCallback {
    void onResponse(Response response);
}
