/*
 * Attaches a ZZPlaceholderLayout to an activity and swaps in a model whose ERROR state has a
 * subtitle and a retry button. It then steps through error, empty and success, reading the bound
 * views after each. EMPTY keeps the layout's default model, so its subtitle is checked against the
 * string resource.
 */
package com.ralsavex.uilib.zzplaceholder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.ralsavex.module.coreutils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The page placeholder switches between its states: each state shows its own model, SUCCESS hides it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZPlaceholderLayoutTest {

    @Before
    public void setUp() {
        Utils.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void statesShowTheirModelAndSuccessHidesThePlaceholder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZZPlaceholderLayout placeholder = new ZZPlaceholderLayout(activity);
        activity.setContentView(placeholder);
        int[] retries = {0};
        // A copy of the default state models, so only ERROR changes.
        Map<IPlaceHolderLayout.State, StateModel> models = new HashMap<>(placeholder.getPlaceholderModel().getStateModels());
        // The error model sets the subtitle, the button text, and a click listener that counts
        // retries.
        models.put(IPlaceHolderLayout.State.ERROR, new StateModel(0, null, null, "网络异常", null, null, "重试", v -> retries[0]++));
        placeholder.setPlaceholderModel(new ZZPlaceholderModel(models));

        placeholder.showError();
        // Drains the main looper after the first state switch, before any views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals("网络异常", placeholder.getViewBinding().subtitleText.getText().toString());
        assertEquals(View.VISIBLE, placeholder.getViewBinding().buttonContainer.getVisibility());
        placeholder.getViewBinding().buttonText.performClick();
        assertEquals(1, retries[0]);

        placeholder.showEmpty();
        // The default empty model has no button, so the container is hidden.
        assertEquals(View.GONE, placeholder.getViewBinding().buttonContainer.getVisibility());
        assertEquals(activity.getString(com.ralsavex.uilib.R.string.zz_place_holder_empty_data),
                placeholder.getViewBinding().subtitleText.getText().toString());

        placeholder.showSuccess();
        // Success hides the whole placeholder.
        assertEquals(View.GONE, placeholder.getVisibility());
        // currentState is read directly as a field.
        assertEquals(IPlaceHolderLayout.State.SUCCESS, placeholder.currentState);
    }
}
