package com.ralsavex.zztong.module.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.ralsavex.zztong.R;
import com.obralix.zljutils.ZljUtils;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.ZZApplication;
import com.ralsavex.zztong.common.util.ZzTongRouteUtil;
import com.ralsavex.zztong.mvp.login.activity.ChooseLoginIdentifyActivity;
import com.ralsavex.zztong.mvp.login.activity.LoginStuffActivity;
import com.ralsavex.zztong.mvp.login.activity.SplashActivity;
import com.ralsavex.zztong.mvp.login.info.LoginInfo;
import com.ralsavex.zztong.mvp.main.activity.MainActivity;
import com.ralsavex.zztong.mvp.mine.MineAboutActivity;
import com.ralsavex.zztong.mvp.mine.MineSettingActivity;
import com.ralsavex.zztong.webview.wrapper.view.WebContainerActivity;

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

import standin.StandInServer;

/**
 * A zztong:// route opens its screen, whether the server hands it to a list row or it
 * comes in as a link (DoAppLaunchUtils, the launch entry for VIEW intents; a link delivered to the
 * launcher is opened once the user has agreed and logged in); a core/web route opens the web
 * container with its url.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteNavigationTest {
    /**
     * TemporaryFolder gives each test its own directory for the server's files and deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSession.boot(app);
        server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void serverRouteOfASettingsRowOpensItsScreen() throws Exception {
        // This logs in through the server with the main phone, so the settings screen has a
        // session to load its rows for.
        TestSession.logIn(server, "13800000000");
        Activity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        // The row only appears once its data has arrived, so the test polls for its text before
        // clicking it.
        assertTrue(TestSession.await(() -> TestSession.withText(settings.getWindow().getDecorView(), "关于云帆宝") != null));
        // getNextStartedActivity removes each Intent it returns, so this loop empties the queue of
        // starts made during setup.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // only what the click starts counts
        }
        ((View) TestSession.withText(settings.getWindow().getDecorView(), "关于云帆宝").getParent()).performClick();

        assertEquals(MineAboutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkOpensItsScreenWithItsParams() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The query parameter must reach the started screen verbatim as a string extra, so the
        // value FALSE stays upper-case.
        DoAppLaunchUtils.INSTANCE.launch(from, new Intent(Intent.ACTION_VIEW,
                Uri.parse("zztong://jump/login/stuff/jump?key_extra_need_go_main=FALSE")));

        // The start is read from the application's shadow, which records starts from any context,
        // including `from`.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginStuffActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("FALSE", started.getStringExtra("key_extra_need_go_main"));
    }

    /**
     * For this test only, the manifest's ZZApplication replaces the plain Application, because the
     * launcher flow runs on the real application class.
     */
    @Test
    @Config(application = ZZApplication.class)
    public void linkToTheLauncherEndsOnItsScreenAfterConsentAndLogin() throws Exception {
        // A first launch: no consent and no login stored.
        ZljUtils.getMmkvUtil().putString("key_privacy_version_code", "");
        ZljUtils.getMmkvUtil().putString("key_login_data", "");
        // This clears the login held in memory as well, so no session from an earlier test remains
        // in LoginInfo.
        LoginInfo.INSTANCE.updateLoginData(null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zztong://jump/mine/about/jump")).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving with the BROWSABLE category checks that the manifest sends this link to
        // SplashActivity, as a browser would.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);

        // The screen is started with the link itself, so it can carry the link through consent and
        // login. Idling the main looper after the confirm click lets the steps queued after
        // consent run.
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ChooseLoginIdentifyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // logInOnStaffScreen returns the Intent that the login started. It must be MainActivity,
        // and starting it is what finally opens the linked screen.
        Intent main = TestSession.logInOnStaffScreen(app, server, "13800000000", "13800000001");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals(MineAboutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webRouteOpensTheWebContainerWithItsUrl() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ZzTongRouteUtil.INSTANCE.navigateToRoute(from,
                "zztong://jump/core/web/jump?url=https%3A%2F%2Fm.shop.example%2Fzzt%2Fgoods");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://m.shop.example/zzt/goods", started.getStringExtra("url"));
    }
}
