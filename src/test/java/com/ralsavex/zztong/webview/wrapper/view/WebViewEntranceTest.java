package com.ralsavex.zztong.webview.wrapper.view;

import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager;
import com.ralsavex.module.webview.container.util.WebViewUtils;
import com.ralsavex.zztong.R;
import com.ralsavex.zztong.TestSession;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web route opens the container page, which loads the URL (with its tt id) after the whitelist check and the app's cookies; a failing page shows the error widget, a failing certificate the prompt. */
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

    /** A page whose certificate fails asks the user: 查看证书 shows the certificate, 继续访问 proceeds, 取消 cancels. */
    @Test
    public void aCertificateErrorPromptsToViewTheCertificateProceedOrCancel() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            HttpsURLConnection https = (HttpsURLConnection) new URL(WebPageHarness.PAGE).openConnection();
            https.getResponseCode();
            SslCertificate certificate = new SslCertificate((X509Certificate) https.getServerCertificates()[0]);
            SslError error = new SslError(SslError.SSL_UNTRUSTED, certificate, WebPageHarness.PAGE);
            List<String> answers = new ArrayList<>();
            SslErrorHandler handler = new SslErrorHandler() {
                @Override public void proceed() { answers.add("proceed"); }
                @Override public void cancel() { answers.add("cancel"); }
            };

            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);
            View prompt = certificatePrompt(page, error, handler);
            assertNotNull(TestSession.withText(prompt, "该证书由不被信任的授权中心颁发, 确定继续访问吗？"));
            TestSession.withText(prompt, "查看证书").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment detail = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("titleContentTopAndBottomTwoBtnTypeLeft");
            View card = detail.getDialog().getWindow().getDecorView();
            assertNotNull(TestSession.withText(card, "安全证书"));
            String text = ((TextView) card.findViewById(R.id.common_dialog_content_text)).getText().toString();
            assertTrue(text, text.startsWith("颁发给：" + certificate.getIssuedTo().getCName()));
            assertTrue(answers.isEmpty());
            TestSession.withText(prompt, "继续访问").performClick();
            assertEquals(List.of("proceed"), answers);

            // Another page's delegate has no choice stored: it asks again, and 取消 cancels.
            TestSession.withText(certificatePrompt(web.open(WebPageHarness.PAGE), error, handler), "取消").performClick();
            assertEquals(List.of("proceed", "cancel"), answers);
        }
    }

    /** On Android 4.4.4 a WeChat Pay link is first followed through a script page whose string holds the link as it came. */
    @Test
    public void onAndroid444AWeChatPayLinkIsFollowedThroughAScriptHoldingTheLinkAsItCame() throws Exception {
        ShadowBuild.setVersionRelease("4.4.4");
        try (WebPageHarness web = new WebPageHarness()) {
            WebView view = WebPageHarness.webView(web.open(WebPageHarness.PAGE));
            String pay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx1&note=\"p5\"";
            assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, pay));
            String data = shadowOf(view).getLastLoadDataWithBaseURL().data;
            String literal = data.substring("<script>window.location.href=".length(), data.length() - ";</script>".length());
            assertEquals(pay, new JSONArray("[" + literal + "]").getString(0));
        }
    }

    /** The prompt for a WebView that cannot be made closes the copy restored when its screen is recreated. */
    @Test
    public void theWebViewErrorPromptClosesWhenItsScreenIsRecreated() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);
            WebViewUtils.INSTANCE.showLoadWebViewErrorDialogIfNeed(WebPageHarness.layout(page).getHost());
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(page.getSupportFragmentManager().findFragmentByTag("LoadWebViewErrorDialog"));

            web.controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(((BaseWebContainerActivity) web.controller.get()).getSupportFragmentManager().findFragmentByTag("LoadWebViewErrorDialog"));
        }
    }

    /** Reports the certificate error as the page's WebView does and returns the prompt it shows. */
    private static View certificatePrompt(BaseWebContainerActivity page, SslError error, SslErrorHandler handler) {
        WebView view = WebPageHarness.webView(page);
        shadowOf(view).getWebViewClient().onReceivedSslError(view, handler, error);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("CertificateDialog");
        return prompt.getDialog().getWindow().getDecorView();
    }
}
