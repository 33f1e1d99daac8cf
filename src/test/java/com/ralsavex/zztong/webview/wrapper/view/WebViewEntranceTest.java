package com.ralsavex.zztong.webview.wrapper.view;

import android.net.Uri;
import android.webkit.CookieManager;

import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager;
import com.ralsavex.zztong.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: the web route opens the container page, which loads the URL (with its tt id) after the whitelist check and the app's cookies. */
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
}
