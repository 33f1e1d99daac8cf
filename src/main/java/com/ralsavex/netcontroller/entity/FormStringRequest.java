/*
 * Adapts a request entity to a Volley string request: the method, URL, body and headers all come
 * from the entity, with a 50-second timeout, no retries and no caching. An optional listener sees
 * the raw NetworkResponse before Volley decodes it into a string.
 */
package com.ralsavex.netcontroller.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;

import java.util.Collections;
import java.util.Map;

/**
 *  用于自定义 Http 请求体的形式，该请求用于获取简单文档响应（简单字符串）；若需要修改一些请求信息，可以 extends 该类，重写具体需要修改的方法。
 *
 */
public class FormStringRequest extends StringRequest {
    /**
     * When it carries a patch for a method, PatchProxy returns the patch's result and that
     * method's body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private IRequestEntity entity;

    /**
     * May stay null. It can be set at any time before the response is parsed.
     */
    private NetworkResponseListener networkResponseListener;

    /**
     * 设置响应 NetworkResponse 的监听回调
     *
     * @param listener 响应 NetworkResponse 的监听回调
     */
    public void setNetworkResponseListener(NetworkResponseListener listener){
        networkResponseListener = listener;
    }

    public FormStringRequest(@NonNull IRequestEntity entity, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The method and URL are read once, here. A null method becomes Volley's POST id 1, and
        // the GET query built by entity.getUrl is fixed at construction, so later entity changes
        // do not alter them.
        super(entity.getMethod() == null ? 1 :entity.getMethod().getMethodId(), entity.getUrl(), listener, errorListener);

        this.entity = entity;
        // 设置超时时间是 50s
        setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1f));
        // Zero retries with a backoff multiplier of 1 means one timed-out attempt fails the
        // request. Responses are neither read from nor stored in Volley's cache.
        setShouldCache(false);
    }

    @Override
    public byte[] getBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9732, new Class[0],
                byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // Read when Volley sends the request, not at construction. A null body from the entity
        // sends no request body.
        return entity.getBody();
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9731, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // The entity's header map is returned as it is; an entity with no headers sends none
        // (Volley's stack copies the map, so it must not be null).
        Map<String, String> headers = entity.getHeaders();
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9733,
                new Class[]{NetworkResponse.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        // Called on Volley's network dispatcher thread before string decoding, so the listener
        // sees the raw status code, headers and bytes.
        if(networkResponseListener != null) {
            networkResponseListener.onNetworkResponse(response);
        }
        return super.parseNetworkResponse(response);
    }

    /**
     * 响应 NetworkResponse 的监听回调
     */
    public interface NetworkResponseListener {
        /**
         * The response is annotated nullable, so implementations must handle null.
         */
        void onNetworkResponse(@Nullable NetworkResponse response);
    }
}
