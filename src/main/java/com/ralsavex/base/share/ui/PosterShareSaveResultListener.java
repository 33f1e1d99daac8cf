/*
 * Reports an image-save attempt as a toast on the poster dialog. Each callback first clears the
 * activity's busy state; success then shows the success message, while error and cancel both show
 * the failure message. Both fields must be set before any callback fires.
 */
package com.ralsavex.base.share.ui;

import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.share.OnSaveImageToAlbumListener;

public class PosterShareSaveResultListener implements OnSaveImageToAlbumListener {
    public PosterShareDialog dialog;
    public BaseActivity activity;

    @Override
    public void onSuccess(String path) {
        activity.setOnBusy(false);
        PosterShareDialog.dispatchSaveResult(dialog, true);
    }

    @Override
    public void onError(String errorMsg) {
        activity.setOnBusy(false);
        PosterShareDialog.dispatchSaveResult(dialog, false);
    }

    @Override
    public void onCancel() {
        activity.setOnBusy(false);
        PosterShareDialog.dispatchSaveResult(dialog, false);
    }
}
