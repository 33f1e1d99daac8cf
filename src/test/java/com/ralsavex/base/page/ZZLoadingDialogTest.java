/*
 * Checks how ZZLoadingDialog treats the back key under its two builder options: the first dialog
 * closes itself, and the second finishes the page instead.
 */
package com.ralsavex.base.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The busy dialog's back rules: cancelOnBack closes it; finishActivityOnBack closes the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZLoadingDialogTest {

    /**
     * One key-down back event, dispatched to both dialogs.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void backClosesTheDialogOrThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With cancelOnBack set, the dialog closes itself and leaves the activity running.
        ZZLoadingDialog cancelable = new ZZLoadingDialog.Builder(activity).setCancelOnBack(true).build();
        cancelable.show();
        cancelable.dispatchKeyEvent(BACK);
        assertFalse(cancelable.isShowing());
        assertFalse(activity.isFinishing());

        // Only finishActivityOnBack is set here, so back finishes the activity but leaves this
        // dialog showing.
        ZZLoadingDialog blocking = new ZZLoadingDialog.Builder(activity).setFinishActivityOnBack(true).build();
        blocking.show();
        // A key other than back must not finish the page.
        blocking.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        blocking.dispatchKeyEvent(BACK);
        assertTrue(blocking.isShowing());
        assertTrue(activity.isFinishing());
    }
}
