/*
 * A poster creator shaped like the others: saveToFile writes the bitmap from createPosterBitmap
 * through BitmapUtil.saveBitmapToFile. Every method first offers the call to the redirect in
 * changeQuickRedirect and returns that redirect's result when it is supported. The image setters
 * return early on a null bitmap.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.base.share.utils.BitmapUtil;

/**
 * 海报模版
 */
public class PosterShareBitmapCreator extends ShareBitmapCreator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将Bitmap保存至本地
     *
     * @param path 保存路径
     * @return 是否保存成功
     */
    @Override
    public boolean saveToFile(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 2066, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The success flag comes straight from BitmapUtil.saveBitmapToFile.
        return BitmapUtil.saveBitmapToFile(path, createPosterBitmap());
    }

    @Override
    public void drawBitmapAtPoint(Bitmap bitmap, int index) {
        // A redirect result or a null bitmap returns before index is examined. An index outside 0
        // to 3 leaves the method with no effect.
        if (PatchProxy.proxy(new Object[]{bitmap, new Integer(index)}, this, changeQuickRedirect, false, 2068, new Class[]{Bitmap.class, Integer.TYPE}, Void.TYPE).isSupported || bitmap == null) {
            return;
        }
        if (index == 0) {
            throw null;
        } else if (index == 1) {
            throw null;
        } else if (index == 2) {
            throw null;
        } else if (index == 3) {
            throw null;
        }
    }

    @Override
    public void drawBitmapAtOffset(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2067, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bitmap ends the call quietly.
        if (bitmap == null) {
            return;
        }
        throw null;
    }

    @Override
    public void setUserIcon(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2069, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null icon ends the call quietly.
        if (bitmap == null) {
            return;
        }
        throw null;
    }

    /**
     * @return 海报模版的Bitmap
     */
    public Bitmap createPosterBitmap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2065, new Class[0], Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        throw null;
    }
}
