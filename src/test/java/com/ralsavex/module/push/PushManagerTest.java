package com.ralsavex.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.ZZPushActivity;
import com.ralsavex.module.push.core.ZZPushMessage;

import org.json.JSONObject;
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
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Job 28: the vendor picked for the brand registers, its token reaches the push server, and a delivered click comes back to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private JSONObject pushTokens() throws Exception {
        Path state = tmp.getRoot().toPath().resolve("state.json");
        return Files.exists(state) ? new JSONObject(new String(Files.readAllBytes(state), StandardCharsets.UTF_8))
                .optJSONObject("pushTokens") : null;
    }

    @Test
    public void xiaomiBrandRegistersReportsTokenAndDeliversClick() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        Application app = RuntimeEnvironment.getApplication();
        PushManager.initialize(app, PushConfig.newBuilder(app).setDevicesID("dev-28").setAlias("dev-28")
                .setApplicationId("com.ralsavex.zztong").setPushAppId("14")
                .setMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY").build(), true);

        await(() -> CommonsUtil.getString(app, "xm_token", null) != null);
        assertTrue(CommonsUtil.getString(app, "xm_token", null).startsWith("mi-"));
        await(() -> {
            try {
                JSONObject tokens = pushTokens();
                return tokens != null && tokens.has("dev-28");
            } catch (Exception e) {
                return false;
            }
        });
        JSONObject request = pushTokens().getJSONObject("dev-28").getJSONObject("request");
        assertEquals("1", request.getString("channels"));
        assertEquals("dev-28", new JSONObject(request.getString("channelTokenInfo")).getString("xiaomi"));

        Intent click = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("message_type", "clicked").putExtra("notify_id", 7)
                .putExtra("content", "{\"content\":{\"url\":\"zztong://jump/core/web?url=https%3A%2F%2Fm.shop.example%2F\"}}");
        app.sendBroadcast(click);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ZZPushActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(ZZPushActivity.class, started).create();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent common = sent.get(sent.size() - 1);
        assertEquals("com.dortefen.ralsavex.push.common", common.getAction());
        ZZPushMessage message = common.getParcelableExtra("push_value");
        assertNotNull(message);
        assertTrue(message.getContent().contains("m.shop.example"));
    }
}
