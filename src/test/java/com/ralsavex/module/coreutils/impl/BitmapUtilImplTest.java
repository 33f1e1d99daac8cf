/*
 * Checks that transferDrawableToBitmap draws a drawable into a new bitmap of the given config: a
 * red ColorDrawable must give a red pixel at the top-left corner.
 */
package com.ralsavex.module.coreutils.impl;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bitmap utilities the modules share through UtilExport.BITMAP. */
@RunWith(RobolectricTestRunner.class)
public class BitmapUtilImplTest {

    @Test
    public void aPlainColourTurnsIntoABitmapOfThatColour() {
        // ARGB_8888 keeps full alpha and 8 bits per channel, so the pixel read back must equal
        // Color.RED exactly.
        Bitmap bitmap = UtilExport.BITMAP.transferDrawableToBitmap(new ColorDrawable(Color.RED), Bitmap.Config.ARGB_8888);
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
    }
}
