/*
 * Builds a shop poster share bitmap and saves it. saveToFile creates the bitmap with createBitmap,
 * writes it to the given path through BitmapUtil and returns that call's success flag. The drawing
 * and user icon overrides do nothing when given a null bitmap. Each method first offers the call
 * to the Robust patch proxy, and when a patch handles it, the method returns the patched result
 * and skips its own body.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.base.share.utils.BitmapUtil;

public class ShopPosterShareBitmapCreator extends ShareBitmapCreator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean saveToFile(String saveFilePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{saveFilePath}, this, changeQuickRedirect, false, 2169, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            // A patch supplies the boolean result in place of the file write.
            return (boolean) proxyResult.result;
        }
        return BitmapUtil.saveBitmapToFile(saveFilePath, createBitmap());
    }

    @Override
    public void drawBitmapAtOffset(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2170, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap != null) {
            // always fails with a NullPointerException
            throw null;
        }
    }

    @Override
    public void drawBitmapAtPoint(Bitmap bitmap, int offsetY) {
        if (PatchProxy.proxy(new Object[]{bitmap, new Integer(offsetY)}, this, changeQuickRedirect, false, 2171, new Class[]{Bitmap.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null bitmap leaves the poster unchanged.
        if (bitmap == null) {
            return;
        }
        if (offsetY == 0 && BitmapUtil.bitmapToBytes(bitmap, false) != null) {
            // always fails with a NullPointerException
            throw null;
        }

    }

    @Override
    public void setUserIcon(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2172, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap != null) {
            // always fails with a NullPointerException
            throw null;
        }
    }

    public Bitmap createBitmap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2168, new Class[0], Bitmap.class);
        if (proxyResult.isSupported) {
            // A patched implementation provides the bitmap directly.
            return (Bitmap) proxyResult.result;
        }
        // An UNSPECIFIED spec with size 0 sets no limit, so a view measured with it takes its own
        // wanted size.
        int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // always fails with a NullPointerException
        throw null;
    }
}
