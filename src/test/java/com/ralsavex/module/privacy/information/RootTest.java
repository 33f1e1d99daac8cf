/*
 * Checks that the privacy information's root entry reports Xposed when the check runs inside
 * XposedBridge.main, with the privacy policy accepted for that call only.
 */
package com.ralsavex.module.privacy.information;

import static org.junit.Assert.assertTrue;

import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy;

import de.robv.android.xposed.XposedBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The privacy information's root entry tells whether the process runs under the Xposed framework. */
@RunWith(RobolectricTestRunner.class)
public class RootTest {

    @Test
    public void xposedIsFoundWhenItsBridgeIsOnTheCallersStack() {
        ZZPrivacyPolicy.INSTANCE.acceptPrivacyPolicy();
        try {
            assertTrue(XposedBridge.main(() -> ZZPrivacyInformation.INSTANCE.root().isXposedExists()));
        } finally {
            // Resetting keeps later tests in this process from starting with an accepted policy.
            ZZPrivacyPolicy.INSTANCE.resetAuthState();
        }
    }
}
