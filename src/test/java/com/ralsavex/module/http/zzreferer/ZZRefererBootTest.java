/*
 * Boots ZZRefererBoot so it tracks activities, adds InitOkhttp's setup to a fresh OkHttpClient,
 * then opens and closes activities. StandInServer's echo reports the zzreferer header each request
 * carried. The boot must run before any activity is created, or those lifecycles go unseen.
 */
package com.ralsavex.module.http.zzreferer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonParser;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.module.http.zzreferer.boot.ZZRefererBoot;
import com.ralsavex.module.http.zzreferer.network.InitOkhttp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Path;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * The referer boot records the page stack; the network initializer stamps each request with the
 * page on top when it is sent, and the page below once the top one is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZRefererBootTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Empty activities whose class names are the values the header should carry.
     */
    public static class FirstPage extends Activity {
    }

    public static class SecondPage extends Activity {
    }

    /**
     * The echo returns the request's headers as JSON; this reads headers.zzreferer from it.
     */
    private static String sentReferer(OkHttpClient client) throws Exception {
        Request request = new Request.Builder().url("https://b.platform.example/__standin/echo").build();
        try (Response response = client.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("headers").get("zzreferer").getAsString();
        }
    }

    @Test
    public void requestCarriesTheTopPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new ZZRefererBoot().execute(ModuleConfig.createBuilder().application(app).build());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // InitOkhttp works on the builder, so it must run before build().
        new InitOkhttp().init(builder);
        OkHttpClient client = builder.build();
        StandInServer server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath());
        try {
            Robolectric.buildActivity(FirstPage.class).setup();
            // SecondPage is set up after FirstPage, so it is on top.
            ActivityController<SecondPage> second = Robolectric.buildActivity(SecondPage.class).setup();
            assertEquals(SecondPage.class.getName(), sentReferer(client));

            // Destroying SecondPage leaves FirstPage on top for the next request.
            second.pause().stop().destroy();
            assertEquals(FirstPage.class.getName(), sentReferer(client));
        } finally {
            server.stop();
        }
    }
}
