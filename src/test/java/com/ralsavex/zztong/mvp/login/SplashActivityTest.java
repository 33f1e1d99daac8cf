/*
 * Starts SplashActivity from the package's launch Intent after clearing the stored consent version
 * and login, so each test sees the privacy dialog of a first launch. Confirming must store the
 * policy version, grant the privacy policy, start the modules with this app, open the identity
 * chooser and finish the splash. Cancelling must finish the splash with nothing stored and nothing
 * started. Both tests idle the main looper after the click, so queued work finishes before the
 * checks.
 */
package com.ralsavex.zztong.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obralix.zljutils.ZljUtils;
import com.ralsavex.module.core.ModuleManager;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.zztong.R;
import com.ralsavex.zztong.mvp.login.activity.ChooseLoginIdentifyActivity;
import com.ralsavex.zztong.mvp.login.activity.SplashActivity;
import com.ralsavex.zztong.mvp.login.info.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher activity asks for consent in the privacy dialog; agreeing stores the policy
 * version, starts the modules and opens the identity choice, refusing closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the launcher activity as on a first launch: no consent and no login stored. */
    private Activity launch() throws Exception {
        ZljUtils.getMmkvUtil().putString("key_privacy_version_code", "");
        ZljUtils.getMmkvUtil().putString("key_login_data", "");
        LoginInfo.INSTANCE.updateLoginData(null);
        // Going through the launch intent also checks that the manifest makes SplashActivity the
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /**
     * The title check makes sure the latest dialog is the privacy one and not another dialog shown
     * during start.
     */
    private static Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        return dialog;
    }

    @Test
    public void agreeingStoresConsentBootsModulesAndOpensIdentityChoice() throws Exception {
        Activity splash = launch();
        privacyDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The exact stored version string is asserted, so a new policy version means updating this
        // value as well.
        assertEquals("ZLJSZ20240329", ZljUtils.getMmkvUtil().getString("key_privacy_version_code", ""));
        assertTrue(ZZPrivacy.privacyPolicy().isGranted());
        // Matching package names show that ModuleManager was handed this app, which happens only
        // once the modules have started.
        assertEquals(app.getPackageName(), ModuleManager.application().getPackageName());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseLoginIdentifyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingClosesTheSplashWithoutConsent() throws Exception {
        Activity splash = launch();
        privacyDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        // Refusing leaves the value that launch() cleared, an empty string.
        assertEquals("", ZljUtils.getMmkvUtil().getString("key_privacy_version_code", ""));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
