/*
 * Implementations pair a layout resource with the ids of views inside it, and each channel icon
 * gets its own getter.
 */
package com.ralsavex.base.share.interf;

import android.view.View;

import com.ralsavex.base.share.ui.BaseShareDialog;

/**
 * Gives the share dialog its layout and the ids of the channel icons in it, and sets up the view
 * once it is inflated.
 */
public interface IShareDialogViewProvider {
    int getLayoutId();

    int getWeixinIconId();

    int getMomentsIconId();

    int getQzoneIconId();

    int getQqIconId();

    int getWeiboIconId();

    int getCopyLinkIconId();

    int getCloseIconId();

    /**
     * Gets the dialog along with the view, so an implementation can wire its controls back to that
     * dialog.
     */
    void initDialogView(BaseShareDialog baseShareDialog, View view);
}
