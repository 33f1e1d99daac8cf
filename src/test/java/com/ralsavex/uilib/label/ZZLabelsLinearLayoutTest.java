/*
 * Robolectric tests that give a ZZLabelsLinearLayout lists of LabInfo images and lay it out at
 * exactly 1000 by 60 px. They then count the visible SimpleDraweeView children to see how many
 * labels are shown. One test sets a longer list on a layout that has already been laid out. The
 * other sets moreText at hdpi density.
 */
package com.ralsavex.uilib.label;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.storagelibrary.dao.LabInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Labels shown as images in a row, as many as fit the width. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZLabelsLinearLayoutTest {

    @Before
    public void setUp() {
        // The Utils singleton gets the test application before any layout is built. Fresco must be
        // initialized before a SimpleDraweeView is constructed, or the constructor fails.
        Utils.getInstance().setApplication(RuntimeEnvironment.getApplication());
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    private static LabInfo label(String image) {
        // Uses a default width of 40.
        return label(image, 40);
    }

    /**
     * The height is always 20, so only the width varies between labels.
     */
    private static LabInfo label(String image, int width) {
        LabInfo label = new LabInfo();
        label.setLabelImage(image);
        label.setWidth(width);
        label.setHeight(20);
        return label;
    }

    private static void layOut(ZZLabelsLinearLayout layout) {
        // EXACTLY specs fix the size at 1000 x 60 px whatever the layout asks for, so how many
        // labels show depends only on what fits that width. The layout() call after measure()
        // positions the children.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 60);
    }

    /**
     * Counts only SimpleDraweeView children that are VISIBLE. Other child types, and image views
     * that are kept but hidden, are not counted.
     */
    private static int shownLabels(ZZLabelsLinearLayout layout) {
        int shown = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof SimpleDraweeView && child.getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void aLongerListSetLaterShowsAllItsLabels() {
        ZZLabelsLinearLayout layout = new ZZLabelsLinearLayout(RuntimeEnvironment.getApplication());
        layout.setLabels(Arrays.asList(label("https://img.example.com/a.webp")));
        layOut(layout);
        assertEquals(1, shownLabels(layout));

        // Reuses the same layout instance, so the one image view made for the first list must not
        // cap the count for this three-label list.
        layout.setLabels(Arrays.asList(label("https://img.example.com/a.webp"),
                label("https://img.example.com/b.webp"), label("https://img.example.com/c.webp")));
        layOut(layout);
        assertEquals(3, shownLabels(layout));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void labelsBesideATextAllShowWhenTheyFit() {
        ZZLabelsLinearLayout layout = new ZZLabelsLinearLayout(RuntimeEnvironment.getApplication());
        // moreText is set directly as a field before setLabels, so the labels are measured with
        // the text beside them.
        layout.moreText = "在售";
        // Each label is 22.5dp wide, 33.75px at density 1.5, which rounds to 34px.
        layout.setLabels(Arrays.asList(label("https://img.example.com/a.webp", 30),
                label("https://img.example.com/b.webp", 30), label("https://img.example.com/c.webp", 30)));
        layOut(layout);
        // Three 34 px labels plus the text fit well within 1000 px, so none may be dropped.
        assertEquals(3, shownLabels(layout));
    }
}
