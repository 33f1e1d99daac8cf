package com.ralsavex.module.webview.container;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.R;
import com.ralsavex.module.privacy.permission.resulthandler.ResultHandlerActivity;
import com.ralsavex.module.webview.container.buz.bridge.ZZWebBridge;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;
import com.ralsavex.zzrouter.core.ZZRouter;
import com.ralsavex.zztong.ZZApplication;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import standin.StandInServer;

import static com.ralsavex.zztong.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the web container's jobs: starts the stand-in server, boots the app as its splash does after
 * consent (ClassCenter's boots, WebViewBoot among them), opens pages through the app's web route and calls native
 * methods as a page's script would, through the interface the container registered on its WebView.
 */
public final class WebPageHarness implements AutoCloseable {

    /** A page on a host of the server's API whitelist ({@code web.whitelist.hosts} in data.json). */
    public static final String PAGE = "https://app.market.example/standin/p5.html";

    public final StandInServer server;
    public final Application app;
    /** The server's state folder (its uploads/ and logs/). */
    public final Path state;
    private int calls;
    /** The page open() started last, for a test that recreates it. */
    public ActivityController<? extends Activity> controller;

    public WebPageHarness(Path dataFile) throws Exception {
        state = Files.createTempDirectory("standin-web");
        server = StandInServer.start(dataFile, state);
        app = RuntimeEnvironment.getApplication();
        ZZPrivacy.privacyPolicy().acceptPrivacyPolicy();
        ((ZZApplication) app).initSdkAndModules();
    }

    public WebPageHarness() throws Exception {
        this(Path.of("stubs/server/data.json"));
    }

    /** Follows zztong://jump/core/web/jump?url=... from a screen and runs the page it starts until its WebView loaded. */
    public BaseWebContainerActivity open(String url) throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZZRouter.parseUrl("zztong://jump/core/web/jump?url=" + Uri.encode(url)).navigation(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(page, intent).setup();
        BaseWebContainerActivity activity = (BaseWebContainerActivity) controller.get();
        settle(() -> shadowOf(webView(activity)).getLastLoadedUrl() != null, 10_000);
        return activity;
    }

    /** A page's permission is explained in the privacy module's scene dialog; the user agrees there. */
    public static void agreeToPermissionScene(BaseWebContainerActivity page) {
        Intent scene = shadowOf(page).getNextStartedActivity();
        assertEquals(ResultHandlerActivity.class.getName(), scene.getComponent().getClassName());
        FragmentActivity handler = Robolectric.buildActivity(ResultHandlerActivity.class, scene).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) handler.getSupportFragmentManager().getFragments().get(0)).getView()
                .findViewById(R.id.privacy_dialog_operate_two_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static WebContainerLayout layout(BaseWebContainerActivity activity) {
        return activity.getWebContainerFragment().getWebContainerLayout();
    }

    public static WebView webView(BaseWebContainerActivity activity) {
        return layout(activity).getWebView();
    }

    /**
     * Calls window.ralsavexMApplication.executeCmd(method, params) as the page would and returns the script the
     * container ran back into the page ("javascript:callback('state', {...})"), or null if none came.
     */
    public String call(BaseWebContainerActivity activity, String method, String params) throws Exception {
        return await(activity, send(activity, method, params));
    }

    /** Calls the method from the bridge's own thread, as a page does, and returns the callback name it passed. */
    public String send(BaseWebContainerActivity activity, String method, String params) throws Exception {
        String callback = "p5cb" + (++calls);
        executeCmd(webView(activity), method, new JSONObject(params).put("callback", callback).toString());
        return callback;
    }

    /** Calls window.ralsavexMApplication.executeCmd(method, json) on the page in view, from the bridge's own thread. */
    public static void executeCmd(WebView view, String method, String json) throws InterruptedException {
        ZZWebBridge bridge = (ZZWebBridge) shadowOf(view).getJavascriptInterface("ralsavexMApplication");
        Thread page = new Thread(() -> bridge.executeCmd(method, json), "JavaBridge");
        page.start();
        page.join();
    }

    /** Waits for the container to run the callback back into the page; null if it did not within 10 s. */
    public String await(BaseWebContainerActivity activity, String callback) throws Exception {
        ShadowWebView web = shadowOf(webView(activity));
        String head = "javascript:" + callback + "(";
        settle(() -> web.getLastEvaluatedJavascript() != null && web.getLastEvaluatedJavascript().startsWith(head), 10_000);
        String js = web.getLastEvaluatedJavascript();
        return js != null && js.startsWith(head) ? js : null;
    }

    /**
     * Fetches url as the page's WebView would (its main page when url is the page's URL, else a resource of it) and
     * tells the page's WebViewClient how it went: onReceivedError for an unknown host, onReceivedHttpError for an
     * error answer, onPageFinished when the main page came.
     */
    public static void load(BaseWebContainerActivity activity, String url) throws Exception {
        WebView view = webView(activity);
        WebViewClient client = shadowOf(view).getWebViewClient();
        boolean main = url.equals(view.getUrl());
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return main; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                client.onReceivedHttpError(view, request, new WebResourceResponse("text/html", "utf-8", response.code(), response.message(), Map.of(), null));
            } else if (main) {
                client.onPageFinished(view, url);
            }
        } catch (UnknownHostException e) {
            client.onReceivedError(view, request, new WebResourceError() {
                public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
                public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
            });
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        server.stop();
    }
}
