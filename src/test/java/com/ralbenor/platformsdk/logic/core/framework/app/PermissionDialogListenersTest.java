/*
 * Shows a real AlertDialog in a Robolectric activity, with the two permission listeners on its
 * negative and positive buttons, and clicks each button. The negative click must leave the dialog
 * no longer showing. The positive click must start the application-details settings activity.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import com.obralix.zljutils.ZljUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The cancel and settings buttons of the permission dialog close it and open the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionDialogListenersTest {

    private AlertDialog show() {
        // ZljUtils is initialized first because the settings listener calls its settings util,
        // which refuses calls until then.
        ZljUtils.init(RuntimeEnvironment.getApplication());
        // AlertDialog needs an Activity with a window, and setup() drives the activity through
        // create, start and resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new AlertDialog.Builder(activity).setMessage("应用缺少相机权限。")
                .setNegativeButton("取消", new PermissionDialogCancelListener())
                .setPositiveButton("设置", new PermissionDialogSettingListener()).show();
    }

    @Test
    public void cancelClosesTheDialog() {
        AlertDialog dialog = show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the dismissal and any posted work before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingOpensTheAppSettings() {
        show().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
