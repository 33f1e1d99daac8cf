/*
 * Builds a profile poster on the inherited canvas and baseBitmap. setUserIcon paints the user
 * image as a circle, centred horizontally, whose top sits at topMargin. saveToFile crops
 * baseBitmap to canvasWidth x canvasHeight and writes it through BitmapUtil.saveBitmapToFile. The
 * size fields must be set before either method runs, since both read canvasWidth.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.base.share.utils.BitmapUtil;

/**
 * 主页海报
 */
public class HomepageShareBitmapCreator extends ShareBitmapCreator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 画布宽度
     */
    public int canvasWidth;

    /**
     * 画布高度
     */
    public int canvasHeight;

    /**
     * 头像尺寸
     */
    public int avatarSize;

    /**
     * 头像margin top
     */
    public float topMargin;


    @Override
    public boolean saveToFile(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 2056, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Bitmap getBitmap = null;
        // A second redirect can supply the cropped bitmap itself; otherwise the crop below runs.
        PatchProxyResult cropProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2055, new Class[0], Bitmap.class);
        if (cropProxy.isSupported) {
            getBitmap = (Bitmap) cropProxy.result;
        } else {
            Bitmap bitmap = this.baseBitmap;
            // Keeps the top-left canvasWidth x canvasHeight region and makes the crop the new
            // baseBitmap, after the larger original is handed to recycleBitmap.
            Bitmap creBitmap = Bitmap.createBitmap(bitmap, 0, 0, this.canvasWidth, this.canvasHeight);
            recycleBitmap(bitmap);
            this.baseBitmap = creBitmap;
            getBitmap = creBitmap;
        }
        return BitmapUtil.saveBitmapToFile(path, getBitmap);
    }

    @Override
    public void setUserIcon(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2054, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null icon leaves the canvas untouched.
        if (bitmap == null) {
            return;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        Paint paint = new Paint();
        Shader s = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setAntiAlias(true);
        paint.setShader(s);
        // Scaling the shorter side to avatarSize makes the image fill the circle. For avatarSize
        // 120 and a 240x360 icon, scale is 0.5, so the image becomes 120x180 and translateX is
        // (canvasWidth - 120) / 2. The circle of radius 60, centred at canvasWidth / 2 and
        // topMargin + 60, then shows the image's top 120 px.
        float scale = (this.avatarSize * 1.0f) / Math.min(bw, bh);
        float radius = (this.avatarSize * 1.0f) / 2.0f;
        int translateX = (canvasWidth - avatarSize) / 2;
        float translateY = topMargin;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(translateX, translateY);
        s.setLocalMatrix(matrix);
        this.canvas.drawCircle(this.canvasWidth * 1.0f / 2.0f, this.topMargin + radius, radius, paint);
    }
}
