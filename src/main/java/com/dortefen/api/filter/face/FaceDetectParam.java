/*
 * Finds at most one face in a bitmap with Android's FaceDetector and turns it into shader inputs:
 * a face box scaled to the bitmap's size and a mean colour taken from two small patches near the
 * eyes. initial fills faceRect and midColors, or leaves them zeroed when no face is found or the
 * copy cannot be allocated. setFaceParams supplies known values instead, and reset zeroes them.
 * updateParams pushes them, with alpha and thresholdColor, onto a BaseFilter, so it should follow
 * initial or setFaceParams.
 */
package com.dortefen.api.filter.face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;

import com.dortefen.api.filter.BaseFilter;
import com.dortefen.api.filter.GLParam;
import com.dortefen.api.filter.common.LogUtil;

/**
 * face detect
 */

public class FaceDetectParam {
    /**
     * Sent unchanged as the "alpha" float uniform by updateParams; detection does not use it.
     */
    public float alpha = 0.5f;
    public float thresholdColor = 0.6F;

    /**
     * Laid out as left, top, right, bottom, in 0..1 fractions of the source bitmap's width and
     * height; all zero means no face. Values can fall outside 0..1 when the box reaches past an
     * image edge.
     */
    public float[] faceRect = {0F, 0F, 0F, 0F};
    /**
     * Mean red, green and blue of the two sampled patches, each scaled to 0..1.
     */
    public float[] midColors = {0F, 0F, 0F};

