/*
 * Runs the staff and shopkeeper login screens against StandInServer. setUp initialises MMKV, the
 * utils and the privacy module by hand under a plain Application, then starts the server in a
 * temporary folder. Most tests follow the same sequence: type phone numbers, tick the privacy box
 * and ask for a code. They then read the code the server issued through lastCode, type it, log in,
 * and check what LoginInfo and MMKV keep. Other tests cover the slide captcha under the full
 * ZZApplication, a request with no network, and refilling of saved numbers.
 */
package com.ralsavex.zztong.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obralix.zljutils.ZljUtils;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.module.zljutils.init.ZLJUtilBoot;
import com.ralsavex.zztong.R;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.ZZApplication;
import com.ralsavex.zztong.mvp.login.activity.LoginShopperActivity;
import com.ralsavex.zztong.mvp.login.activity.LoginStuffActivity;
import com.ralsavex.zztong.mvp.login.info.LoginInfo;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * The staff and shopkeeper login screens get an SMS code from the stand-in server
 * (after the slide captcha page for a phone the server flags), log in with it and keep the session
 * the server issued; the shopkeeper screen's agreement line links its agreements.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // What the storage, utils and privacy boots set up before these screens run.
        MMKV.initialize(app);
        ZLJUtilBoot.init(app, false);
        ZljUtils.init(app);
        ZZPrivacy.init(app);
        server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * This polls up to 200 rounds with 50 ms sleeps, about 10 seconds in all, idling the main
     * looper each round so work posted to it runs. If the condition is still false after that, the
     * test fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * The privacy box is ticked before the code is requested. codeTel is the number the server
     * sent the code to; for staff that is the et_phone_number_sun number, not the main one.
     */
    private void logIn(Activity activity, String codeTel) throws InterruptedException {
        activity.findViewById(R.id.iv_privacy).performClick();
        activity.findViewById(R.id.tv_get_code).performClick();
        // The code view counts down once the screen has kept the send answer (the code's id).
        waitFor(() -> activity.findViewById(R.id.tv_count_down_time).getVisibility() == View.VISIBLE);
        type(activity, R.id.et_code, server.lastCode(codeTel));
        activity.findViewById(R.id.tv_login).performClick();
        // A successful login finishes the screen, so finishing marks the end of the flow.
        waitFor(activity::isFinishing);
    }

    /**
     * Every screen here is opened with FALSE, the value the chooser passes when it opens the staff
     * login.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_extra_need_go_main", "FALSE");
    }

    @Test
    public void staffLogsInWithMainPhoneAndCode() throws Exception {
        Activity activity = Robolectric.buildActivity(LoginStuffActivity.class, intent(LoginStuffActivity.class)).setup().get();
        type(activity, R.id.et_phone_number, "13800000000");
        type(activity, R.id.et_phone_number_sun, "13800000001");
        // The code was sent to the et_phone_number_sun number, so lastCode is read for that
        // number.
        logIn(activity, "13800000001");

        assertTrue(LoginInfo.INSTANCE.isLoggedIn());
        // The false default means a missing key fails the check, so the staff login must have
        // stored key_is_child as true. The uid and child uid asserted below are the ones the
        // server data holds.
        assertTrue(ZljUtils.getMmkvUtil().getBoolean("key_is_child", false));
        assertEquals("31000000001", ZljUtils.getMmkvUtil().getString("key_uid", ""));
        assertEquals("32000000011", LoginInfo.INSTANCE.getChildUid());
        assertFalse(ZljUtils.getMmkvUtil().getString("key_child_ppu", "").isEmpty());
    }

    /** The numbers saved at the last login are filled in, and the screen reacts to them as to typed ones. */
    @Test
    public void savedNumbersAreFilledInAndTakenAsTyped() {
        // The numbers are saved before the screen is built, so filling them in happens during its
        // creation.
        LoginInfo.INSTANCE.savePhoneNumbers("13800000000", "13800000001");
        Activity activity = Robolectric.buildActivity(LoginStuffActivity.class, intent(LoginStuffActivity.class)).setup().get();
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.et_phone_number_sun)).getText().toString());
        // Both delete icons are visible, which is what typed text produces, so the filled-in text
        // went through the same path.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_phone_number_delete).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_phone_number_delete_sun).getVisibility());
    }

    /** A code asked for with no network leaves the screen usable: the loading dialog goes away. */
    @Test
    public void codeAskedWithoutNetworkDoesNotBlockTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // With no active network info, the app sees itself as offline when the code is requested.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(LoginStuffActivity.class, intent(LoginStuffActivity.class)).setup().get();
        type(activity, R.id.et_phone_number, "13800000000");
        type(activity, R.id.et_phone_number_sun, "13800000001");
        activity.findViewById(R.id.iv_privacy).performClick();
        activity.findViewById(R.id.tv_get_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the one the code request showed; after idling, it must be dismissed
        // rather than left blocking the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(application = ZZApplication.class)
    public void staffPassesTheSlideCaptchaAndTheCodeIsSent() throws Exception {
        // The captcha is a web page, so the app's modules run as after consent (the web container among them).
        ZZPrivacy.privacyPolicy().acceptPrivacyPolicy();
        ((ZZApplication) RuntimeEnvironment.getApplication()).initSdkAndModules();
        Activity activity = Robolectric.buildActivity(LoginStuffActivity.class, intent(LoginStuffActivity.class)).setup().get();
        type(activity, R.id.et_phone_number, "13800000000");
        type(activity, R.id.et_phone_number_sun, "13800000002");
        activity.findViewById(R.id.iv_privacy).performClick();
        activity.findViewById(R.id.tv_get_code).performClick();

        // This phone must pass a slide first: the screen opens the captcha page the server named (data.json captchaHost).
        assertTrue(TestSession.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult captcha = shadowOf(activity).getNextStartedActivityForResult();
        // The captcha page is expected under request code 3, and its result is handed back under
        // that same request below.
        assertEquals(3, captcha.requestCode);
        // The class is taken from the Intent rather than named, so the test follows whichever
        // container the route picks, as long as it is a BaseWebContainerActivity.
        Class<? extends Activity> screen = Class.forName(captcha.intent.getComponent().getClassName()).asSubclass(Activity.class);
        BaseWebContainerActivity page = (BaseWebContainerActivity) Robolectric.buildActivity(screen, captcha.intent).setup().get();
        WebView view = WebPageHarness.webView(page);
        // The page loads asynchronously, so the test waits for a url before parsing it.
        assertTrue(TestSession.await(() -> shadowOf(view).getLastLoadedUrl() != null));

        // What the page's script does on a full slide: the server checks it, and the page tells the app.
        Uri url = Uri.parse(shadowOf(view).getLastLoadedUrl());
        assertEquals("m.shop.example", url.getHost());
        // The sessionid and mobile the page was opened with are sent to the server's verify
        // endpoint, as the page's script would send them, so the server counts this slide as
        // passed.
        String sid = url.getQueryParameter("sessionid");
        JsonObject verified;
        // The call blocks on the test thread, and try-with-resources closes the Response once its
        // body has been read.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("https://m.shop.example/standin/captcha/verify?sessionid="
                + sid + "&mobile=" + url.getQueryParameter("mobile")).build()).execute()) {
            verified = JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
        // result mirrors the page's callback payload. It carries isSuccess "1", the server's
        // errMsg as tip, the same sessionid, and the successtoken from respData.
        JsonObject result = new JsonObject();
        result.addProperty("callback", "standinSlideCb");
        result.addProperty("isSuccess", "1");
        result.addProperty("tip", verified.get("errMsg").getAsString());
        result.addProperty("sessionid", sid);
        result.addProperty("successtoken", verified.getAsJsonObject("respData").get("successtoken").getAsString());
        // notifySlideResult is the command the page sends to the app; the page then finishes with
        // a result.
        WebPageHarness.executeCmd(view, "notifySlideResult", result.toString());
        assertTrue(TestSession.await(page::isFinishing));

        // Robolectric does not pass results between activities by itself, so the page's result
        // code and Intent are fed to the login screen under the original request.
        shadowOf(activity).receiveResult(captcha.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(TestSession.await(() -> activity.findViewById(R.id.tv_count_down_time).getVisibility() == View.VISIBLE));
        // A code exists for this phone only if the send went through after the slide was passed.
        assertNotNull(server.lastCode("13800000002"));
    }

    @Test
    public void shopkeeperLogsInWithPhoneAndCode() throws Exception {
        Activity activity = Robolectric.buildActivity(LoginShopperActivity.class, intent(LoginShopperActivity.class)).setup().get();
        TextView privacy = activity.findViewById(R.id.tv_privacy);
        assertEquals("我已阅读并同意示例商用户协议以及示例商隐私政策", privacy.getText().toString());
        Spanned line = (Spanned) privacy.getText();
        // The first clickable span must cover exactly the user-agreement text, and clicking it
        // must open that agreement's page in a VIEW intent.
        ClickableSpan agreement = line.getSpans(0, line.length(), ClickableSpan.class)[0];
        assertEquals("示例商用户协议", line.subSequence(line.getSpanStart(agreement), line.getSpanEnd(agreement)).toString());
        agreement.onClick(privacy);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().startsWith("https://m.shop.example/activity/magic/661e32190a34fd007e1183f1/"));

        type(activity, R.id.et_phone_number, "13900000000");
        logIn(activity, "13900000000");

        assertTrue(LoginInfo.INSTANCE.isLoggedIn());
        // The true default means a missing key fails the check, so key_is_child must be stored as
        // false for a shopkeeper.
        assertFalse(ZljUtils.getMmkvUtil().getBoolean("key_is_child", true));
        assertEquals("31000000002", LoginInfo.INSTANCE.getCurrentUid());
        // A null default makes this pass only if some ppu was actually stored.
        assertNotNull(ZljUtils.getMmkvUtil().getString("key_ppu", null));
        assertEquals("13900000000", ZljUtils.getMmkvUtil().getString("key_main_phone_number", ""));
    }
}
