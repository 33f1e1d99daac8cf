/*
 * Exercises the hotfix flow against StandInServer. One test runs ZZHotfixBoot and waits for the
 * callback's log line. The other sets a config through configure() and calls fetchPatchList
 * directly. setUp starts the server before each test and tearDown stops it afterwards, so each run
 * starts from fresh server state under tmp.
 */
package com.ralsavex.lib.zzhotfix.patch;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralsavex.lib.zzhotfix.ZZHotfix;
import com.ralsavex.lib.zzhotfix.ZZHotfixConfig;
import com.ralsavex.lib.zzhotfix.common.KVCacheUtils;
import com.ralsavex.lib.zzhotfix.delegate.ZZHotfixDelegateSet;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.module.boot.ZZHotfixBoot;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatchManipulateImpTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    /**
     * Collects burying points as actionType followed by params; only configure() connects it to
     * the delegate.
     */
    private final List<String> points = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Must run before fetchPatchList, because the channel and the recording delegate both reach
     * PatchManipulateImp through ZZHotfix's config.
     */
    private void configure(String channel) {
        ZZHotfixDelegateSet.Builder delegates = new ZZHotfixDelegateSet.Builder();
        delegates.setBuryingPointDelegate((pageType, actionType, params) -> points.add(actionType + params));
        Application app = RuntimeEnvironment.getApplication();
        ZZHotfix.INSTANCE.setConfig(new ZZHotfixConfig(app, false, "token", channel, delegates.build()));
    }

    /** What RobustCallBackSample logs once the runtime applied a patch, or null before. */
    private static String applied() {
        // Returns the first "patch applied" message under the zzhotfix tag; later lines are
        // ignored.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("zzhotfix")) {
            if (item.msg.contains("patch applied")) return item.msg;
        }
        return null;
    }

    @Test
    public void hotfixBootFetchesDownloadsVerifiesAndAppliesThePatchOfItsChannel() throws Exception {
        // The app's start runs ZZHotfixBoot, which starts Robust's PatchExecutor with this library's
        // PatchManipulateImp and RobustCallBackSample.
        new ZZHotfixBoot().execute(ModuleConfig.createBuilder().application(RuntimeEnvironment.getApplication()).build());

        assertTrue(TestSession.await(() -> applied() != null));
        // The applied message must name patch 3 and a true result.
        assertTrue(applied(), applied().endsWith("patch=3 result=true"));
        // The stand-in built the patch for the list request, and the cached patch config names the channel.
        try (Stream<Path> built = Files.list(tmp.getRoot().toPath().resolve("uploads"))) {
            // The built jar's name ends with the patch number, here _3.jar, matching the applied
            // patch.
            assertTrue(built.anyMatch(f -> f.getFileName().toString().endsWith("_3.jar")));
        }
        // An empty default makes the contains checks fail instead of throwing when the cache was
        // never written.
        String cache = KVCacheUtils.INSTANCE.getSharedPreferences().getString("local_patch_cache", "");
        assertTrue(cache, cache.contains("88888888") && cache.contains("patchVer"));
    }

    @Test
    public void channelWithoutPatchAppliesNothing() {
        configure("10000001");

        // The list is fetched directly, without the boot or the executor, so nothing can be
        // applied.
        List<com.meituan.robust.Patch> patches = new PatchManipulateImp().fetchPatchList(RuntimeEnvironment.getApplication());

        assertTrue(patches.isEmpty());
        // No patch means no burying point either.
        assertTrue(points.isEmpty());
    }
}
