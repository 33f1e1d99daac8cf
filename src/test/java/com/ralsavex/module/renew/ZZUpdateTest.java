/*
 * Drives the update flow against a local server. The installed version name is set on the shadow
 * PackageManager and the update module is initialised; the server's answer then decides between no
 * new version, an optional prompt and a forced one. Failures reach the failures list through the
 * failure listener, and await idles the main looper until a prompt, a failure or an install intent
 * appears. setUp resets the static checked flag and the running check, so a check from an earlier
 * test does not carry over into the next one.
 */
package com.ralsavex.module.renew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ralsavex.module.ZZUpdate;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.module.manager.config.center.AppInfo;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.module.boot.AppLifeCycleBoot;
import com.ralsavex.zztong.module.boot.UtilsBoot;
import com.ralsavex.zztong.mvp.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The update check asks queryUpdateRemind, prompts, downloads and hands the package to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZUpdateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private Application app;
    /**
     * Filled by the failure listener; await prints it on timeout, so a failed check explains
     * itself.
     */
    private final List<UpdateException> failures = new ArrayList<>();
    /**
     * Caches the install intent once found, because getNextStartedActivity consumes intents and a
     * second search would miss it.
     */
    private Intent install;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath());
        app = RuntimeEnvironment.getApplication();
        // a fresh process: Robolectric keeps static state from earlier tests (another test's main page may have checked)
        ReflectionHelpers.setStaticField(AppLifeCycleBoot.class, "updateChecked", false);
        ReflectionHelpers.setField(ZZUpdateInternal.get(), "mRunning", null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The version asked about is read when the update module is initialised, as the app does at start. */
    private void initWithInstalledVersion(String versionName) throws Exception {
        // The version name is changed in place on the package info Robolectric holds, before init
        // reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
        ZZUpdate.Companion.getInstance().init(false, app, "zztong");
        // The listener is set after init, on the same instance the check uses.
        ZZUpdateInternal.get().setOnUpdateFailureListener(failures::add);
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s, idling the looper after each sleep.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out " + failures, done.getAsBoolean());
    }

    /**
     * The app's start runs AppLifeCycleBoot after UtilsBoot, which registers CheckUpdateCallback;
     * the main page's first resume runs the check. The installed 1.9.24 is below the forced line.
     */
    @Test
    public void mainPageResumePromptsForcedUpdateDownloadsAndInstalls() throws Exception {
        TestSession.boot(app);
        TestSession.logIn(server, "13800000000");
        // Both boots get this one config, which carries the app code name, and run in the order
        // the app uses.
        ModuleConfig config = ModuleConfig.createBuilder().application(app)
                .setProperty(AppInfo.Key.INSTANCE.APP_CODE_NAME(), "zztong").build();
        new UtilsBoot().execute(config);
        new AppLifeCycleBoot().execute(config);
        ZZUpdateInternal.get().setOnUpdateFailureListener(failures::add);
        Path uploads = tmp.getRoot().toPath().resolve("uploads");
        Files.createDirectories(uploads);
        // The file the download fetches is placed in the server's uploads folder, named after the
        // offered version shown in the prompt title.
        Files.write(uploads.resolve("zztong-3.6.0.apk"), "stand-in apk".getBytes());

        // setup takes the main page through resume, and its first resume starts the check.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 v3.6.0", shadowOf(prompt).getTitle().toString());
        assertTrue(shadowOf(prompt).getMessage().toString().contains("修复已知问题"));
        // Forced update: the prompt cannot be cancelled and its negative button is hidden, so only
        // the positive one is left.
        assertFalse(shadowOf(prompt).isCancelable());
        assertFalse(prompt.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        // The positive button starts the download; the install intent appears once it completes.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> installIntent() != null);
        // The install intent carries the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", installIntent().getType());
        assertTrue(failures.isEmpty());
    }

    /** The installer's intent among the activities started so far (the main page starts others). */
    private Intent installIntent() {
        Intent i;
        // Consumes started activities until one has ACTION_VIEW and drops the rest; once found,
        // the cached field stops the loop.
        while (install == null && (i = shadowOf(app).getNextStartedActivity()) != null) {
            install = Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
        }
        return install;
    }

    @Test
    public void latestVersionReportsNoNewVersionAndOptionalUpdateCanBeDeclined() throws Exception {
        // A bare activity is enough here, since checkUpdate is called directly rather than through
        // the main page.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This is the same version the server offers, so the check ends in CHECK_NO_NEW_VERSION
        // and no dialog is shown.
        initWithInstalledVersion("3.6.0");
        ZZUpdate.Companion.getInstance().checkUpdate(activity, null);
        await(() -> !failures.isEmpty());
        assertEquals(failures.toString(), UpdateException.CHECK_NO_NEW_VERSION, failures.get(0).getCode());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Initialising again with an older version triggers another check; this update is
        // optional, so the prompt is cancellable and shows a negative button.
        initWithInstalledVersion("3.5.0");
        ZZUpdate.Companion.getInstance().checkUpdate(activity, null);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).isCancelable());
        assertTrue(prompt.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }
}
