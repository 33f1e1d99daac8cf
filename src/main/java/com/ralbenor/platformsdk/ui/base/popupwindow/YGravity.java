/*
 * Source-retained IntDef listing five vertical placement codes, 0 to 4, so lint can flag int
 * arguments outside that set.
 */
package com.ralbenor.platformsdk.ui.base.popupwindow;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({YGravity.CENTER, YGravity.ABOVE, YGravity.BELOW, YGravity.ALIGN_TOP, YGravity.ALIGN_BOTTOM})
public @interface YGravity {
    int CENTER = 0x00;
    int ABOVE = 0x01;
    int BELOW = 0x02;
    int ALIGN_TOP = 0x03;
    int ALIGN_BOTTOM = 0x04;
}
