/*
 * Volley HttpStack implementation marked deprecated; performRequest accepts a request plus extra
 * headers and returns null for every call, producing no HttpResponse.
 */
package com.ralsavex.netcontroller.volley;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

@Deprecated
public class OkHttpClientStack implements HttpStack {

    @Override
    public HttpResponse performRequest(@NonNull Request<?> request, @NonNull Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        return null;
    }
}
