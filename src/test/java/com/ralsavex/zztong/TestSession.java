/*
 * Static helpers for other tests. boot repeats what the app's boots set up. logIn obtains a code
 * and logs a merchant in over HTTP with OkHttp, then stores the result the way the app does.
 * logInOnStaffScreen drives LoginStuffActivity with the code the server sent. withText searches a
 * view tree for a given text. await and settle alternate running the main looper with real sleeps,
 * so that background threads can deliver their results.
 */
package com.ralsavex.zztong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obralix.zljutils.ZljUtils;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.module.manager.config.center.AppInfo;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.zljutils.init.ZLJUtilBoot;
import com.ralsavex.zztong.module.router.ZZRouterBoot;
import com.ralsavex.zztong.mvp.login.activity.LoginStuffActivity;
import com.ralsavex.zztong.mvp.login.bean.LoginBean;
import com.ralsavex.zztong.mvp.login.info.LoginInfo;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.Robolectric;
import standin.StandInServer;

/**
 * What the app's boots set up before its screens run (storage, utils, privacy, the route table
 * that ZZRouterBoot loads from RouteConfig), and a merchant's login against the stand-in server,
 * kept as the login screens keep it.
 */
public final class TestSession {
    private TestSession() {
    }

    public static void boot(Application app) {
        // Under ShadowMMKV, any mmkvWithID call made before this one throws, so MMKV is
        // initialised first.
        MMKV.initialize(app);
        ZLJUtilBoot.init(app, false);
        ZljUtils.init(app);
        ZZPrivacy.init(app);
        // The route table as the app's start loads it: ZZRouterBoot with the config ZZApplication builds.
        new ZZRouterBoot().execute(ModuleConfig.createBuilder().application(app)
                .setProperty(AppInfo.Key.INSTANCE.APP_CODE_NAME(), "zztong").build());
    }

    /** Logs the shopkeeper of this phone in with the code the server sent, as LoginShopperActivity does. */
    public static void logIn(StandInServer server, String tel) throws Exception {
        OkHttpClient http = new OkHttpClient();
        // The validation code id comes from respData.validationCodeId; the code itself is then
        // read from the server with lastCode for the same number.
        String id = get(http, "https://app.platform.example/zz/transfer/getvalidationcode?tel=" + tel)
                .getAsJsonObject("respData").get("validationCodeId").getAsString();
        JsonObject bean = get(http, "https://merchant.platform.example/checklogin?tel=" + tel + "&id=" + id
                + "&code=" + server.lastCode(tel)).getAsJsonObject("respData");
        LoginBean login = new Gson().fromJson(bean, LoginBean.class);
        // Drops the first and last characters of ppu: a ppu of length 6 keeps characters 1 to 4.
        login.setPpu(login.getPpu().substring(1, login.getPpu().length() - 1));
        // The login is stored as JSON under "key_login_data" and also pushed into LoginInfo, so
        // the stored and in-memory logins agree.
        ZljUtils.getMmkvUtil().putString("key_login_data", new Gson().toJson(login));
        LoginInfo.INSTANCE.updateLoginData(login);
    }

    /**
     * Logs a staff member in on the staff login screen as a user does (consent, code from the server,
     * login) and returns the screen it started next.
     */
    public static Intent logInOnStaffScreen(Application app, StandInServer server, String tel, String childTel) throws Exception {
        Activity login = Robolectric.buildActivity(LoginStuffActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone_number)).setText(tel);
        ((TextView) login.findViewById(R.id.et_phone_number_sun)).setText(childTel);
        // Consent is given before the code is requested.
        login.findViewById(R.id.iv_privacy).performClick();
        login.findViewById(R.id.tv_get_code).performClick();
        // The countdown view becoming visible is taken as the sign that the code request went
        // through; only then is the server's code for childTel typed in.
        if (!await(() -> login.findViewById(R.id.tv_count_down_time).getVisibility() == View.VISIBLE)) {
            throw new AssertionError("no login code was sent");
        }
        ((TextView) login.findViewById(R.id.et_code)).setText(server.lastCode(childTel));
        login.findViewById(R.id.tv_login).performClick();
        // A finishing login activity is taken as a successful login; the screen it opens is read
        // from the application's queue of started intents.
        if (!await(login::isFinishing)) {
            throw new AssertionError("the staff login did not finish");
        }
        return shadowOf(app).getNextStartedActivity();
    }

    private static JsonObject get(OkHttpClient http, String url) throws Exception {
        try (Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
            // The whole body is read as a string and parsed as a JSON object; try-with-resources
            // closes the response.
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** The first view under v whose text is the given text, or null. */
    public static View withText(View v, String text) {
        // A parent is checked before its children, depth-first, and the first match wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the main looper while background work (network) goes on, until done or 15 s. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        // Settles for up to 15 s, then idles once more so that callbacks posted by the last
        // background result run before the final check.
        settle(done, 15_000);
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Runs the main looper, letting background work (network, IO dispatchers) finish, until done or timeout. */
    public static void settle(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // The deadline is wall-clock time. Each round advances the looper 50 ms and sleeps 20 ms
        // of real time, so a 300 ms settle fits about 15 rounds at most. The do-while runs at
        // least one round even when the timeout is 0.
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
