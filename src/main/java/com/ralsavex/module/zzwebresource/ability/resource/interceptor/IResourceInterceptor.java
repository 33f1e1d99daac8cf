/*
 * Contract for answering a WebView resource request, given as a url or a request object, with a
 * local response or null.
 */
package com.ralsavex.module.zzwebresource.ability.resource.interceptor;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface IResourceInterceptor {
    /**
     * 拦截 WebView 的资源请求，命中离线资源时返回本地响应。
     */
    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    /**
     * 拦截 WebView 的资源请求，命中离线资源时返回本地响应。
     */
    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);
}
