/*
 * Receives the progress events of one poster image load and routes them onto
 * produceShareUtil.shareBitmapCreator. onImageResult draws each image, and onAllLoaded or
 * onFailure then ends the run. The creator must be assigned before the first event, and either
 * ending sets it to null, so a fresh one is needed for each load. The share proxy and callback are
 * read inside the posted runnables, so they must stay assigned until those run.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.share.framework.ZZShare;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.util.impl.UtilGetter;

/**
 * Drives ShareBitmapCreator while the poster images load. Loading may run off the main thread, so
 * every UI step is posted to the main looper.
 */
public class ProducePosterImageLoadingListener implements ShareProductionImage.ImageLoadingListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Owner of shareBitmapCreator; this listener reads it on every event and clears it when
     * loading ends.
     */
    public ProduceShareUtil produceShareUtil;
    /**
     * Target file path for the saved poster; after a successful save it also becomes the share
     * title.
     */
    public String imageUrl;
    public ShareInfoProxy shareInfoProxy;
    public ShareCallBack shareCallBack;

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZLog.d(20, "onLoadingFailed");
        // The creator is recycled and dropped before the posted toast runs, so no later callback
        // can draw on it.
        produceShareUtil.shareBitmapCreator.recycle();
        produceShareUtil.shareBitmapCreator = null;

        // A new handler on the main looper is built per call, so this works from whatever thread
        // reports the failure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2114, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Crouton.makeApplicationText(UtilGetter.getAppUtil().getStringById(R.string.zz_share_poster_fail), Style.NOTICE).display();
                // A load failure is reported as a parameter error through ZZShare rather than as a
                // share.
                ZZShare.reportParamError(shareInfoProxy, shareCallBack);
            }
        });
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2110, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is prepared here; the creator must already exist before loading begins.
        ZLog.d(20, "onLoadingStarted");

    }

    @Override
    public void onAllLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built before saving, so the post below reaches the main thread whichever thread called
        // onAllLoaded.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Saving runs on the calling thread, and the creator is dropped whether the save worked or
        // not.
        final boolean saved = produceShareUtil.shareBitmapCreator.saveToFile(imageUrl);
        // From here on the util holds no creator, and a new one must be assigned before the next
        // load starts.
        produceShareUtil.shareBitmapCreator = null;
        if (saved) {
            // Only a saved file replaces the image with its path in the title; on failure the
            // proxy is left as it was.
            shareInfoProxy.setImage(null);
            shareInfoProxy.setTitle(imageUrl);
            // The media scan runs on this calling thread, before the share is posted.
            ProduceShareUtil.scanMediaFile(produceShareUtil, imageUrl);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2115, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // saved is final so the main-thread runnable sees the result computed on the
                // loading thread.
                if (!saved) {
                    Crouton.makeApplicationText(UtilGetter.getAppUtil().getStringById(R.string.zz_share_poster_fail), Style.INFO).display();
                }
                // The share is handed on in both cases, so the callback always gets an answer.
                ZZShare.share(shareInfoProxy, shareCallBack);
            }
        });
        ZLog.d(20, "onLoadingComplete");
    }

    @Override
    public void onImageResult(final String iconUrl, final int type, int imageOffset, final Bitmap userImage) {
        // The int arguments are boxed only to fill the patch hook's argument array.
        if (PatchProxy.proxy(new Object[]{iconUrl, new Integer(type), new Integer(imageOffset), userImage}, this, changeQuickRedirect, false, 2113, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.d(20, "onLoading " + iconUrl);
        // 1 sets the user icon, 2 draws at imageOffset, 3 draws at the next offset. Other types
        // are ignored.
        switch (type) {
            case 1:
                produceShareUtil.shareBitmapCreator.setUserIcon(userImage);
                break;
            case 2:
                // Only this case reads imageOffset; cases 1 and 3 ignore it.
                produceShareUtil.shareBitmapCreator.drawBitmapAtPoint(userImage, imageOffset);
                break;
            case 3:
                produceShareUtil.shareBitmapCreator.drawBitmapAtOffset(userImage);
                break;
            default:
                break;
        }
    }

}