    /**
     * New zeroed arrays are assigned first, so a failed or empty detection ends with zeroes and
     * arrays a caller already holds are untouched. angle is in degrees, as Matrix.preRotate
     * expects.
     */
    public void initial(Bitmap bitmap, int angle) {
        long start = System.currentTimeMillis();
        faceRect = new float[]{0F, 0F, 0F, 0F};
        midColors = new float[]{0F, 0F, 0F};
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // downscaled RGB_565 copy used only for detection; pixels are sampled from the original
        Bitmap detectBitmap = bitmap;
        int scaleWithoutRecycle = 1;
        // FaceDetector scans RGB_565 bitmaps, so any other config is redrawn into a 565 copy
        // shrunk by the integer factor longest side / 512, at least 1. Example: 3000x2000 gives
        // scale 5 and a 600x400 copy; 1000x800 gives scale 1 and a same-size copy.
        if (bitmap.getConfig() != Bitmap.Config.RGB_565) {
            int length = width > height ? width : height;
            int stand = 512;
            int scale = length / stand;
            if (scale < 1) {
                scale = 1;
            }
            // Kept to map detector coordinates back onto the original pixels.
            scaleWithoutRecycle = scale;

            try {
                Bitmap tmp = Bitmap.createBitmap(width / scale, height / scale, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(tmp);
                canvas.drawBitmap(
                        bitmap,
                        new Rect(0, 0, width, height),
                        new Rect(0, 0, width / scale, height / scale),
                        null
                );
                detectBitmap = tmp;
            } catch (OutOfMemoryError e) {
                // If the copy cannot be allocated, detection ends here with faceRect and midColors
                // still zeroed.
                return;
            }
        }
        LogUtil.d(this, "before FaceDetector time:" + (System.currentTimeMillis() - start));
        // Asks for at most one face; the detector is sized to the bitmap it scans.
        FaceDetector mFD = new FaceDetector(detectBitmap.getWidth(), detectBitmap.getHeight(), 1);
        FaceDetector.Face[] fullResults = new FaceDetector.Face[1];
        int faceSize = mFD.findFaces(detectBitmap, fullResults);
        LogUtil.d(this, "after FaceDetector time:" + (System.currentTimeMillis() - start));
        // Only the temporary copy is recycled; the caller's bitmap stays intact and is still read
        // below.
        if (bitmap != detectBitmap) {
            detectBitmap.recycle();
        }


        // eyesDistance and getMidPoint are in copy coordinates, so each position is multiplied by
        // scaleWithoutRecycle before it is used on the original bitmap.
        if (faceSize > 0) {
            PointF p = new PointF();
            float dist = fullResults[0].eyesDistance();
            fullResults[0].getMidPoint(p);

            Point point = new Point();
            // First patch centre: half the eye distance left of the eyes' midpoint and a quarter
            // of it below.
            point.x = (int) (scaleWithoutRecycle * (p.x - dist / 2));
            point.y = (int) (scaleWithoutRecycle * (p.y + dist / 4));
            // The 8x8 patch starts 4 pixels up and left of the centre, clamped at 0. The loops
            // stop at the right or bottom edge rather than read outside the bitmap.
            int startSl = point.x - 4;
            int startEl = point.y - 4;
            startSl = startSl < 0 ? 0 : startSl;
            startEl = startEl < 0 ? 0 : startEl;
            int count = 8;
            int avagerRed = 0;
            int avagerGreen = 0;
            int avagerBlue = 0;
            for (int i = 0; i < count; i++) {
                int sl = startSl + i;
                if (sl >= bitmap.getWidth()) {
                    break;
                }
                for (int j = 0; j < count; j++) {
                    int el = startEl + j;
                    if (el >= bitmap.getHeight()) {
                        break;
                    }
                    int color = bitmap.getPixel(sl, el);
                    avagerRed += (color >> 16) & 0xFF;
                    avagerGreen += (color >> 8) & 0xFF;
                    avagerBlue += color & 0xFF;
                }
            }
            // Second patch centre: half the eye distance right of and below the midpoint. Its sums
            // are added to the first patch's.
            point.x = (int) (scaleWithoutRecycle * (p.x + dist / 2));
            point.y = (int) (scaleWithoutRecycle * (p.y + dist / 2));
            startSl = point.x - 4;
            startEl = point.y - 4;
            startSl = startSl < 0 ? 0 : startSl;
            startEl = startEl < 0 ? 0 : startEl;
            for (int i = 0; i < count; i++) {
                int sl = startSl + i;
                if (sl >= bitmap.getWidth()) {
                    break;
                }
                for (int j = 0; j < count; j++) {
                    int el = startEl + j;
                    if (el >= bitmap.getHeight()) {
                        break;
                    }
                    int color = bitmap.getPixel(sl, el);
                    avagerRed += (color >> 16) & 0xFF;
                    avagerGreen += (color >> 8) & 0xFF;
                    avagerBlue += color & 0xFF;
                }
            }
            // (8+8)*(8+8)/2 is 128, the pixel count of two full 8x8 patches, so each sum becomes a
            // mean. The mean is truncated to an int and then divided by 255 to give a 0..1 value.
            avagerRed = (int) (avagerRed / ((count + count) * (count + count) / 2.0));
            avagerGreen = (int) (avagerGreen / ((count + count) * (count + count) / 2.0));
            avagerBlue = (int) (avagerBlue / ((count + count) * (count + count) / 2.0));
            midColors[0] = (float) (avagerRed / 255.0);
            midColors[1] = (float) (avagerGreen / 255.0);
            midColors[2] = (float) (avagerBlue / 255.0);
            // The box is 2.4 eye distances wide, centred on the midpoint, and 3.6 tall, starting
            // 1.4 above it. Example: a 2048x1536 source with scale 4, midpoint (256,192) and dist
            // 40 gives left 0.40625, right 0.59375, top about 0.354 and bottom about 0.729.
            faceRect[0] = (float) ((p.x - 1.2D * dist) * scaleWithoutRecycle / width);
            faceRect[2] = (float) (2.4D * dist * scaleWithoutRecycle / width + faceRect[0]);
            faceRect[1] = (float) ((p.y - 1.4D * dist) * scaleWithoutRecycle / height);
            faceRect[3] = (float) (3.6D * dist * scaleWithoutRecycle / height + faceRect[1]);

            // The two corners are rotated by -angle degrees about the centre of the normalised
            // image. They are then reordered with min and max, so left <= right and top <= bottom
            // still hold.
            if (angle != 0) {
                Matrix rotation = new Matrix();
                rotation.preRotate(-angle, 0.5f, 0.5f);
                rotation.mapPoints(faceRect);
                float left = Math.min(faceRect[0], faceRect[2]);
                float top = Math.min(faceRect[1], faceRect[3]);
                faceRect[2] = Math.max(faceRect[0], faceRect[2]);
                faceRect[3] = Math.max(faceRect[1], faceRect[3]);
                faceRect[0] = left;
                faceRect[1] = top;
            }
        }
        LogUtil.d(this, "initial Bitmap time:" + (System.currentTimeMillis() - start));
    }


    /**
     * Zeroes the face data, so updateParams then sends an empty box and a black mid colour.
     */
    public void reset() {
        faceRect = new float[]{0F, 0F, 0F, 0F};
        midColors = new float[]{0F, 0F, 0F};
    }

    /**
     * Stores the given arrays as they are, with no length check; updateParams sends them
     * unchanged.
     */
    public void setFaceParams(float[] faceRect, float[] midColors) {
        this.faceRect = faceRect;
        this.midColors = midColors;
    }


    /**
     * Adds four uniforms named alpha, thresholdColor, midColor and faceRect to the given filter,
     * using the field values at the time of the call.
     */
    public void updateParams(BaseFilter baseFilter) {
        baseFilter.addParam(new GLParam.FloatGLParam("alpha", alpha));
        baseFilter.addParam(new GLParam.FloatGLParam("thresholdColor", thresholdColor));
        baseFilter.addParam(new GLParam.FloatsGLParam("midColor", midColors));
        baseFilter.addParam(new GLParam.FloatsGLParam("faceRect", faceRect));
    }
}
