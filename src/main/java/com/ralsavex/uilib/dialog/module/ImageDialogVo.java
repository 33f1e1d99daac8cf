/*
 * Holds the image size and transparency options that ImageTitleButtonDialog reads from its params:
 * a zero dialogHeight falls back to a dimension resource, and isImageNeedTransparent switches its
 * backgrounds to a rounded no-background drawable. The fields carry @Keep so shrinking leaves
 * their names intact for anything that fills them by name.
 */
package com.ralsavex.uilib.dialog.module;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

public class ImageDialogVo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Keep
    private int dialogWidth;
    @Keep
    private int dialogHeight;
    @Keep
    private boolean isImageNeedTransparent;

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    public void setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
    }

    public boolean isImageNeedTransparent() {
        return isImageNeedTransparent;
    }

    public void setImageNeedTransparent(boolean imageNeedTransparent) {
        isImageNeedTransparent = imageNeedTransparent;
    }
}
