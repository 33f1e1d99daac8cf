package com.ralsavex.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsavex.module.push.core.ZZPushActivity;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.ZZApplication;
import com.ralsavex.zztong.mvp.main.activity.MainActivity;
import com.ralsavex.zztong.mvp.mine.MineSettingActivity;
import com.ralsavex.zztong.module.push.MultiPushReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

import standin.StandInServer;

/**
 * Job 28: a click the vendor stand-in delivers goes through ZZPushActivity to MultiPushReceiver (from
 * the manifest), which reports it to the push server and opens the main page, which routes to the
 * push's URL.
 */
@RunWith(RobolectricTestRunner.class)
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

    private JsonObject state() throws Exception {
        Path file = tmp.getRoot().toPath().resolve("state.json");
        for (int i = 0; ; i++) {
            try {
                return Files.exists(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
            } catch (Exception e) { // read while the server rewrites it
                if (i == 20) {
                    throw e;
                }
                Thread.sleep(20);
            }
        }
    }

    private JsonObject pushEvent(String op) throws Exception {
        JsonArray events = state().has("pushEvents") ? state().getAsJsonArray("pushEvents") : new JsonArray();
        for (JsonElement e : events) {
            if (op.equals(e.getAsJsonObject().get("op").getAsString())) {
                return e.getAsJsonObject().getAsJsonObject("request");
            }
        }
        return null;
    }

    interface Check {
        boolean done() throws Exception;
    }

    private static void awaitServer(Check check) throws Exception {
        long end = System.currentTimeMillis() + 25_000;
        while (!check.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the stand-in server got no report", check.done());
    }

    /** Runs the message service for each start the receiver asked for, as Android would. */
    private void runMessageService(ZZApplication app) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent start;
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            if (MessageHandleService.class.getName().equals(start.getComponent().getClassName())) {
                Robolectric.buildIntentService(MessageHandleService.class, start).create().handleIntent();
            }
        }
    }

    @Test
    public void bootRegistersAndAClickIsReportedAndRouted() throws Exception {
        ZZApplication app = (ZZApplication) RuntimeEnvironment.getApplication();
        TestSession.boot(app);
        TestSession.logIn(server, "13800000000");
        // the config MultiPushManager hands over at start; the vendor registration is left out, as the
        // push SDK's once-a-process state (its latch) is spent by any earlier start in this JVM
        String device = "dev-28";
        PushManager.initialize(app, PushConfig.newBuilder(app).setDevicesID(device).setAlias(device)
                .setApplicationId("com.ralsavex.zztong").setPushAppId("14").build(), false);

        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("message_type", "clicked").putExtra("notify_id", 7)
                .putExtra("content", "{\"content\":{\"pushid\":\"p28\",\"url\":\"zztong://jump/mine/setting/jump\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent click = shadowOf(app).getNextStartedActivity();
        assertEquals(ZZPushActivity.class.getName(), click.getComponent().getClassName());
        Robolectric.buildActivity(ZZPushActivity.class, click).create();
        runMessageService(app);

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.hasExtra(MultiPushReceiver.PUSH_VO_KEY));
        awaitServer(() -> pushEvent("onclickpush") != null);
        JsonObject reported = pushEvent("onclickpush");
        assertEquals("p28", reported.get("pushid").getAsString());
        assertEquals(device, reported.get("token").getAsString());

        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertTrue(TestSession.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(MineSettingActivity.class.getName(), routed.getComponent().getClassName());
    }
}
