/*
 * Initialises ZZRouter before each test with a RouteConfigGenerator that adds a single route to
 * TargetActivity and a web router link. A registered zztong link starts TargetActivity with its
 * query parameters as String extras. A link to an unregistered page reports code -2 to onFailed
 * and starts nothing. An https link parses into the web route, which keeps the whole link as its
 * "url" parameter.
 */
package com.ralsavex.zzrouter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ralsavex.zzrouter.INavigationCallback;
import com.ralsavex.zzrouter.RouteConfigGenerator;
import com.ralsavex.zzrouter.vo.RouteBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** A zztong://jump link opens the page registered in the route table; unknown pages fail with -2. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZRouterTest {

    public static class TargetActivity extends Activity {
    }

    /**
     * A one-element array lets the anonymous callback record the failure code; 0 means onFailed
     * was never called, since no test expects the code 0.
     */
    private final int[] failure = {0};

    @Before
    public void registerRoutes() {
        ZZRouter.init(RuntimeEnvironment.getApplication(), new RouteConfigGenerator() {
            @Override
            public void addAllRouteLines() {
                // The only route, matched by links whose path reads main/home/jump.
                addRouteLine("main", "home", "jump", TargetActivity.class, 0);
            }

            @Override
            public void addAllRouteAuths() {
            }

            @Override
            public String getWebRouter() {
                // The path core/web/jump of this link is what a non-zztong link is parsed into, as
                // the second test asserts through getTradeLine and getPageType.
                return "zztong://jump/core/web/jump?url=";
            }
        });
    }

    private INavigationCallback callback() {
        return new INavigationCallback() {
            @Override
            public void onSuccess(RouteBus routeBus) {
            }

            @Override
            public void onFailed(RouteBus routeBus, int code) {
                failure[0] = code;
            }
        };
    }

    @Test
    public void linkOpensRegisteredPageWithItsParams() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The query tab=msg ends up as the String extra "tab" on the started intent.
        ZZRouter.parseUrl("zztong://jump/main/home/jump?tab=msg").setCallback(callback()).navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("msg", started.getStringExtra("tab"));
        assertEquals(0, failure[0]);
    }

    @Test
    public void unknownPageFailsAndHttpLinkGoesToWebRoute() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // "nothing" has no route, so navigation calls onFailed with -2 and starts no activity.
        ZZRouter.parseUrl("zztong://jump/main/nothing/jump").setCallback(callback()).navigation(from);
        assertEquals(-2, failure[0]);
        assertNull(shadowOf(from).getNextStartedActivity());

        // A link with another scheme goes to the web route and is kept whole, query included,
        // under the "url" parameter.
        RouteBus web = ZZRouter.parseUrl("https://m.shop.example/page?a=1&b=2");
        assertEquals("core", web.getTradeLine());
        assertEquals("web", web.getPageType());
        assertEquals("https://m.shop.example/page?a=1&b=2", web.getParams().getString("url"));
    }
}
