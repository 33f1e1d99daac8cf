/*
 * Robolectric test that measures a ZZLabelsWithNameLayout with an exact width of zero and an exact
 * height of 40 px. It checks that measuring succeeds and that the height follows the exact spec.
 * The Utils singleton gets the application first.
 */
package com.ralsavex.uilib.labinfo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.ralsavex.module.coreutils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The name-with-labels row as a parent measures it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZLabelsWithNameLayoutTest {

    @Before
    public void setUp() {
        Utils.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aZeroWidthMeasurePassMeasuresTheRow() {
        ZZLabelsWithNameLayout layout = new ZZLabelsWithNameLayout(RuntimeEnvironment.getApplication());
        // A zero-width EXACTLY spec leaves no room for the name or the labels. The test needs
        // measure() to finish without throwing.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        assertEquals(40, layout.getMeasuredHeight());
    }
}
