package com.ralsavex.lib.zzhotfix.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.robust.PatchExecutor;
import com.ralsavex.lib.zzhotfix.ZZHotfix;
import com.ralsavex.lib.zzhotfix.ZZHotfixConfig;
import com.ralsavex.lib.zzhotfix.common.KVCacheUtils;
import com.ralsavex.lib.zzhotfix.delegate.ZZHotfixDelegateSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatchManipulateImpTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private final List<String> points = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void configure(String channel) {
        ZZHotfixDelegateSet.Builder delegates = new ZZHotfixDelegateSet.Builder();
        delegates.setBuryingPointDelegate((pageType, actionType, params) -> points.add(actionType + params));
        Application app = RuntimeEnvironment.getApplication();
        ZZHotfix.INSTANCE.setConfig(new ZZHotfixConfig(app, false, "token", channel, delegates.build()));
    }

    @Test
    public void patchOfTheChannelIsFetchedDownloadedVerifiedAndApplied() {
        configure("88888888");

        new PatchExecutor(RuntimeEnvironment.getApplication(), new PatchManipulateImp(), new RobustCallBackSample()).run();

        assertEquals(3, points.size());
        assertTrue(points.get(0), points.get(0).startsWith("hitState") && points.get(0).contains("isHit=1"));
        assertTrue(points.get(1), points.get(1).startsWith("download") && points.get(1).contains("success=1"));
        assertTrue(points.get(2), points.get(2).startsWith("apply") && points.get(2).contains("success=1"));
        String cache = KVCacheUtils.INSTANCE.getSharedPreferences().getString("local_patch_cache", "");
        assertTrue(cache, cache.contains("88888888") && cache.contains("patchVer"));
    }

    @Test
    public void channelWithoutPatchAppliesNothing() {
        configure("10000001");

        List<com.meituan.robust.Patch> patches = new PatchManipulateImp().fetchPatchList(RuntimeEnvironment.getApplication());

        assertTrue(patches.isEmpty());
        assertTrue(points.isEmpty());
    }
}
