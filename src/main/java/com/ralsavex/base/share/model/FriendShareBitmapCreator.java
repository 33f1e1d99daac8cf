/*
 * Makes a friend-share image by copying the user icon into a new RGB_565 bitmap and stamping
 * logoBitmap on it, either at offsetX/offsetY or inset 30 px from the bottom-right corner.
 * setUserIcon triggers the composition, so logoBitmap and the placement fields must be set before
 * it. saveToFile then writes shareBitmap through saveBitmap and releases both bitmaps.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 分享给好友的bitmapCreator
 *
 * 
 */
public class FriendShareBitmapCreator extends ShareBitmapCreator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 叠加在原图上的logo
     */
    public Bitmap logoBitmap;
    /**
     * 合成后是否回收原图
     */
    public boolean recycleSource;
    /**
     * 偏移X坐标，-1代表使用默认位置
     */
    public int offsetX;
    /**
     * 偏移Y坐标，-1代表使用默认位置
     */
    public int offsetY;
    /**
     * 最后合成完毕的bitmap
     */
    public Bitmap shareBitmap;

    @Override
    public void recycle() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2004, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Releases the inherited state first, then the composed image and the logo.
        super.recycle();
        recycleBitmap(shareBitmap);
        recycleBitmap(logoBitmap);
    }

    @Override
    public boolean saveToFile(String externalFileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{externalFileName}, this, changeQuickRedirect, false, 2002, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean r = saveBitmap(externalFileName, shareBitmap);
        recycleBitmap(logoBitmap);
        recycleBitmap(shareBitmap);
        return r;
    }

    @Override
    public void setUserIcon(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2001, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        combineBitmaps(bitmap, logoBitmap);
    }

    private void combineBitmaps(Bitmap bmp1, Bitmap bmp2) {
        if (PatchProxy.proxy(new Object[]{bmp1, bmp2}, this, changeQuickRedirect, false, 2003, new Class[]{Bitmap.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // The output takes the source's size; RGB_565 stores no alpha.
        shareBitmap = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(shareBitmap);
        canvas.drawBitmap(bmp1, 0, 0, null);
        // Offsets are used only when both are 0 or more. Otherwise a 500x400 source with a 100x50
        // logo puts the logo at (370, 320).
        if (offsetX > -1 && offsetY > -1) {
            canvas.drawBitmap(bmp2, offsetX, offsetY, null);
        } else {
            canvas.drawBitmap(bmp2, bmp1.getWidth() - bmp2.getWidth() - 30, bmp1.getHeight() - bmp2.getHeight() - 30, null);
        }
        canvas.save();
        canvas.restore();
        // The logo is recycled after one use, so a new logoBitmap is needed before another
        // composition. The source is recycled only when recycleSource is set.
        bmp2.recycle();
        if (recycleSource) {
            bmp1.recycle();
        }
    }
}
