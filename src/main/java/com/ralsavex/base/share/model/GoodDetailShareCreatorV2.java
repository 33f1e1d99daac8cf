/*
 * Builds a share poster from a cover image, an avatar and a content bitmap. drawBitmapAtPoint
 * stores the cover and setUserIcon stores the avatar; both are synchronized and hand the bitmap
 * they replace to recycleBitmap. saveToFile then draws a centred square crop of the cover, with an
 * overlay drawable on top, into a 640 px box on posterCanvas, and draws a round avatar below it.
 * It then writes contentBitmap as a PNG, cut to contentHeight when that is under 1480 px.
 * posterCanvas, contentBitmap and contentHeight must be set before saveToFile, and it fails with
 * false when the cover or avatar is missing or recycled.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.base.R;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@NBSInstrumented
public final class GoodDetailShareCreatorV2 extends ShareBitmapCreator {
    /**
     * Every method here first passes its arguments to PatchProxy.proxy with this field. When the
     * result reports isSupported, the method returns that result, or nothing, instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by setUserIcon and read once by saveToFile, which draws it into the avatar circle and
     * then releases it.
     */
    public Bitmap avatarBitmap;
    /**
     * Set by drawBitmapAtPoint and read once by saveToFile, which draws its centred square into
     * the cover box and then releases it.
     */
    public Bitmap coverBitmap;
    /**
     * The image saveToFile writes to disk. No method in this class assigns it, posterCanvas or
     * contentHeight.
     */
    public Bitmap contentBitmap;
    public Canvas posterCanvas;
    public float contentHeight;


    @Override
    public void recycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recycleBitmap(this.coverBitmap);
        recycleBitmap(this.avatarBitmap);
        recycleBitmap(contentBitmap);
    }

    @Override
    public boolean saveToFile(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 2043, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A missing or recycled cover fails the save before anything is drawn or written.
        if (coverBitmap == null || coverBitmap.isRecycled()) {
            return false;
        }
        Bitmap cb = coverBitmap;
        if (!PatchProxy.proxy(new Object[]{cb}, this, changeQuickRedirect, false, 2035, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            // 裁剪出居中的正方形区域
            int w = cb.getWidth();
            int h = cb.getHeight();
            int startX = 0;
            int startY = 0;
            // Trims the longer side so the source rect is square and centred; Rect takes right and
            // bottom edges, so w and h act as those edges. For 800x600, delta is 100 and src
            // becomes (100, 0, 700, 600), a 600x600 square.
            if (w > h) {
                int delta = (w - h) / 2;
                startX += delta;
                w -= delta;
            } else if (w < h) {
                int delta2 = (h - w) / 2;
                startY += delta2;
                h -= delta2;
            }
            Rect src = new Rect(startX, startY, w, h);
            // The cover fills a 640x640 box whose top-left is (58, 60). The overlay drawable is
            // stretched over the same box so it lines up with the cover.
            Rect target = new Rect(58, 60, 698, 700);
            posterCanvas.drawBitmap(cb, src, target, null);

            Bitmap covering = NBSBitmapFactoryInstrumentation.decodeResource(UtilGetter.getAppUtil().getApplicationContext().getResources(), R.drawable.zz_share_goods_covering);
            Rect coveringSrc = new Rect(0, 0, covering.getWidth(), covering.getHeight());
            posterCanvas.drawBitmap(covering, coveringSrc, target, null);
            recycleBitmap(covering);
        }
        // If the avatar is missing, the cover has already been drawn when this returns false, and
        // no file is written.
        if (this.avatarBitmap == null || this.avatarBitmap.isRecycled()) {
            return false;
        }
        Bitmap bitmap = this.avatarBitmap;
        if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2036, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            // 绘制圆形头像
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            Paint paint = new Paint();
            Shader s = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paint.setAntiAlias(true);
            paint.setShader(s);
            // The shorter side of the avatar is scaled to 98 px, the circle's diameter. For
            // 200x100, scale is 0.98, the image becomes 196x98 and transX is (756 - 196) / 2 =
            // 280. The image is then centred on x 378 and spans y 651 to 749, the circle's
            // bounding box.
            float scale = 2.0f * 49;
            if (bw > bh) {
                scale /= bh;
            } else {
                scale /= bw;
            }
            float transX = (756.0f - (bw * scale)) / 2.0f;
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(transX, 651.0f);
            s.setLocalMatrix(matrix);
            posterCanvas.drawCircle(378.0f, 49.0f + 651.0f, 49.0f, paint);

            // 头像下方的竖线
            Paint paintVertical = new Paint();
            paintVertical.setAntiAlias(true);
            paintVertical.setStyle(Paint.Style.FILL);
            paintVertical.setColor(Color.BLACK);
            paintVertical.setStrokeWidth(4f);
            // Two x,y pairs on x 378, at 15 and 30 px below the circle's bottom edge at y 749.
            float[] pts = {378.0f, 98.0f + 651.0f + 15.0f, 378.0f, 98.0f + 651.0f + 30.0f};
            posterCanvas.drawPoints(pts, paintVertical);
        }
        // Cover and avatar are released once drawn, before the content bitmap is cut and written.
        recycleBitmap(coverBitmap);
        recycleBitmap(avatarBitmap);

        posterCanvas.save();
        posterCanvas.restore();

        Bitmap creBitmap = null;
        // Below 1480 px, the content is cut from the top-left to 756 px wide by contentHeight
        // tall, and the full-size original is released. Otherwise contentBitmap is written
        // unchanged.
        if(contentHeight < 1480) {
            creBitmap = Bitmap.createBitmap(contentBitmap, 0, 0, 756, (int) contentHeight);
            recycleBitmap(contentBitmap);
        }else {
            creBitmap = contentBitmap;
        }

        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output.
            creBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            recycleBitmap(creBitmap);
        }
    }

    @Override
    public synchronized void drawBitmapAtPoint(Bitmap bitmap, int index) {
        if (PatchProxy.proxy(new Object[]{bitmap, new Integer(index)}, this, changeQuickRedirect, false, 2041, new Class[]{Bitmap.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // index is not used. Each call releases the previous cover, so only the newest one is
        // kept.
        recycleBitmap(coverBitmap);
        coverBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public synchronized void setUserIcon(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2040, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same pattern as drawBitmapAtPoint, applied to the avatar.
        recycleBitmap(avatarBitmap);
        avatarBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }


}
