/*
 * Creates a TitleBar in a set-up activity, installs a back listener that returns true and clicks
 * the back text view. The activity must not be finishing afterwards.
 */
package com.ralbenor.platformsdk.ui.base.view;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.obralix.zljutils.ZljUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The title bar's back key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarTest {

    @Test
    public void blackKeyListenerThatConsumesTheClickKeepsTheActivity() {
        ZljUtils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleBar titleBar = new TitleBar(activity);
        // Returning true marks the click as consumed, so the title bar must not go on to finish
        // the activity.
        titleBar.setOnBlackClickListener(() -> true);
        titleBar.getBackTextView().performClick();
        assertFalse(activity.isFinishing());
    }
}
