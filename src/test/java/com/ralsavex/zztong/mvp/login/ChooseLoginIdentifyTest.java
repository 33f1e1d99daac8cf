/*
 * Drives the identity chooser the way a session end opens it. LoginInfo.toNavigateLogin starts it,
 * and the test builds the chooser from that very Intent and checks the header title. It then
 * clicks the staff option and checks that LoginStuffActivity receives key_extra_need_go_main
 * FALSE. Back must not finish the chooser; only an RxBus event of the login-success type does,
 * once the main looper has been idled.
 */
package com.ralsavex.zztong.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralsavex.zztong.R;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.mvp.login.activity.ChooseLoginIdentifyActivity;
import com.ralsavex.zztong.mvp.login.activity.LoginStuffActivity;
import com.ralsavex.zztong.mvp.login.info.LoginInfo;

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

import java.nio.file.Path;

import standin.StandInServer;

/**
 * The identity chooser, opened as the app opens it when the session ends
 * (LoginInfo.toNavigateLogin, by its route), leads to the staff login and keeps the user on it
 * until a login succeeds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseLoginIdentifyTest {
    /**
     * This supplies a fresh directory per test for the server's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;

    @Before
    public void setUp() {
        TestSession.boot(RuntimeEnvironment.getApplication());
        server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void chooserOpensTheStaffLoginAndHoldsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginInfo.INSTANCE.toNavigateLogin(from);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseLoginIdentifyActivity.class.getName(), open.getComponent().getClassName());

        // The chooser is built from the recorded Intent rather than a new one, so any extras
        // toNavigateLogin set reach it.
        Activity chooser = Robolectric.buildActivity(ChooseLoginIdentifyActivity.class, open).setup().get();
        assertEquals("请选择您的登录身份", ((TextView) chooser.findViewById(R.id.view_login_header)
                .findViewById(R.id.tv_title)).getText().toString());
        chooser.findViewById(R.id.view_login_stuff).performClick();
        Intent staff = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginStuffActivity.class.getName(), staff.getComponent().getClassName());
        // The staff login opened from here receives FALSE, the same value the login tests open
        // their screens with.
        assertEquals("FALSE", staff.getStringExtra("key_extra_need_go_main"));

        // Back leaves the chooser open, so the user cannot step out of it without logging in.
        chooser.onBackPressed();
        assertFalse(chooser.isFinishing());
        // A login posts 8193 when it succeeds, which closes the chooser.
        RxBusEvent loggedIn = new RxBusEvent();
        loggedIn.eventType = 8193;
        RxBus.post(loggedIn);
        // Idling runs whatever delivery of the event is queued on the main looper; without it,
        // isFinishing would be read too early.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chooser.isFinishing());
    }
}
