/*
 * Adds only a static patch-hook field, with all behaviour inherited from LocalMediaView.
 */
package com.ralsavex.base.preview;

import com.meituan.robust.ChangeQuickRedirect;

public class LocalImageView extends LocalMediaView {
    public static ChangeQuickRedirect changeQuickRedirect;
}
