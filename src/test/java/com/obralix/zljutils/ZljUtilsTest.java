/*
 * Robolectric tests of ZljUtils' static setup, each starting with init on the test application.
 * They check where toasts are placed, the screen size under a given qualifier, that a held util
 * refuses calls once the application is cleared, and that a util's own exception reaches the
 * caller. tearDown resets the static application, instance cache and factories, so no state
 * carries from one test to the next.
 */
package com.obralix.zljutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.obralix.zljutils.inter.IGsonUtil;
import com.obralix.zljutils.inter.ILogUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * ZljUtils hands out each util through a proxy that refuses calls until init has set the
 * application; init also installs the toast placement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZljUtilsTest {

    @After
    public void tearDown() {
        ZljUtils.application = null;
        ZljUtils.instanceCache.clear();
        ZljUtils.factories.clear();
    }

    @Test
    public void toastsSitAQuarterScreenAboveTheBottom() {
        ZljUtils.init(RuntimeEnvironment.getApplication());
        ZljUtils.getToastUtil().showToast("已保存");
        // Idling runs any toast work posted to the main looper before the shadow is read.
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, toast.getGravity());
        // The offset is a quarter of the screen height, so a 700px-high screen would give 175.
        assertEquals(ZljUtils.getScreenUtil().getScreenHeight() / 4, toast.getYOffset());
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-port-mdpi")
    public void aPortraitScreenIsNarrowerThanItIsTall() {
        ZljUtils.init(RuntimeEnvironment.getApplication());
        // At mdpi one dp is one pixel, so the 400dp by 700dp qualifier gives 400 by 700 pixels.
        assertEquals(400, ZljUtils.getScreenUtil().getScreenWidth());
        assertEquals(700, ZljUtils.getScreenUtil().getScreenHeight());
    }

    @Test
    public void callsBeforeTheApplicationIsSetAreRefused() {
        ZljUtils.init(RuntimeEnvironment.getApplication());
        ILogUtil logger = ZljUtils.getLogger();
        // The logger is fetched while ZljUtils is initialized, so clearing the application
        // afterwards shows the check happens on each call, not when the util is obtained.
        ZljUtils.application = null;
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> logger.d("tag", "msg"));
        assertEquals("zljutils should be initialized first", e.getMessage());
    }

    @Test
    public void aUtilsOwnExceptionReachesTheCallerAsItsDeclaredType() {
        ZljUtils.init(RuntimeEnvironment.getApplication());
        IGsonUtil gson = ZljUtils.getService(IGsonUtil.class);
        // The truncated JSON makes Gson throw, and the proxy passes the JsonParseException on as
        // it is, not wrapped in another exception.
        assertThrows(JsonParseException.class, () -> gson.fromJson("{\"a\":", Map.class));
    }
}
