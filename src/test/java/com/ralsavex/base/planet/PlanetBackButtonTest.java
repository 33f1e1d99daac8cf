/*
 * Runs the utils and base-page boots against a StandInServer whose data.json carries a chosen
 * planet config, then opens a BaseActivity. It looks among the content view's children for a
 * DragView. The tests check that the button appears, that it appears after a background arrival,
 * and that it stays absent for an empty config. They also check that a tap or the web back ability
 * opens the callback link once. PlanetViewUtils keeps requestFinished and planetConfig in static
 * fields, so setUp and tearDown reset them.
 */
package com.ralsavex.base.planet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.zztong.module.boot.UtilsBoot;
import com.ralsavex.zztong.module.boot.ZZBasePageBoot;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ralsavex.zztong.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

import standin.StandInServer;

/**
 * The base-page boot asks the server for the return-app config; once it arrives, every base
 * page opened through the boot's lifecycle callbacks shows the drag button; tapping it opens the
 * caller's link and hides it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlanetBackButtonTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private ActivityController<BaseActivity> controller;
    private BaseActivity page;

    /** Runs the base-page boot, with the server answering from data.json whose planet config is the given one (none: no server). */
    private void boot(JsonObject planet) throws Exception {
        // Copies data.json with its planet entry replaced, so the server answers with this test's
        // config. With null no server starts, for tests that set the config directly.
        if (planet != null) {
            JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
            data.add("planet", planet);
            Path dataFile = tmp.newFile("data.json").toPath();
            Files.writeString(dataFile, data.toString());
            server = StandInServer.start(dataFile, tmp.newFolder("state").toPath());
        }
        Application app = RuntimeEnvironment.getApplication();
        ModuleConfig config = ModuleConfig.createBuilder().application(app).build();
        // The boots run in order (utils, Fresco, then the base-page boot) and the activity is
        // built afterwards. The page is therefore created after the boot has registered its
        // lifecycle callbacks.
        new UtilsBoot().execute(config);
        Fresco.initialize(app);
        new ZZBasePageBoot().execute(config);
        controller = Robolectric.buildActivity(BaseActivity.class).setup();
        page = controller.get();
    }

    @Before
    public void setUp() {
        // Cleared before each test so that awaiting it waits for this test's request rather than
        // an earlier one.
        PlanetViewUtils.requestFinished = false;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // A leftover static config would carry into the next test, which expects to start without
        // one.
        PlanetViewUtils.planetConfig = null;
    }

    private static JsonObject planet(String buttonName, String jumpUrl) {
        JsonObject planet = new JsonObject();
        planet.addProperty("appName", "oppo");
        planet.addProperty("buttonName", buttonName);
        planet.addProperty("callbackJumpUrl", jumpUrl);
        return planet;
    }

    /**
     * The same config as planet builds, but as the response object, for tests that set
     * planetConfig without a server.
     */
    private static PlanetConfigRequest2.Response response(String buttonName, String jumpUrl) {
        PlanetConfigRequest2.Response response = new PlanetConfigRequest2.Response();
        response.appName = "oppo";
        response.buttonName = buttonName;
        response.callbackJumpUrl = jumpUrl;
        return response;
    }

    private DragView dragView() {
        ViewGroup content = page.findViewById(android.R.id.content);
        // Only direct children of the content view are searched; null means there is no button.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof DragView) {
                return (DragView) content.getChildAt(i);
            }
        }
        return null;
    }

    private static void tap(DragView view) {
        long now = SystemClock.uptimeMillis();
        // Down and up happen at the same point 50 ms apart, so there is no movement between them.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void configShowsButtonAndTapReturnsToCaller() throws Exception {
        boot(planet("返回OPPO", "oppobrowser://back?from=zz"));

        assertTrue(TestSession.await(() -> dragView() != null));
        DragView button = dragView();
        assertNotNull(button);
        assertEquals("返回OPPO", button.appNameView.getText().toString());

        tap(button);
        // The tap must start an ACTION_VIEW intent for the callback link, then remove the button
        // and clear the stored config.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("oppobrowser://back?from=zz", started.getDataString());
        assertNull(dragView());
        assertNull(PlanetViewUtils.planetConfig);
    }

    @Test
    public void configArrivingWithTheAppInTheBackgroundShowsOnReturn() throws Exception {
        boot(planet("返回OPPO", "oppobrowser://back?from=zz"));
        // The page is paused and stopped before the wait, so the config arrives while the page is
        // in the background.
        controller.pause().stop();

        assertTrue(TestSession.await(() -> PlanetViewUtils.requestFinished));
        // The button is present once the page has been restarted and resumed.
        controller.restart().resume();
        assertNotNull(dragView());
    }

    @Test
    public void configWithNothingToShowAddsNoButton() throws Exception {
        // With an empty button name and link, the request finishes but no button is added.
        boot(planet("", ""));

        assertTrue(TestSession.await(() -> PlanetViewUtils.requestFinished));
        assertNull(dragView());
    }

    @Test
    public void webBackReturnsToOppoOnlyOnce() throws Exception {
        boot(null);
        // Set directly because boot(null) starts no server.
        PlanetViewUtils.planetConfig = response("返回OPPO", "oppobrowser://back?from=zz");
        PlanetBackButtonAbility ability = new PlanetBackButtonAbility();

        // The first back is intercepted and opens the link; the second is not intercepted.
        assertTrue(ability.onBackMayBeIntercept());
        assertEquals("oppobrowser://back?from=zz", shadowOf(page).getNextStartedActivity().getDataString());
        assertFalse(ability.onBackMayBeIntercept());
    }
}
