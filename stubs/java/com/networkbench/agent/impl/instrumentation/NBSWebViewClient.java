// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the
// WebViewClient base class that instrumented web view clients extend.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A plain WebViewClient that also records finished page loads. */
public class NBSWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        HookLog.record("web page finished " + url);
        super.onPageFinished(view, url);
    }
}
