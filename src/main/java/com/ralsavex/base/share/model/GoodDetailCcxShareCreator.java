/*
 * Assembles a product share poster 750 px wide on canvas4. The product, icon and QR callbacks only
 * keep bitmaps. saveToFile then paints the product centre-cropped to 750:692 at imageTop, the
 * optional icon as an 84 px square near the top left, and the QR as a 221 px square at qrTop. It
 * then cuts the poster to posterHeight when that is under 2000 and writes it as a PNG. A missing
 * or recycled product or QR bitmap makes the save return false.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@NBSInstrumented
public final class GoodDetailCcxShareCreator extends ShareBitmapCreator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Canvas canvas4;
    public Bitmap posterBitmap;
    public Bitmap iconBitmap;
    public Bitmap productBitmap;
    public Bitmap qrBitmap;
    /**
     * posterHeight is the output height when it is below 2000; imageTop and qrTop are the y
     * positions of the product band and the QR square.
     */
    public int posterHeight;
    public int imageTop;
    public int qrTop;

    @Override
    public void recycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Releases the three held source bitmaps and the poster itself.
        recycleBitmap(productBitmap);
        recycleBitmap(iconBitmap);
        recycleBitmap(qrBitmap);
        recycleBitmap(posterBitmap);
    }

    /**
     * 将海报保存到文件中
     *
     * @param externalFileName 文件名
     * @return 是否保存成功
     */
    @Override
    public boolean saveToFile(String externalFileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{externalFileName}, this, changeQuickRedirect, false, 2018, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Returns false before anything is drawn or recycled when the product image is absent or
        // already recycled.
        if (productBitmap == null || productBitmap.isRecycled()) {
            return false;
        }
        {
            if (PatchProxy.proxy(new Object[]{productBitmap}, this, changeQuickRedirect, false, 2006, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            } else {
                // 按750:692的比例居中裁剪商品图
                int oldWidth = productBitmap.getWidth();
                int oldHeight = productBitmap.getHeight();
                float ratio = 750f / 692;
                int left;
                int top;
                int right = oldWidth;
                int bottom = oldHeight;
                // A wide 1000x800 image gets left = (1000 - 867) / 2 = 66, so the source is
                // (66,0,934,800). A tall 600x900 image gets top = (900 - 553) / 2 = 173, so the
                // source is (0,173,600,727).
                if (ratio < (float) oldWidth / oldHeight) {
                    left = (oldWidth - (int) (ratio * oldHeight)) / 2;
                    right -= left;
                    top = 0;
                } else {
                    top = (oldHeight - (int) (oldWidth / ratio)) / 2;
                    bottom -= top;
                    left = 0;
                }
                Rect src = new Rect(left, top, right, bottom);
                // The cropped region is stretched into a 750x692 band whose top edge is imageTop.
                Rect des = new Rect(0, imageTop, 750, imageTop + 692);
                canvas4.drawBitmap(productBitmap, src, des, null);
            }
        }
        // The icon is optional: null skips it, but a recycled icon fails the save after the
        // product has already been painted.
        if (iconBitmap != null) {
            if (iconBitmap.isRecycled()) {
                return false;
            }
            if (PatchProxy.proxy(new Object[]{iconBitmap}, this, changeQuickRedirect, false, 2007, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            } else {
                {
                    int oldWidth = iconBitmap.getWidth(); //源图宽高
                    int oldHeight = iconBitmap.getHeight();

                    Rect src = new Rect(0, 0, oldWidth, oldHeight);
                    int qrcodeSizePX = 84;
                    int qrcodeTop = 29;
                    int qrcodeLeft = 28;
                    // The icon fills the square from (28, 29) to (112, 113).
                    Rect des = new Rect(qrcodeLeft, qrcodeTop, qrcodeLeft + qrcodeSizePX, qrcodeTop + qrcodeSizePX);
                    canvas4.drawBitmap(iconBitmap, src, des, null);
                }
            }
        }
        if (qrBitmap == null || qrBitmap.isRecycled()) {
            return false;
        }
        {
            if (PatchProxy.proxy(new Object[]{qrBitmap}, this, changeQuickRedirect, false, 2013, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            } else {
                int oldWidth = qrBitmap.getWidth(); //源图宽高
                int oldHeight = qrBitmap.getHeight();

                Rect src = new Rect(0, 0, oldWidth, oldHeight);
                int qrcodeSizePX = 221;
                int qrcodeLeft = 264;
                // The square spans x 264..485, leaving margins of 264 and 265 px on the 750 px
                // width.
                Rect des = new Rect(qrcodeLeft, qrTop, qrcodeLeft + qrcodeSizePX, qrTop + qrcodeSizePX);
                canvas4.drawBitmap(qrBitmap, src, des, null);
            }
        }

        // The sources are released once painted, since the poster now holds their pixels.
        recycleBitmap(productBitmap);
        recycleBitmap(iconBitmap);
        recycleBitmap(qrBitmap);
        canvas4.save();
        canvas4.restore();

        Bitmap bitmap = posterBitmap;

        // Below 2000, the top 750 x posterHeight region is copied out and the full poster
        // recycled, so posterBitmap must be at least that large. At 2000 or more the full poster
        // is written.
        if (posterHeight < 2000) {
            bitmap = Bitmap.createBitmap(posterBitmap, 0, 0, 750, posterHeight);
            recycleBitmap(posterBitmap);
        }
        FileOutputStream out = null;
            try {
                File file = new File(externalFileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // FileOutputStream opens the file whether or not it existed before, truncating any
                // earlier content.
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The written bitmap is recycled on success and failure alike; when no cut was
                // made, that bitmap is posterBitmap itself.
                recycleBitmap(bitmap);
            }
    }

    /**
     * 商品主图的回调，保存商品图片的副本，保存海报时再绘制
     *
     * @param bitmap 商品图片
     */
    @Override
    public synchronized void drawBitmapAtPoint(Bitmap bitmap, int topDistance) {
        if (PatchProxy.proxy(new Object[]{bitmap, new Integer(topDistance)}, this, changeQuickRedirect, false, 2016, new Class[]{Bitmap.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The earlier product bitmap is released before it is replaced, so repeated callbacks keep
        // only the latest one.
        recycleBitmap(productBitmap);
        productBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * 二维码的回调，保存二维码Bitmap的副本，保存海报时再绘制
     *
     * @param bitmap 二维码
     */
    @Override
    public void drawBitmapAtOffset(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2012, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        recycleBitmap(qrBitmap);
        qrBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * 用户头像的回调，保存头像Bitmap的副本，保存海报时再绘制
     *
     * @param bitmap 用户头像
     */
    @Override
    public synchronized void setUserIcon(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2015, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        recycleBitmap(iconBitmap);
        iconBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
}
