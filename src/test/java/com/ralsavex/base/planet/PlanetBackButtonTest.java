package com.ralsavex.base.planet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.zztong.module.boot.UtilsBoot;
import com.ralsavex.zztong.module.boot.ZZBasePageBoot;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 41: once the return-app config arrives, every base page opened through the base-page boot's
 * lifecycle callbacks shows the drag button; tapping it opens the caller's link and hides it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlanetBackButtonTest {

    private BaseActivity page;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ModuleConfig config = ModuleConfig.createBuilder().application(app).build();
        new UtilsBoot().execute(config);
        Fresco.initialize(app);
        new ZZBasePageBoot().execute(config);
        page = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        PlanetViewUtils.planetConfig = null;
    }

    private static PlanetConfigRequest2.Response response(String buttonName, String jumpUrl) {
        PlanetConfigRequest2.Response response = new PlanetConfigRequest2.Response();
        response.appName = "oppo";
        response.buttonName = buttonName;
        response.callbackJumpUrl = jumpUrl;
        return response;
    }

    private DragView dragView() {
        ViewGroup content = page.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof DragView) {
                return (DragView) content.getChildAt(i);
            }
        }
        return null;
    }

    private static void tap(DragView view) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void configShowsButtonAndTapReturnsToCaller() {
        assertNull(dragView());

        new PlanetViewUtils$2().onSuccess(response("返回OPPO", "oppobrowser://back?from=zz"), null);
        shadowOf(Looper.getMainLooper()).idle();
        DragView button = dragView();
        assertNotNull(button);
        assertEquals("返回OPPO", button.appNameView.getText().toString());

        tap(button);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("oppobrowser://back?from=zz", started.getDataString());
        assertNull(dragView());
        assertNull(PlanetViewUtils.planetConfig);
    }

    @Test
    public void configWithNothingToShowAddsNoButton() {
        new PlanetViewUtils$2().onSuccess(response(null, null), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dragView());
    }

    @Test
    public void webBackReturnsToOppoOnlyOnce() {
        PlanetViewUtils.planetConfig = response("返回OPPO", "oppobrowser://back?from=zz");
        PlanetBackButtonAbility ability = new PlanetBackButtonAbility();

        assertTrue(ability.onBackMayBeIntercept());
        assertEquals("oppobrowser://back?from=zz", shadowOf(page).getNextStartedActivity().getDataString());
        assertFalse(ability.onBackMayBeIntercept());
    }
}
