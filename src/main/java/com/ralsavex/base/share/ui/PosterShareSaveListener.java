/*
 * Resumes a share after an image-save attempt: each callback clears the activity's busy state and
 * then shares the dialog's info to the stored platform. Only success changes the info, setting its
 * poster image URL to the saved path. Error and cancel share the info unchanged.
 */
package com.ralsavex.base.share.ui;

import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.share.OnSaveImageToAlbumListener;
import com.ralsavex.base.share.model.SharePlatform;

public class PosterShareSaveListener implements OnSaveImageToAlbumListener {
    public BaseActivity activity;
    public PosterShareDialog dialog;
    public SharePlatform platform;

    @Override
    public void onSuccess(String path) {
        activity.setOnBusy(false);
        if (dialog.getShareInfo() != null) {
            dialog.getShareInfo().setPosterImageUrl(path);
        }
        PosterShareDialog.dispatchShare(dialog,platform);
    }

    @Override
    public void onError(String errorMsg) {
        activity.setOnBusy(false);
        PosterShareDialog.dispatchShare(dialog,platform);
    }

    @Override
    public void onCancel() {
        activity.setOnBusy(false);
        PosterShareDialog.dispatchShare(dialog,platform);
    }


}
