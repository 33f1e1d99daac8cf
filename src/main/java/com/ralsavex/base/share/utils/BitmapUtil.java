/*
 * Bitmap helpers for sharing: a downscale-and-stack-blur routine, PNG encoding to a byte array or
 * to a file, rendering a View into a bitmap, null-safe recycling, and a storage-permission request
 * that hands image bytes to a save callback. Every method first passes its arguments, its
 * signature and a numeric index to Robust's PatchProxy along with the shared static
 * changeQuickRedirect. When isSupported is set, the method returns at once, with the proxy's
 * result where a value is expected, and skips its own body. saveBitmapToFile calls recycleBitmap
 * on exit, so the bitmap it is given is consumed. The methods keep no other state.
 */
package com.ralsavex.base.share.utils;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import app.share.album.save.callback.SaveImagePermissionCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.share.OnSaveImageToAlbumListener;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;
import com.ralsavex.module.privacy.permission.common.DefaultDescriptionGenerator;
import com.ralsavex.module.privacy.permission.conf.ZZPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * Shared patch hook. Each proxy check copies it into a local and passes it with that method's
     * index; no method here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 模糊bitmap
     */
    public static Bitmap blurBitmap(Bitmap bitmap, boolean markAsRecycled) {
        ChangeQuickRedirect changeQuickRedirect = BitmapUtil.changeQuickRedirect;
        final Class<?>[] paramArrayOfClass = {Bitmap.class, Boolean.TYPE};
        // The boolean reaches the proxy boxed as a Byte of 1 or 0, while the class array still
        // says Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, Byte.valueOf((byte) (markAsRecycled ? 1 : 0))}, null, changeQuickRedirect, true, 2338, paramArrayOfClass, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        float radius = 8.0f;
        float scale = 2.0f;
        changeQuickRedirect = BitmapUtil.changeQuickRedirect;
        final Class<?>[] paramArrayOfClass1 = {Bitmap.class, Float.TYPE, Float.TYPE, Boolean.TYPE};
        // A second proxy check runs under the (Bitmap, float, float, boolean) signature, index
        // 2339, with the fixed values 8 and 2, so a patch may replace the blur for exactly those
        // parameters.
        proxyResult = PatchProxy.proxy(new Object[]{bitmap, Float.valueOf(radius), Float.valueOf(scale), Byte.valueOf((byte) (markAsRecycled ? 1 : 0))}, null, changeQuickRedirect, true, 2339, paramArrayOfClass1, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // The value named radius is used as a downscale divisor: an 800x600 source becomes a
        // 100x75 overlay. A side shorter than 8 px gives 0 here, so the source needs at least 8 px
        // per side.
        int width = (int) (bitmap.getWidth() / radius);
        int height = (int) (bitmap.getHeight() / radius);
        Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(overlay);
        // Scaling the canvas by 1/8 makes drawBitmap at the origin fill the small overlay.
        // FILTER_BITMAP_FLAG smooths the downsampling, and RGB_565 drops alpha.
        canvas.scale(1f / radius, 1f / radius);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // The value named scale becomes the blur radius r = 2, so each window spans div = 5
        // pixels.
        int r = (int) scale;
        changeQuickRedirect = BitmapUtil.changeQuickRedirect;
        final Class<?>[] paramArrayOfClass2 = {Bitmap.class, Integer.TYPE, Boolean.TYPE};
        proxyResult = PatchProxy.proxy(new Object[]{overlay, Integer.valueOf(r), Byte.valueOf((byte) (markAsRecycled ? 1 : 0))}, null, changeQuickRedirect, true, 2340, paramArrayOfClass2, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // With markAsRecycled true the blur writes into overlay itself. Otherwise it writes into a
        // mutable copy and leaves overlay as drawn.
        Bitmap blurred = markAsRecycled ? overlay : overlay.copy(overlay.getConfig(), true);
        if (r < 1) {
            return null;
        }

        int w = blurred.getWidth();
        int h = blurred.getHeight();
        int wh = w * h;
        int[] pix = new int[wh];
        blurred.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int div = r + r + 1;
        int[] red = new int[wh];
        int[] green = new int[wh];
        int[] blue = new int[wh];
        int rsum;
        int gsum;
        int bsum;
        int x, y, i, p, yp, yi, yw;
        int vmin[] = new int[Math.max(w, h)];
        // For r = 2 the weights rbs = r1 - |i| are 1,2,3,2,1, which sum to ((div+1)/2)^2 = 9. dv
        // maps every sum up to 255*9 to sum/9, so dv[rsum] gives the weighted mean channel value
        // without dividing inside the loops.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        int[] dv = new int[256 * divsum];
        for (i = 0; i < 256 * divsum; i++) {
            dv[i] = (i / divsum);
        }

        // Ring buffer of the div pixels in the current window, one RGB triple per slot;
        // stackpointer marks the centre slot.
        int[][] stack = new int[div][3];
        int stackpointer;
        int stackstart;
        int[] sir;
        int rbs;
        int r1 = r + 1;
        // out-sums hold the left half of the stack, in-sums the right half
        int rout;
        int gout;
        int bout;
        int rin;
        int gin;
        int bin;
        yw = yi = 0;
        // Horizontal pass. Results go into red, green and blue, and pix is not touched until the
        // vertical pass.
        for (y = 0; y < h; y++) {
            rin = gin = bin = rout = gout = bout = rsum = gsum = bsum = 0;
            for (i = -r; i <= r; i++) {
                // Indices left of 0 or past wm clamp to the edge pixel, so borders are padded by
                // repeating it.
                p = pix[yi + Math.min(wm, Math.max(i, 0))];
                sir = stack[i + r];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0) {
                    rin += (sir[0]);
                    gin += (sir[1]);
                    bin += (sir[2]);
                } else {
                    rout += (sir[0]);
                    gout += (sir[1]);
                    bout += (sir[2]);
                }
            }

            stackpointer = r;
            for (x = 0; x < w; x++) {
                red[yi] = dv[rsum];
                green[yi] = dv[gsum];
                blue[yi] = dv[bsum];
                // Sliding step: subtract the out-sum, drop the oldest pixel from the out-sum, and
                // add the entering pixel to the in-sum and then the total. After the pointer
                // advances, the new centre pixel moves from the in-sum to the out-sum.
                rsum -= rout;
                gsum -= gout;
                bsum -= bout;
                // Adding div keeps the index non-negative before the modulo. With stackpointer 2,
                // r 2 and div 5 this gives slot 0, the oldest entry.
                stackstart = stackpointer - r + div;
                sir = stack[stackstart % div];
                rout -= sir[0];
                gout -= sir[1];
                bout -= sir[2];
                // The entering pixel's column, x+r+1 clamped to wm, does not depend on the row, so
                // it is computed on row 0 and reused for every later row.
                if (y == 0) {
                    vmin[x] = Math.min(x + r + 1, wm);
                }
                p = pix[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                rin = (rin + sir[0]);
                gin = (gin + sir[1]);
                bin = (bin + sir[2]);
                rsum += rin;
                gsum += gin;
                bsum += bin;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[(stackpointer) % div];
                rout += (sir[0]);
                gout += (sir[1]);
                bout += (sir[2]);
                rin -= (sir[0]);
                gin -= (sir[1]);
                bin -= (sir[2]);
                yi++;
            }
            yw += w;
        }
        // Vertical pass: reads the horizontally blurred channels and writes the final pixels back
        // into pix, column by column.
        for (x = 0; x < w; x++) {
            rin = gin = bin = rout = gout = bout = rsum = gsum = bsum = 0;
            // yp starts r rows above the top, and Math.max(0, yp) repeats row 0 for those rows.
            // The i < hm check stops yp at the last row when h is small: with h = 2, i = 1 and i =
            // 2 both read row 1.
            yp = -r * w;
            for (i = -r; i <= r; i++) {
                yi = Math.max(0, yp) + x;
                sir = stack[i + r];
                sir[0] = red[yi];
                sir[1] = green[yi];
                sir[2] = blue[yi];
                rbs = r1 - Math.abs(i);
                rsum += red[yi] * rbs;
                gsum += green[yi] * rbs;
                bsum += blue[yi] * rbs;
                if (i > 0) {
                    rin += (sir[0]);
                    gin += (sir[1]);
                    bin += (sir[2]);
                } else {
                    rout += (sir[0]);
                    gout += (sir[1]);
                    bout += (sir[2]);
                }
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackpointer = r;
            for (y = 0; y < h; y++) {
                // The original pixel's alpha bits are kept; only RGB is replaced by the weighted
                // means.
                pix[yi] = (0xff000000 & pix[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                rsum -= rout;
                gsum -= gout;
                bsum -= bout;
                stackstart = stackpointer - r + div;
                sir = stack[stackstart % div];
                rout -= sir[0];
                gout -= sir[1];
                bout -= sir[2];
                // Here vmin holds the entering row, y+r1 clamped to hm, times w. It is computed on
                // column 0, reused for later columns, and overwrites the column values the
                // horizontal pass left in vmin.
                if (x == 0) {
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                p = x + vmin[y];
                sir[0] = red[p];
                sir[1] = green[p];
                sir[2] = blue[p];
                rin = (rin + sir[0]);
                gin = (gin + sir[1]);
                bin = (bin + sir[2]);
                rsum += rin;
                gsum += gin;
                bsum += bin;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                rout = (rout + sir[0]);
                gout = (gout + sir[1]);
                bout = (bout + sir[2]);
                rin = (rin - sir[0]);
                gin = (gin - sir[1]);
                bin = (bin - sir[2]);
                yi += w;
            }
        }
        // The returned bitmap is the blurred w x h result, 1/8 of the source size per side.
        blurred.setPixels(pix, 0, w, 0, 0, w, h);

        return blurred;
    }

    /**
     * bitmap转byte[]
     *
     * @param bitmap        bitmap
     * @param markAsRecycle 是否回收bitmap
     */
    @Nullable
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean markAsRecycle) {
        ChangeQuickRedirect changeQuickRedirect = BitmapUtil.changeQuickRedirect;
        final Class<?>[] paramArrayOfClass = {Bitmap.class, Boolean.TYPE};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, Byte.valueOf((byte) (markAsRecycle ? 1 : 0))}, null, changeQuickRedirect, true, 2331, paramArrayOfClass, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        // Null or already recycled input returns null before any encoding.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 80 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
        // Recycling after compress is fine because the encoded bytes are already in the stream.
        // When markAsRecycle is true, callers must not use the bitmap afterwards.
        if (markAsRecycle) {
            bitmap.recycle();
        }
        byte[] byteArray = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            ZLog.logThrowable("", e);
        }
        return byteArray;
    }

    /**
     * view转bitmap
     *
     * @param view view
     */
    @WorkerThread
    public static Bitmap viewToBitmap(@NonNull View view) throws Throwable {
        ChangeQuickRedirect changeQuickRedirect = BitmapUtil.changeQuickRedirect;
        final Class<?>[] paramArrayOfClass = {View.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2333, paramArrayOfClass, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        changeQuickRedirect = BitmapUtil.changeQuickRedirect;
        final Class<?>[] paramArrayOfClass1 = {View.class, Bitmap.Config.class};
        // A second proxy check runs under the (View, Bitmap.Config) signature with ARGB_8888.
        proxyResult = PatchProxy.proxy(new Object[]{view, config}, null, changeQuickRedirect, true, 2332, paramArrayOfClass1, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // The size comes from the view's current width and height, so the view must already be
        // laid out. A zero dimension makes createBitmap throw, and this method lets that
        // propagate.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        ChangeQuickRedirect changeQuickRedirect = BitmapUtil.changeQuickRedirect;
        final Class<?>[] paramArrayOfClass = {Bitmap.class};
        if (PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 2337, paramArrayOfClass, Void.TYPE).isSupported) {
            return;
        }
        // Null and already recycled bitmaps are skipped, so a second call is harmless. Any
        // Throwable from recycle is printed and swallowed.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                bitmap.recycle();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @WorkerThread
    public static boolean saveBitmapToFile(String filePath, Bitmap bitmap) {
        ChangeQuickRedirect changeQuickRedirect = BitmapUtil.changeQuickRedirect;
        final Class<?>[] paramArrayOfClass = {String.class, Bitmap.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath, bitmap}, null, changeQuickRedirect, true, 2336, paramArrayOfClass, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }

        // Any existing file is deleted first and then written anew; the result of delete is
        // ignored.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            // Quality 100 is ignored for lossless PNG. The method returns true only after flush
            // and close both succeed.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // finally runs on success too, whenever the try block was entered. Closing an already
            // closed stream again does nothing, and recycleBitmap then releases the bitmap, so
            // callers must not use it after this call.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            recycleBitmap(bitmap);
        }
        return false;
    }

    /**
     * 保存图片到相册
     */
    public static void saveImageToAlbum(@NonNull FragmentActivity activity, @NonNull byte[] bytes, @NonNull OnSaveImageToAlbumListener listener) {
        ChangeQuickRedirect changeQuickRedirect = BitmapUtil.changeQuickRedirect;
        final Class<?>[] paramArrayOfClass = {FragmentActivity.class, byte[].class, OnSaveImageToAlbumListener.class};
        if (PatchProxy.proxy(new Object[]{activity, bytes, listener}, null, changeQuickRedirect, true, 2334, paramArrayOfClass, Void.TYPE).isSupported) {
            return;
        }
        // The request asks for WRITE_EXTERNAL_STORAGE under the share scene, with a user-facing
        // description built from the permission's name and a share-image label.
        RequestParams requestParams = RequestParams.create()
                .setUsageScene(ZZPermissions.Scenes.share)
                .addPermission(new PermissionBasic(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        DefaultDescriptionGenerator.generate(ZZPermissions.PermissionDetails.WRITE_EXTERNAL_STORAGE.getName(), "分享图片")));
        // Nothing is written here. The bytes, activity and listener are handed to
        // SaveImagePermissionCallback, which is passed as the permission request's callback.
        ZZPrivacy.permission()
                .requestPermission(activity, requestParams, new SaveImagePermissionCallback(bytes, activity, listener));
    }

}
