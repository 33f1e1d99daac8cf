/*
 * Covers the three ways the container serves a page's network use. Ajax is carried by native
 * OkHttp through onAjaxRequest. Ajax is answered from a prefetch started when the page opened. A
 * template rendered on a page's request is handed to the next page whose URL matches. The
 * prerender test sets the phone's memory and resets WebPrerender's static load state before the
 * harness boots. It watches container lifecycles through a callback that is removed in finally.
 */
package com.ralsavex.module.webview.netproxy;

import android.app.ActivityManager;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.module.webview.container.helper.WebLifecycleMonitor;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;
import com.ralsavex.module.webview.prefetch.WebPrefetch;
import com.ralsavex.module.webview.prerender.PrerenderWebContainerHost;
import com.ralsavex.module.webview.prerender.WebPrerender;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page's ajax goes through onAjaxRequest to native OkHttp, or is answered from what the container prefetched
 * for the page; a page's prerender call renders a template that the next matching page takes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebNetProxyTest {

    @Test
    public void pageAjaxGoesThroughTheNativeProxyAndItsAnswerComesBack() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);

            // The server's echo answers what the request carried.
            String js = web.call(page, "onAjaxRequest", "{\"url\":\"https://app.market.example/__standin/echo?orderId=42\","
                    + "\"method\":\"GET\",\"headers\":{\"X-Page\":\"p5\"}}");

            assertTrue(js, js.contains("\"code\":\"0\""));
            assertTrue(js, js.contains("\"statusCode\":200"));
            // The header comes back with a lowercase name, so "x-page" is what is looked for.
            assertTrue(js, js.contains("native-proxy") && js.contains("x-page") && js.contains("orderId"));
        }
    }

    @Test
    public void ajaxForAConfiguredPrefetchUrlIsAnsweredFromThePrefetchCache() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            // The app has been running a while: the prefetch config (data.json web.prefetch) has come in.
            web.open(WebPageHarness.PAGE);
            // Waits up to 10 s for the prefetch config fetched during the first open to enable
            // WebPrefetch.
            TestSession.settle(WebPrefetch::isEnable, 10_000);
            // The order list's request needs login (needLogin "1"): the merchant is logged in.
            TestSession.logIn(web.server, "13800000000");

            // Loading the order page starts the request its config names, with the page's status.
            BaseWebContainerActivity page = web.open("https://m.shop.example/zzt/order?status=1");
            String js = web.call(page, "onAjaxRequest", "{\"url\":\"https://app.market.example/api/zzt/order/list?status=1\","
                    + "\"method\":\"GET\",\"headers\":{\"X-Page\":\"p5\"}}");

            // The answer is the one made for the prefetch request, which did not carry the page's own header.
            assertTrue(js, js.contains("\"statusCode\":200") && js.contains("/api/zzt/order/list") && js.contains("status"));
            // No "x-page" shows the answer came from the prefetch, not from a new request made
            // with the page's header.
            assertFalse(js, js.contains("x-page"));
        }
    }

    @Test
    public void prerenderCallAddsTheTemplateAndTheNextMatchingPageTakesIt() throws Exception {
        // A phone with 4 GB, which the config's memory tier (data.json web.prerender) gives a template pool; and a
        // fresh process, where the prerender config has not been loaded yet (Robolectric keeps static state).
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4096 shifted left by 20 is 4096 × 1,048,576 = 4,294,967,296 bytes, that is 4 GiB.
        memory.totalMem = 4096L << 20;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ReflectionHelpers.setStaticField(WebPrerender.class, "loadConfigState", 0);
        List<WebContainerLayout> rendered = new ArrayList<>();
        // Records only containers whose host is a PrerenderWebContainerHost, at their ON_CREATE.
        WebLifecycleMonitor.Callback watch = (layout, event) -> {
            if (event == Lifecycle.Event.ON_CREATE && layout.getHost() instanceof PrerenderWebContainerHost) rendered.add(layout);
        };
        WebLifecycleMonitor.Companion.addWebContainerLifecycleCallback(watch);
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);
            TestSession.settle(WebPrerender::isEnable, 10_000);

            String js = web.call(page, "startPreRenderTasks", "{\"tasks\":[{\"url\":\"https://app.market.example/standin/p5next.html\"}]}");
            // A "state" of "0" is the call's success answer.
            assertTrue(js, js.contains("\"state\":\"0\""));

            // The template page loads in a container of its own and tells it is ready, as a prerendered page does.
            TestSession.settle(() -> !rendered.isEmpty() && shadowOf(rendered.get(0).getWebView()).getLastLoadedUrl() != null, 10_000);
            WebContainerLayout template = rendered.get(0);
            Object ready = shadowOf(template.getWebView()).getJavascriptInterface("zzPreRender");
            // The method is called through reflection on the object's runtime class, since the
            // interface is only known as Object here. setAccessible allows the call even when that
            // class is not public.
            Method viewCreated = ready.getClass().getMethod("viewCreated", String.class);
            viewCreated.setAccessible(true);
            viewCreated.invoke(ready, shadowOf(template.getWebView()).getLastLoadedUrl());
            // After reporting ready, the template container is stopped and waits, up to 5 s here,
            // to be taken.
            TestSession.settle(() -> template.getLifecycleState() == Lifecycle.Event.ON_STOP, 5_000);

            // The URL shares the template's path and adds a query, which must still match.
            BaseWebContainerActivity next = web.open("https://app.market.example/standin/p5next.html?orderId=42");
            assertSame(template, WebPageHarness.layout(next));
            String bound = shadowOf(template.getWebView()).getLastEvaluatedJavascript();
            // The script run when the template is bound must tell the page
            // isHitPreRenderCache=true and pass its real URL with the query.
            assertTrue(bound, bound.contains("isHitPreRenderCache=true") && bound.contains("p5next.html?orderId=42"));
            // The taken page now belongs to the page that opened it.
            web.call(next, "close", "{}");
            // Closing through the taken page finishes the activity that opened it.
            assertTrue(next.isFinishing());
        } finally {
            // Removed in finally so the callback does not reach later tests that share the static
            // monitor.
            WebLifecycleMonitor.Companion.removeWebContainerLifecycleCallback(watch);
        }
    }
}
