/*
 * Holds one share image, as a bitmap and a URL, together with a flag for whether it is selected.
 */
package com.ralsavex.base.share.ui;

import android.graphics.Bitmap;

public class ShareImageViewVo {
    public boolean isSelected;
    public Bitmap bitmap;
    public String imageUrl;
}
