// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the wrappers
// that the agent's build plugin puts around WebView loading calls. Each makes the real call.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Loads into the given view exactly as the wrapped WebView method would. */
public class NBSWebLoadInstrument {

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }

    /**
     * view is a WebView, or any other view type (such as a layout wrapping a web view) that has a
     * public loadDataWithBaseURL(String, String, String, String, String) method, which is then
     * called by reflection.
     *
     * @throws IllegalArgumentException if view has no such method
     */
    public static void loadDataWithBaseURL(Object view, String baseUrl, String data, String mimeType,
            String encoding, String historyUrl) {
        if (view instanceof WebView) {
            ((WebView) view).loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            return;
        }
        if (view == null) {
            throw new NullPointerException("view");
        }
        Method method;
        try {
            method = view.getClass().getMethod("loadDataWithBaseURL", String.class, String.class, String.class,
                    String.class, String.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(view.getClass().getName() + " has no loadDataWithBaseURL", e);
        }
        try {
            method.invoke(view, baseUrl, data, mimeType, encoding, historyUrl);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
