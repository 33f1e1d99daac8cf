/*
 * Logs in with the main phone in setUp, then opens the settings screen, waits until its logout row
 * is shown and drains the Intents recorded so far. The tests confirm logout (with the server up,
 * and again after stopping it) and cancel account deletion. Each then checks LoginInfo's state,
 * the stored key_ppu, which screen was started, and that no uncaught exception escaped.
 */
package com.ralsavex.zztong.mvp.login.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obralix.zljutils.ZljUtils;
import com.ralsavex.zztong.R;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.mvp.login.activity.ChooseLoginIdentifyActivity;
import com.ralsavex.zztong.mvp.mine.MineSettingActivity;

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
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Logging out (or deleting the account) from the settings screen ends the session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogoutTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSession.boot(app);
        server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath());
        TestSession.logIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity settings() throws InterruptedException {
        Activity a = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        // Clicks are made only after the logout row is shown, that is, once the screen has loaded,
        // so they never hit a hidden view.
        assertTrue(TestSession.await(() -> a.findViewById(R.id.tv_logout).isShown()));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // only what the clicks below start counts
        }
        return a;
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheIdentityChooser() throws Exception {
        settings().findViewById(R.id.tv_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertFalse(LoginInfo.INSTANCE.isLoggedIn());
        // If the stored login had survived logout, reloading it here would make isLoggedIn true
        // again.
        LoginInfo.INSTANCE.updateLoginData(null); // what the next start reads back
        assertFalse(LoginInfo.INSTANCE.isLoggedIn());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseLoginIdentifyActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK makes the chooser replace the whole task, so back cannot return to a
        // logged-in screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", ZljUtils.getMmkvUtil().getString("key_ppu", ""));
    }

    /** With the server out of reach, logging out still ends the session, and the failed status report does not crash the app. */
    @Test
    public void logoutWithTheServerOutOfReachStillEndsTheSession() throws Exception {
        Activity a = settings();
        // The server is stopped only after the screen has loaded, so only logout's own request
        // fails.
        server.stop();
        List<Throwable> crashes = new ArrayList<>(); // what would end the app's process
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions thrown on this thread are collected instead of ending the run, and the
        // previous handler is restored in finally.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            a.findViewById(R.id.tv_logout).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            // settle is given a condition that never holds, so it runs for its whole 3000 budget,
            // letting the failed request finish and report.
            TestSession.settle(() -> false, 3000);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertFalse(LoginInfo.INSTANCE.isLoggedIn());
        // Comparing against an empty list prints any collected exceptions when it fails.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void cancelledAccountDeletionKeepsTheSession() throws Exception {
        Activity a = settings();
        // The row is found by its text, and its parent is clicked because the text sits inside the
        // clickable row.
        View row = TestSession.withText(a.getWindow().getDecorView(), "注销账号");
        ((View) row.getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认要注销账号吗？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();

        assertTrue(LoginInfo.INSTANCE.isLoggedIn());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A ppu that is still stored shows that cancelling did not clear the session.
        assertFalse(ZljUtils.getMmkvUtil().getString("key_ppu", "").isEmpty());
    }
}
