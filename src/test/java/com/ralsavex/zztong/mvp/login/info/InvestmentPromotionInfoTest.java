/*
 * Calls InvestmentPromotionInfo.netGetUrl with a callback that records "success" or "failed" in
 * outcome, then checks the static promotionUrl. With StandInServer running, promotionUrl must
 * equal data.json's investmentRoute; with no server, it must stay empty. setUp resets promotionUrl
 * because it outlives each test.
 */
package com.ralsavex.zztong.mvp.login.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.obralix.zljutils.ZljUtils;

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

import standin.StandInServer;

/** The identity chooser asks the server for the investment-promotion route and keeps it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InvestmentPromotionInfoTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * A one-element array lets the anonymous callback assign it; null means no answer has arrived
     * yet.
     */
    private final String[] outcome = {null};
    private Activity activity;

    @Before
    public void setUp() {
        ZljUtils.init(RuntimeEnvironment.getApplication());
        // promotionUrl is static, so without this reset a route kept by one test would be seen by
        // the next.
        InvestmentPromotionInfo.promotionUrl = "";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private InvestmentPromotionInfo.NetCallback callback() {
        return new InvestmentPromotionInfo.NetCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = "success";
            }

            @Override
            public void onFailed() {
                outcome[0] = "failed";
            }
        };
    }

    private void awaitOutcome() throws InterruptedException {
        // This waits at most 15 seconds, advancing the main looper's clock 50 ms per round so
        // posted and delayed callbacks run. On timeout it simply returns, and the assertion then
        // shows null.
        long end = System.currentTimeMillis() + 15_000;
        while (outcome[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void keepsTheRouteTheServerGives() throws Exception {
        Path data = Path.of("stubs/server/data.json");
        // The expected route is read from the same data file the server serves, so the test
        // follows edits to that file.
        String expected = JsonParser.parseString(Files.readString(data)).getAsJsonObject().get("investmentRoute").getAsString();
        StandInServer server = StandInServer.start(data, temp.newFolder().toPath());
        try {
            InvestmentPromotionInfo.INSTANCE.netGetUrl(activity, false, callback());
            awaitOutcome();
        } finally {
            server.stop();
        }
        assertEquals("success", outcome[0]);
        assertEquals(expected, InvestmentPromotionInfo.promotionUrl);
    }

    @Test
    public void unreachableServerReportsFailureAndKeepsNoRoute() throws Exception {
        // No server is started here, so the request cannot be answered and onFailed must be
        // called.
        InvestmentPromotionInfo.INSTANCE.netGetUrl(activity, false, callback());
        awaitOutcome();
        assertEquals("failed", outcome[0]);
        assertTrue(InvestmentPromotionInfo.promotionUrl.isEmpty());
    }
}
