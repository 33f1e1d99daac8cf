package com.ralsavex.zztong.mvp.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obralix.zljutils.ZljUtils;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.zljutils.init.ZLJUtilBoot;
import com.ralsavex.zztong.R;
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

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/** The settings rows and the about links are the ones the server gives a logged-in merchant. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineSettingAboutTest {
    private static final String TEL = "13800000000";
    private static final Path DATA = Path.of("stubs/server/data.json");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private JsonObject data;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the utils and privacy boots set up before any request.
        MMKV.initialize(app);
        ZljUtils.init(app);
        ZLJUtilBoot.init(app, false);
        ZZPrivacy.init(app);
        data = JsonParser.parseString(Files.readString(DATA)).getAsJsonObject();
        server = StandInServer.start(DATA, tmp.getRoot().toPath());
        // Log in as the merchant (code sent, then checked), and keep the ppu where the login keeps it.
        OkHttpClient http = new OkHttpClient();
        // The validationCodeId from this response and server.lastCode(TEL) together make up the
        // checklogin request.
        String id = get(http, "https://app.platform.example/zz/transfer/getvalidationcode?tel=" + TEL)
                .getAsJsonObject("respData").get("validationCodeId").getAsString();
        String ppu = get(http, "https://merchant.platform.example/checklogin?tel=" + TEL + "&id=" + id
                + "&code=" + server.lastCode(TEL)).getAsJsonObject("respData").get("ppu").getAsString();
        // Drops the first and last character of the returned ppu, e.g. "xabcx" is stored as abc; a
        // ppu shorter than two characters throws.
        ZljUtils.getMmkvUtil().putString("key_ppu", ppu.substring(1, ppu.length() - 1));
        ZljUtils.getMmkvUtil().putString("key_uid", data.getAsJsonObject("merchants").getAsJsonObject(TEL).get("uid").getAsString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Blocking call; try-with-resources closes the response, and a body that is not a JSON object
     * throws.
     */
    private static JsonObject get(OkHttpClient http, String url) throws Exception {
        try (Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** The merchant's own section, or the shared one of the same name. */
    private JsonElement section(String key) {
        JsonObject m = data.getAsJsonObject("merchants").getAsJsonObject(TEL);
        // A key present in the merchant's entry wins even when its value is JSON null, which then
        // throws at getAsJsonArray or getAsJsonObject.
        return m.has(key) ? m.get(key) : data.get(key);
    }

    /**
     * Depth-first walk in child order, so the list follows the layout order. Only views with the
     * tv_title id that are shown count, and RecyclerView rows count only once they are attached.
     */
    private static List<String> titlesShown(View v, List<String> into) {
        if (v.getId() == R.id.tv_title && v.isShown()) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) titlesShown(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    /**
     * Polls for up to 15 s. Each round advances the main looper 50 ms of fake time and sleeps 20
     * ms of real time, so that results posted from other threads can arrive. A timeout does not
     * fail here; the assertion that follows fails instead. An id missing from the layout throws
     * NullPointerException.
     */
    private static void awaitShown(Activity a, int id) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!a.findViewById(id).isShown() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Runs whatever the last round left due, so the rows are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsShowTheServersRows() throws Exception {
        List<String> expected = new ArrayList<>();
        // Settings come as groups of rows and are flattened in order, e.g. [[A, B], [C]] gives [A,
        // B, C].
        for (JsonElement group : section("settings").getAsJsonArray()) {
            for (JsonElement tab : group.getAsJsonArray()) expected.add(tab.getAsJsonObject().get("title").getAsString());
        }
        Activity a = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        awaitShown(a, R.id.tv_logout);

        // Exact list equality: any other shown tv_title on the screen, or any row missing, fails
        // the test.
        assertEquals(expected, titlesShown(a.getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void aboutShowsTheServersLinksAndCopyright() throws Exception {
        JsonObject about = section("about").getAsJsonObject();
        List<String> expected = new ArrayList<>();
        for (JsonElement tab : about.getAsJsonArray("tabList")) expected.add(tab.getAsJsonObject().get("title").getAsString());
        Activity a = Robolectric.buildActivity(MineAboutActivity.class).setup().get();
        awaitShown(a, R.id.rv_about);

        assertEquals(expected, titlesShown(a.getWindow().getDecorView(), new ArrayList<>()));
        assertEquals(about.get("copyrightDetail").getAsString(),
                ((TextView) a.findViewById(R.id.tv_copy_right)).getText().toString());
    }
}
