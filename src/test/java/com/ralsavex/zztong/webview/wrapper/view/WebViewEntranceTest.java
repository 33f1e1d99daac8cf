package com.ralsavex.zztong.webview.wrapper.view;

import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager;
import com.ralsavex.zztong.R;
import com.ralsavex.zztong.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: the web route opens the container page, which loads the URL (with its tt id) after the whitelist check and the app's cookies; a failing page shows the error widget. */
@RunWith(RobolectricTestRunner.class)
public class WebViewEntranceTest {

    @Test
    public void webRouteOpensTheContainerWhichLoadsTheUrlWithTheAppsCookies() throws Exception {
        String url = "https://m.shop.example/standin/p5.html?from=p5";
        try (WebPageHarness web = new WebPageHarness()) {
            // The first container's WebView asks the server for the host lists; the page is opened once they are in.
            web.open(WebPageHarness.PAGE);
            TestSession.settle(() -> WhiteListManager.getInstance().endWithCookieDomain("m.shop.example") != null, 10_000);

            BaseWebContainerActivity page = web.open(url);
            assertEquals(WebContainerActivity.class, page.getClass());
            String loaded = shadowOf(WebPageHarness.webView(page)).getLastLoadedUrl();
            assertTrue(loaded, loaded.startsWith(url));
            // m.shop.example is on the server's list of hosts whose URLs get the container's tt id.
            assertEquals(WebPageHarness.layout(page).getUniqueId(), Uri.parse(loaded).getQueryParameter("tt"));

            String domain = WhiteListManager.getInstance().endWithCookieDomain("m.shop.example");
            String cookies = CookieManager.getInstance().getCookie(domain);
            assertNotNull(cookies);
            assertTrue(cookies, cookies.contains("channelid=unknown"));
        }
    }

    /** A page that fails to load (404, unknown host) shows the error widget over it; 重新加载 once it is served shows the page. */
    @Test
    public void aPageThatFailsToLoadShowsTheErrorWidgetUntilReloadedOnceServed() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            // The stand-in has nothing at this path yet: it answers 404.
            String url = "https://app.market.example/standin/p24.htm";
            BaseWebContainerActivity page = web.open(url);
            WebView view = WebPageHarness.webView(page);
            WebPageHarness.load(page, view.getUrl());
            View widget = page.findViewById(R.id.error_widget);
            assertEquals(View.VISIBLE, widget.getVisibility());
            assertEquals("404 Not Found", ((TextView) widget.findViewById(R.id.error_message)).getText().toString());

            // The page is put on the stand-in (it keeps what is PUT); 重新加载 hides the widget and loads it again.
            new OkHttpClient().newCall(new Request.Builder().url(url).put(RequestBody.create("<p>p24</p>", null)).build()).execute().close();
            widget.findViewById(R.id.error_reload).performClick();
            assertEquals(1, shadowOf(view).getReloadInvocations());
            WebPageHarness.load(page, view.getUrl());
            assertEquals(View.GONE, widget.getVisibility());
            // An image of the page that fails shows no widget.
            WebPageHarness.load(page, "https://img.nohost.market.example/p24.png");
            assertEquals(View.GONE, widget.getVisibility());

            BaseWebContainerActivity lost = web.open("https://nohost.market.example/p24.html");
            WebPageHarness.load(lost, WebPageHarness.webView(lost).getUrl());
            View lostWidget = lost.findViewById(R.id.error_widget);
            assertEquals(View.VISIBLE, lostWidget.getVisibility());
            assertEquals("net::ERR_NAME_NOT_RESOLVED", ((TextView) lostWidget.findViewById(R.id.error_message)).getText().toString());
            lostWidget.findViewById(R.id.error_close).performClick();
            assertEquals(View.GONE, lostWidget.getVisibility());
        }
    }
}
