/*
 * Source-retained IntDef listing five horizontal placement codes, 0 to 4, so lint can flag int
 * arguments outside that set.
 */
package com.ralbenor.platformsdk.ui.base.popupwindow;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({XGravity.CENTER, XGravity.LEFT, XGravity.RIGHT, XGravity.ALIGN_LEFT, XGravity.ALIGN_RIGHT})
public @interface XGravity {
    int CENTER = 0x00;
    int LEFT = 0x01;
    int RIGHT = 0x02;
    int ALIGN_LEFT = 0x03;
    int ALIGN_RIGHT = 0x04;
}
