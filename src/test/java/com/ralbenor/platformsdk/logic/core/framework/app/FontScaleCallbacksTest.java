/*
 * Registers FontScaleCallbacks on the test application and delivers a landscape copy of the
 * current configuration. The test has no assertions: it passes as long as the dispatch throws
 * nothing.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.app.Application;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A configuration change reaches the registered font-scale callbacks without failing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontScaleCallbacksTest {

    @Test
    public void rotationPassesThroughTheCallbacks() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerComponentCallbacks(new FontScaleCallbacks());
        // The copy keeps every current setting, so only orientation differs.
        Configuration rotated = new Configuration(app.getResources().getConfiguration());
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        app.onConfigurationChanged(rotated);
    }
}
