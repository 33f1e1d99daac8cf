/*
 * Decodes, downsamples, rotates, scales, redraws and saves Android bitmaps, and converts between
 * Bitmap and Drawable. getCompressedBitmap is the main pipeline: it reads the file's bounds, picks
 * a sample size, decodes, scales to an exact size, then rotates by the EXIF orientation that
 * readPictureDegree finds. Several methods recycle their input bitmap, so callers must not touch a
 * bitmap after passing it to one of them.
 */
package com.ralsavex.module.coreutils.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.ralsavex.module.apm.log.APMLog;
import com.ralsavex.module.coreutils.interf.BitmapUtil;
import com.ralsavex.module.coreutils.interf.IDraw;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class BitmapUtilImpl implements BitmapUtil {

    /**
     * Maps the EXIF orientation tag to a clockwise rotation: 6 gives 90, 3 gives 180 and 8 gives
     * 270. A missing tag defaults to 1 and yields 0, as do mirrored orientations, an empty path
     * and a read error.
     */
    private static int readPictureDegree(String path) {
        int degree = 0;
        if (!UtilExport.STRING.isNullOrEmpty(path, false)) {
            try {
                ExifInterface ef = new ExifInterface(path);
                int attribute = ef.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                switch (attribute) {
                    case 8:
                        degree = 270;
                        break;
                    case 3:
                        degree = 180;
                        break;
                    case 6:
                        degree = 90;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return degree;
    }

    /**
     * Writes the bitmap at quality 100, using JPEG when format is null. On success it recycles the
     * bitmap, so the caller must not use it afterwards. Null arguments or a failure return false.
     */
    @Override
    public boolean compressAndSaveBitmap(Bitmap bitmap, File imageFile, Bitmap.CompressFormat format) {
        boolean result = false;
        if (bitmap != null && imageFile != null) {
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(imageFile));
                if (!bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : format, 100, bos)) {
                    return false;
                }
                bos.flush();
                bos.close();
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                System.gc();
                result = true;
            } catch (Throwable e) {
                e.printStackTrace();
                // Failures are logged with the target path and stack trace, and the method then
                // falls through to return false.
                APMLog.error("zzimage", "compressAndSaveBitmapFail",
                        "imagePath", imageFile.getAbsolutePath(),
                        "throwable", String.valueOf(e),
                        "stacktrace", Log.getStackTraceString(e));
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Decodes a file into a bitmap that roughly fits the required size. It returns null for an
     * empty path, a non-positive size or a file that cannot be decoded.
     */
    @Override
    public Bitmap getCompressedBitmap(String path, float requiredWidth, float requiredHeight) {
        if (!UtilExport.STRING.isNullOrEmpty(path, false) && !(requiredWidth <= 0) && !(requiredHeight <= 0)) {
            Bitmap retBitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(path, options);
            float scale;
            int sampleSize;
            // The longer side may exceed its required size by up to 1.5 times
            if (!(options.outWidth > requiredWidth) && !(options.outHeight > requiredHeight)) {
                scale = 1F;
                sampleSize = 1;
            } else if (options.outWidth > options.outHeight) {
                // The shorter side must reach its required size, while the longer side is measured
                // against 1.5 times its own. For example, 4000x3000 with 800x600 gives
                // max(3000/600=5, 4000/1200=3) = 5, which means scale 0.2 and a final size of
                // 800x600.
                sampleSize = Math.max(1, Math.max((int) (options.outHeight / requiredHeight), (int) (options.outWidth / (1.5F * requiredWidth))));
                scale = 1F / (float) sampleSize;
            } else {
                sampleSize = Math.max(1, Math.max((int) (options.outWidth / requiredWidth), (int) (options.outHeight / (1.5F * requiredHeight))));
                scale = 1F / (float) sampleSize;
            }
            // The target size comes from the original bounds. The createScaledBitmap step below
            // therefore yields exactly this size even if the decoder applies inSampleSize
            // differently, for instance rounded to a power of two.
            int finalWidth = (int) (options.outWidth * scale);
            int finalHeight = (int) (options.outHeight * scale);

            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            retBitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, options);

            if (retBitmap == null) {
                return null;
            }
            Bitmap bm = Bitmap.createScaledBitmap(retBitmap, finalWidth, finalHeight, true);

            // createScaledBitmap may return its input when no scaling is needed, so the decoded
            // bitmap is recycled only when a new one was made.
            if (bm != retBitmap) {
                retBitmap.recycle();
            }
            int degree = readPictureDegree(path);
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                // Rotating by 90 or 270 degrees swaps width and height; the unrotated copy is
                // recycled afterwards.
                Bitmap targetbmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                bm.recycle();
                return targetbmp;
            }
            return bm;
        } else {
            return null;
        }
    }

    @Override
    public Bitmap modifyBitmap(Bitmap source, IDraw drawListener, boolean recycleSource) {
        if (source == null) {
            return null;
        }
        if (drawListener == null) {
            // Without a listener the source itself comes back and is not recycled, whatever
            // recycleSource says.
            return source;
        }
        // The result keeps the source's size and config. onBeforeDraw paints beneath the source
        // and onDraw paints above it.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        final Canvas canvas = new Canvas(result);
        drawListener.onBeforeDraw(canvas);
        canvas.drawBitmap(source, 0, 0, null);
        drawListener.onDraw(canvas);
        if (recycleSource && !source.isRecycled())
            source.recycle();
        return result;
    }

    /**
     * Scale factors are multipliers, so 0.5 halves a side. A null source or a non-positive factor
     * returns null without recycling anything.
     */
    @Override
    public Bitmap zoom(Bitmap source, float scaleWidthPercent, float scaleHeightPercent, boolean recycleSource) {
        if (source != null && !(scaleWidthPercent <= 0) && !(scaleHeightPercent <= 0)) {
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.postScale(scaleWidthPercent, scaleHeightPercent);
            Bitmap scaleBitmap;
            try {
                scaleBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), scaleMatrix, true);
            } catch (Throwable throwable) {
                // On any failure, such as running out of memory, the source is still recycled when
                // asked and null is returned.
                if (recycleSource) {
                    source.recycle();
                }
                return null;
            }
            // createBitmap can return the source itself for an identity scale such as 1 by 1, and
            // in that case the source must stay alive.
            if (recycleSource && scaleBitmap != source) {
                source.recycle();
            }
            return scaleBitmap;
        } else {
            return null;
        }
    }

    @Override
    public Bitmap blur(Bitmap src, boolean recycleSrc) {
        return src;
    }

    @Override
    public Drawable transferBitmapToDrawable(Bitmap source) {
        // A null bitmap yields an empty drawable rather than null.
        if (source == null) {
            return new BitmapDrawable();
        }
        Drawable result = new BitmapDrawable(source);
        // Bounds are set to the bitmap's pixel size so the drawable can be drawn without the
        // caller setting them.
        result.setBounds(0, 0, source.getWidth(), source.getHeight());
        return result;
    }

    @Override
    public Bitmap transferDrawableToBitmap(Drawable source, Bitmap.Config bmpConfig) {
        Bitmap result = null;
        if (bmpConfig == null) {
            // RGB_565 has no alpha channel, so transparency in the drawable is lost unless a
            // config with alpha is passed.
            bmpConfig = Bitmap.Config.RGB_565;
        }
        if (source != null) {
            // A drawable with no intrinsic size, such as a plain colour, is drawn on one pixel.
            int width = Math.max(source.getIntrinsicWidth(), 1);
            int height = Math.max(source.getIntrinsicHeight(), 1);
            result = Bitmap.createBitmap(width, height, bmpConfig);
            Canvas canvas = new Canvas(result);
            source.setBounds(0, 0, width, height);
            source.draw(canvas);
        }
        // A null drawable gives a null result.
        return result;
    }
}
