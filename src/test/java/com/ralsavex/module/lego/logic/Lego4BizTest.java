/*
 * Checks that Lego4Biz batches business events into one upload. The test starts the app's storage
 * and utility modules under Robolectric and starts a StandInServer whose state lives in a
 * temporary folder. It then writes two events and one send must yield exactly one request to the
 * events path. That request's zip body must hold both events and the uid. sendAndWait turns the
 * proxy's callback into a blocking result, and uploadedLog finds the zip the server saved from its
 * log line and reads it back as decoded text.
 */
package com.ralsavex.module.lego.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obralix.zljutils.ZljUtils;
import com.ralsavex.module.lego.logic.interfaces.ILegoSendCallback;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.zljutils.init.ZLJUtilBoot;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import standin.StandInServer;

/**
 * Business events written through Lego4Biz are kept on disk and sent together, as one
 * zipped upload, to the Lego log endpoint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Lego4BizTest {
    /**
     * Fresh folder per test, deleted afterwards, so server state and logs never leak between runs.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Sends what is cached and waits for the client's answer. */
    public static boolean sendAndWait(ILegoProxy proxy) throws Exception {
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        proxy.send(new ILegoSendCallback() {
            @Override
            public void onResult(boolean success, String response) {
                // complete keeps only the first value, so a second onResult call cannot change
                // what the test sees.
                result.complete(success);
            }
        });
        // Waits at most 20 seconds; if the callback never fires, get throws a TimeoutException and
        // the test fails instead of hanging.
        return result.get(20, TimeUnit.SECONDS);
    }

    /** The text of every file in the zip the server stored, URL-decoded line by line. */
    public static String uploadedLog(Path logs, String logLine) throws Exception {
        // The stored file name is the token after " file=" up to the next space; 6 is the length
        // of " file=", so "... file=a.zip size=9" gives "a.zip". The line must contain " file=".
        String saved = logLine.substring(logLine.indexOf(" file=") + 6).split(" ")[0];
        StringBuilder text = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(logs.resolve(saved)))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Copies only the current entry, since the zip stream reports end of data at each
                // entry's end.
                zip.transferTo(out);
                // Lines are CRLF-separated and each is URL-decoded on its own, so encoded map
                // values like "sms" become plain text; each decoded line gets a trailing newline.
                for (String line : out.toString(StandardCharsets.UTF_8).split("\r\n")) {
                    text.append(URLDecoder.decode(line, "utf-8")).append('\n');
                }
            }
        }
        return text.toString();
    }

    /**
     * Must run before Lego4Biz.init, which the test calls right after it.
     */
    public static void setUpApp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ZLJUtilBoot.init(app, false);
        ZljUtils.init(app);
        ZZPrivacy.init(app);
    }

    @Test
    public void eventsAreBatchedIntoOneUploadToTheLogEndpoint() throws Exception {
        setUpApp();
        Path state = tmp.getRoot().toPath();
        StandInServer server = StandInServer.start(Path.of("stubs/server/data.json"), state);
        try {
            Lego4Biz.init(ILegoProxy.createBuilder(RuntimeEnvironment.getApplication()));
            // Set before the writes, since the uploaded text is later checked for "2929".
            Lego4Biz.INSTANCE.setUid("2929");
            Lego4Biz.INSTANCE.write("PAGE_LOGIN", "clickLogin", Collections.singletonMap("way", "sms"));
            Lego4Biz.INSTANCE.write("PAGE_MAIN", "showTab", Collections.singletonMap("tab", "home"));

            // One send for both writes; the assertions below expect them in a single upload.
            assertTrue(sendAndWait(Lego4Biz.INSTANCE));

            // The open-client channel (/v1/blood) reports the app open on its own; events go to /v1/coke.
            List<String> uploads = Files.readAllLines(state.resolve("logs/lego.log")).stream()
                    .filter(l -> l.contains("lego.analytics.example/v1/coke ")).collect(Collectors.toList());
            // The message lists every matching line, so a count other than one shows what was
            // sent.
            assertEquals(uploads.toString(), 1, uploads.size());
            // The app id is read from the logged request line itself, not from the zip.
            assertTrue(uploads.get(0), uploads.get(0).contains("\"lego_appid\":\"example_app\""));
            String log = uploadedLog(state.resolve("logs"), uploads.get(0));
            assertTrue(log, log.contains("PAGE_LOGIN") && log.contains("clickLogin") && log.contains("sms"));
            assertTrue(log, log.contains("PAGE_MAIN") && log.contains("showTab") && log.contains("2929"));
        } finally {
            // In finally so the server is released even when an assertion fails.
            server.stop();
        }
    }
}
