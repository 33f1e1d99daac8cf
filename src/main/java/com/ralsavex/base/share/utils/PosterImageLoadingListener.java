/*
 * Turns the poster image-load events into a finished share image. onImageResult draws each loaded
 * bitmap onto util.bitmapCreator. onAllLoaded renders the poster, encodes it with BitmapUtil and
 * posts PosterReadyRunnable with the bytes and listener, while onFailure recycles the creator and
 * posts LoadFailedRunnable. Both endings first clear the loading state through
 * PosterShareUtil.setLoading.
 */
package com.ralsavex.base.share.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import share.poster.callback.main.tasks.BitmapNullRunnable;
import share.poster.callback.main.tasks.LoadFailedRunnable;
import share.poster.callback.main.tasks.EmptyBytesRunnable;
import share.poster.callback.main.tasks.PosterReadyRunnable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.share.model.ShareProductionImage;
import com.ralsavex.base.share.proxy.ShareInfoProxy;

/**
 * Image-loading callback; it expects util and its bitmapCreator to be set before any callback
 * arrives, or the calls on them throw.
 */
public class PosterImageLoadingListener implements ShareProductionImage.ImageLoadingListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareInfoProxy proxy;

    /**
     * Handed to PosterReadyRunnable together with proxy and the bytes; no other path here uses it.
     */
    public PosterShareUtil.PosterGenerateListener listener;

    public PosterShareUtil util;

    @Override
    public void onStart() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2364, new Class[0], Void.TYPE).isSupported) {
        return;
      }
        ZLog.printLog(20, "onLoadingStarted");
    }

    @Override
    public void onFailure() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2365, new Class[0], Void.TYPE).isSupported) {
        return;
      }
        // The loading state is cleared before the creator is touched, so it is reset even if the
        // recycle below throws.
        PosterShareUtil.setLoading(util, proxy, false);
        ZLog.printLog(20, "onLoadingFailed");
        // The creator is recycled and dropped on failure, so any later callback on the same util
        // would meet a null bitmapCreator.
        util.bitmapCreator.recycle();
        util.bitmapCreator = null;
        // The posted task is a static instance and is given neither proxy nor listener.
        new Handler(Looper.getMainLooper()).post(LoadFailedRunnable.INSTANCE);
    }

    @Override
    public void onAllLoaded() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2366, new Class[0], Void.TYPE).isSupported) {
        return;
      }
        PosterShareUtil.setLoading(util, proxy, false);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The poster is assembled on the callback's own thread; only the results are posted to the
        // main looper.
        Bitmap posterBitmap = util.bitmapCreator.createPosterBitmap();
        if (posterBitmap != null) {
            final byte[] posterBytes = BitmapUtil.bitmapToBytes(posterBitmap, false);
            // Each failure case, a null bitmap or null bytes, posts its own runnable, so exactly
            // one result is posted per completion.
            if (posterBytes != null)
                mainHandler.post(new PosterReadyRunnable(proxy, posterBytes, listener));
            else
                mainHandler.post(EmptyBytesRunnable.INSTANCE);
        } else {
            // A null poster means the creator produced nothing, so BitmapNullRunnable is posted
            // and no bytes are built.
            mainHandler.post(BitmapNullRunnable.INSTANCE);

            ZLog.log("ShareBitmapCreator.getPosterBitmap()==null" + ",Please impl getPosterBitmap()");
        }
        ZLog.printLog(20, "onLoadingComplete");
    }

    @Override
    public void onImageResult(String url, int type, int index, Bitmap bitmap) {
      // type and index are autoboxed here to fill the patch hook's argument array.
      if (PatchProxy.proxy(new Object[]{url, type, index, bitmap}, this, changeQuickRedirect, false, 2367, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Bitmap.class}, Void.TYPE).isSupported) {
        return;
      }
        ZLog.printLog(20, "onLoading " + url);
        // Type 1 sets the user icon, 2 draws at an indexed point, 3 draws at the offset; any other
        // type is ignored.
        switch (type) {
            case 1: {
                util.bitmapCreator.setUserIcon(bitmap);
                break;
            }
            case 3: {
                util.bitmapCreator.drawBitmapAtOffset(bitmap);
                break;
            }
            case 2: {
                // Only type 2 uses index; a type outside 1 to 3 is dropped with no log beyond the
                // one above.
                util.bitmapCreator.drawBitmapAtPoint(bitmap, index);
                break;
            }
        }
    }
}
