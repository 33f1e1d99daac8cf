/*
 * Boots the app's MMKV, utils, privacy, device-id and network modules against the Robolectric
 * application and stores a PPU and uid in MMKV. It then sends real OkHttp calls through
 * RetrofitMgr's clientV2 to a local echo server, whose JSON reply lists the cookies, params,
 * headers and method it received. From that echo the tests check that the client adds the stored
 * and extra cookies, the x_ params and the request-id and user-agent headers, in a GET query and
 * in a form POST body alike.
 */
package com.ralbenor.platformsdk.logic.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obralix.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.http.cookie.CookieFactory;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.module.deviceutil.impl.UtilExport;
import com.ralsavex.module.manager.config.center.AppInfo;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.zljutils.init.ZLJUtilBoot;
import com.ralsavex.zztong.module.boot.DeviceIdBoot;
import com.ralsavex.zztong.module.boot.NetworkBoot;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Path;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * Requests made through RetrofitMgr's client carry the app cookies, the request headers and
 * the shared x_ params its interceptors add (the version, device id and User-Agent that the network
 * boot sets), as the stand-in server receives them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetrofitMgrTest {
    /**
     * Working folder for the echo server, deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private String versionName;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV has to be initialized before any util writes to it, including the putString calls
        // below.
        MMKV.initialize(app);
        // What the utils and privacy boots set up before any request (the device id behind tk).
        ZLJUtilBoot.init(app, false);
        ZljUtils.init(app);
        ZZPrivacy.init(app);
        // The device-id and network boots with the properties ZZApplication gives them.
        versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        ModuleConfig config = ModuleConfig.createBuilder().application(app)
                .setProperty(AppInfo.Key.INSTANCE.APP_T(), AppInfo.Value.APP_T.INSTANCE.ZZ_ANDROID())
                .setProperty(AppInfo.Key.INSTANCE.VERSION_NAME(), versionName).build();
        new DeviceIdBoot().execute(config);
        new NetworkBoot().execute(config);
        // These MMKV values come back as cookies: key_ppu as PPU and key_uid as uid, as the first
        // test asserts.
        ZljUtils.getMmkvUtil().putString("key_ppu", "ppu-39");
        ZljUtils.getMmkvUtil().putString("key_uid", "3939");
        // The server loads its data from the stub file and works inside the temporary folder.
        server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath());
    }

    @After
    public void tearDown() {
        // Stopped after each test, so every test starts a server of its own.
        server.stop();
    }

    private JsonObject echo(Request request) throws Exception {
        // execute runs synchronously on the test thread, and try-with-resources closes the
        // response once its body is read.
        try (Response response = RetrofitMgr.getInstance().clientV2.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void getCarriesCookiesHeadersAndCommonParams() throws Exception {
        // own=1 is the caller's own query param, and it must survive alongside the x_ params the
        // client appends.
        JsonObject got = echo(new Request.Builder().url("https://b.platform.example/__standin/echo?own=1").build());

        JsonObject cookies = got.getAsJsonObject("cookies");
        assertEquals("ppu-39", cookies.get("PPU").getAsString());
        assertEquals("3939", cookies.get("uid").getAsString());
        assertEquals("189", cookies.get("t").getAsString());
        JsonObject params = got.getAsJsonObject("params");
        assertEquals("1", params.get("own").getAsString());
        assertEquals("zzt", params.get("x_app_name").getAsString());
        assertEquals("android", params.get("x_system_type").getAsString());
        assertEquals(versionName, params.get("x_app_version").getAsString());
        // Checking the device id is non-empty first keeps the equality below from passing with two
        // empty ids.
        assertFalse(UtilExport.DEVICE_TOKEN.getDeviceId().isEmpty());
        assertEquals(UtilExport.DEVICE_TOKEN.getDeviceId(), params.get("x_device_id").getAsString());
        JsonObject headers = got.getAsJsonObject("headers");
        // Only non-empty values are required of these headers; the test does not fix their exact
        // text.
        assertFalse(headers.get("request-id").getAsString().isEmpty());
        assertFalse(headers.get("user-agent").getAsString().isEmpty());
    }

    @Test
    public void extraCookiesGoWithTheRequest() throws Exception {
        // extraCookies is a static map that outlives the test, so the entry is removed in finally
        // even when an assertion fails.
        CookieFactory.saveExtraCookies(java.util.Collections.singletonMap("kid", "kid-39"));
        try {
            JsonObject got = echo(new Request.Builder().url("https://b.platform.example/__standin/echo").build());
            assertEquals("kid-39", got.getAsJsonObject("cookies").get("kid").getAsString());
        } finally {
            // Removing only kid leaves any other extra cookie in place.
            CookieFactory.extraCookies.remove("kid");
        }
    }

    @Test
    public void formPostGetsCommonParamsInItsBody() throws Exception {
        Request post = new Request.Builder().url("https://b.platform.example/__standin/echo")
                .post(new FormBody.Builder().add("own", "2").build()).build();
        // With a form body, the common params are expected among the body's fields, which the echo
        // also reports under params.
        JsonObject got = echo(post);

        JsonObject params = got.getAsJsonObject("params");
        assertEquals("POST", got.get("method").getAsString());
        assertEquals("2", params.get("own").getAsString());
        assertEquals("zzt", params.get("x_app_name").getAsString());
        assertEquals("ppu-39", got.getAsJsonObject("cookies").get("PPU").getAsString());
    }
}
