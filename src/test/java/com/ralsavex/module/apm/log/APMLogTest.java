/*
 * Boots APMLog and Lego4Apm against StandInServer, triggers the login-status report with a real
 * request, logs an event with an invalid name, then flushes. It then inspects the server's
 * lego.log. Lego4BizTest.setUpApp must run first, and APMLogBoot must run before Lego4Apm.init,
 * because the report is only sent once both exist.
 */
package com.ralsavex.module.apm.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.module.lego.logic.ILegoProxy;
import com.ralsavex.module.lego.logic.Lego4Apm;
import com.ralsavex.module.lego.logic.Lego4BizTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * The login-status event that every request's cookie load reports, and other APM events,
 * go through APMLog to the technical Lego endpoint; events with an invalid name are dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class APMLogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loginStatusReportReachesTheTechLogEndpoint() throws Exception {
        Lego4BizTest.setUpApp();
        Application app = RuntimeEnvironment.getApplication();
        Path state = tmp.getRoot().toPath();
        // StandInServer writes logs/lego.log under this state folder; the assertions read it from
        // there.
        StandInServer server = StandInServer.start(Path.of("stubs/server/data.json"), state);
        try {
            new APMLogBoot().execute(ModuleConfig.createBuilder().application(app).build());
            Lego4Apm.init(ILegoProxy.createBuilder(app));

            Request request = new Request.Builder().url("https://b.platform.example/__standin/echo").build();
            // The response is discarded; the call is made only for the cookie load it triggers.
            try (Response ignored = RetrofitMgr.getInstance().clientV2.newCall(request).execute()) {
                // ZztCookie reports the cookies it puts on the request
            }
            // This name is invalid, so the event must not appear in the upload.
            APMLog.info("ZzTong", "bad-event", "k", "v");

            // sendAndWait flushes the queued events and must report success before the log is
            // read.
            assertTrue(Lego4BizTest.sendAndWait(Lego4Apm.INSTANCE));

            List<String> uploads = Files.readAllLines(state.resolve("logs/lego.log")).stream()
                    .filter(l -> l.contains("lego-tech.analytics.example/v1/coke-tech ")).collect(Collectors.toList());
            // Both events must arrive in a single upload.
            assertEquals(uploads.toString(), 1, uploads.size());
            String log = Lego4BizTest.uploadedLog(state.resolve("logs"), uploads.get(0));
            assertTrue(log, log.contains("EVENT_LOGIN_STATUE") && log.contains("loadForRequest"));
            // The report names the PPU cookie and the __standin request it was loaded for.
            assertTrue(log, log.contains("PPU") && log.contains("__standin"));
            assertFalse(log, log.contains("bad-event"));
        } finally {
            server.stop();
        }
    }
}
