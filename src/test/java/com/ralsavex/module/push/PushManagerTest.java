/*
 * Runs the push module end to end inside a Robolectric app process. A local server, started from a
 * data file, records token and event reports in state.json. The tests poll that file while idling
 * the main looper, so the app's callbacks and network replies can progress. The first test chains
 * boot, token report, a vendor click broadcast, the push activity, the message service and the
 * main page's routing, feeding each step the intent the previous one left in the shadow queue. The
 * second test checks only that a click delivered as a URI becomes a broadcast carrying the same
 * payload.
 */
package com.ralsavex.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.push.core.ZZPushActivity;
import com.ralsavex.module.push.core.ZZPushMessage;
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
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import standin.StandInServer;

/**
 * Through the app's start: MultiPushBoot registers with the vendor the brand picks, the
 * token reaches the push server, and a click the vendor delivers reaches MultiPushReceiver (from
 * the manifest), which reports it and opens the main page, which routes to the push's URL.
 * The token is reported once per process, when the boots run, so this class gets a sandbox (an app
 * process) of its own: an instrumentation setting no other class has keys Robolectric's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralsavex.module.push")
public class PushManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() {
        // The server keeps its records under the temporary folder, so each test starts without
        // state.json, and state() returns an empty object until the first report arrives.
        server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject state() throws Exception {
        Path file = tmp.getRoot().toPath().resolve("state.json");
        // A failed read or parse is retried up to 20 times, 20 ms apart; after that the last error
        // is rethrown.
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
        // Returns the request body of the first recorded event whose op matches, or null while
        // none has arrived.
        JsonArray events = state().has("pushEvents") ? state().getAsJsonArray("pushEvents") : new JsonArray();
        for (JsonElement e : events) {
            if (op.equals(e.getAsJsonObject().get("op").getAsString())) {
                return e.getAsJsonObject().getAsJsonObject("request");
            }
        }
        return null;
    }

    /**
     * A condition that may throw, since it reads the server's file.
     */
    interface Check {
        boolean done() throws Exception;
    }

    private static void awaitServer(Check check) throws Exception {
        // Polls for up to 25 s, idling the main looper each round so posted work runs; the
        // assertion checks the condition once more, so a success on the last round still passes.
        long end = System.currentTimeMillis() + 25_000;
        while (!check.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the stand-in server got no report", check.done());
    }

    /** Runs the message service for each start the receiver asked for, as Android would. */
    private void runMessageService(ZZApplication app) {
        // Idling first lets the receiver's posted work queue its service starts before the queue
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start;
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            // Other started services are taken off the queue and ignored; only
            // MessageHandleService is built, and its intent is handled synchronously.
            if (MessageHandleService.class.getName().equals(start.getComponent().getClassName())) {
                Robolectric.buildIntentService(MessageHandleService.class, start).create().handleIntent();
            }
        }
    }

    @Test
    public void bootRegistersAndAClickIsReportedAndRouted() throws Exception {
        // Setting the static brand selects the vendor before the boots run; the report checked
        // below has channels 1 for that choice.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        ZZApplication app = (ZZApplication) RuntimeEnvironment.getApplication();
        TestSession.logIn(server, "13800000000");
        ZZPrivacy.privacyPolicy().acceptPrivacyPolicy();
        // initSdkAndModules runs the boots, which is when the token is registered and reported.
        app.initSdkAndModules();

        // the report waits for every vendor's answer (at most 20 s, PushNetHelper.postTokenEvent)
        awaitServer(() -> state().has("pushTokens") && state().getAsJsonObject("pushTokens").size() > 0);
        // Reports are stored under the device token as key; the first key is taken as this
        // device's token and compared with the click report later.
        String device = state().getAsJsonObject("pushTokens").keySet().iterator().next();
        JsonObject request = state().getAsJsonObject("pushTokens").getAsJsonObject(device).getAsJsonObject("request");
        assertEquals("1", request.get("channels").getAsString());

        // A vendor click broadcast addressed to the app's own package reaches the receiver
        // declared in the manifest; the nested content carries the push id and the route URL.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("message_type", "clicked").putExtra("notify_id", 7)
                .putExtra("content", "{\"content\":{\"pushid\":\"p28\",\"url\":\"zztong://jump/mine/setting/jump\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver's first visible effect is starting ZZPushActivity with the click.
        Intent click = shadowOf(app).getNextStartedActivity();
        assertEquals(ZZPushActivity.class.getName(), click.getComponent().getClassName());
        Robolectric.buildActivity(ZZPushActivity.class, click).create();
        // Robolectric only records the service starts asked for so far, so they are run here.
        runMessageService(app);

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main page receives the push under PUSH_VO_KEY, and later routes from it.
        assertTrue(main.hasExtra(MultiPushReceiver.PUSH_VO_KEY));
        // The click report goes out asynchronously, so it is awaited; it must carry the push id
        // and the same token that was registered.
        awaitServer(() -> pushEvent("onclickpush") != null);
        JsonObject reported = pushEvent("onclickpush");
        assertEquals("p28", reported.get("pushid").getAsString());
        assertEquals(device, reported.get("token").getAsString());

        // setup takes MainActivity through resume, which leads to the route for the push URL.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Routing happens after setup returns, so the next start is awaited before it is taken off
        // the queue.
        assertTrue(TestSession.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(MineSettingActivity.class.getName(), routed.getComponent().getClassName());
    }

    /** A click the vendor delivers as a URI, its payload in the query, goes on to the push broadcast with that payload. */
    @Test
    public void clickDeliveredAsUriPassesItsPayloadOn() {
        ZZApplication app = (ZZApplication) RuntimeEnvironment.getApplication();
        String payload = "{\"content\":{\"pushid\":\"p31\"}}";
        // No vendor broadcast here: the activity is created directly, with the payload in the
        // payload query parameter of its data URI.
        Robolectric.buildActivity(ZZPushActivity.class, new Intent(app, ZZPushActivity.class)
                .setData(Uri.parse("zztong://push").buildUpon().appendQueryParameter("payload", payload).build())).create();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is taken as the push broadcast; its push_value extra must hold
        // the payload string unchanged.
        ZZPushMessage message = sent.get(sent.size() - 1).getParcelableExtra("push_value");
        assertNotNull("the broadcast carries no message", message);
        assertEquals(payload, message.getContent());
    }
}

