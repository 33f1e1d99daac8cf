/*
 * Computes a perceptual hash of an image and compares two such hashes. A bitmap is scaled to
 * size×size, desaturated and read into a matrix. A 2-D discrete cosine transform is applied, and
 * each cell of the top-left smallerSize×smallerSize block of low frequencies becomes one bit, set
 * when the cell is above the block's mean with the DC term left out. The bits are returned as a
 * binary string or as hexadecimal, and the bitmaps passed in are recycled along the way. Each
 * method first asks PatchProxy for a replacement result; timings are logged only after
 * setDebug(true).
 */
package com.ralsavex.module.coreutils.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.coreutils.log.Logger;

import java.lang.reflect.Array;
import java.math.BigInteger;

@NBSInstrumented
public class ImagePHash {
    /**
     * Redirect hook handed to PatchProxy.proxy at the top of every method; when the proxy result
     * is supported, that result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ImagePHASH";
    private int size; //改变尺寸，因为哈希算法，并不在乎真实的尺寸，通常被简化，也就是忽略高频和细节，然后生成哈希值，默认是32
    /**
     * Side of the low-frequency DCT block kept for the hash, so the hash has smallerSize² bits (64
     * for the default 8); it must not exceed size.
     */
    private int smallerSize;

    /**
     * Normalization factor per frequency index, length size, built by initCoefficients and read by
     * applyDCT.
     */
    private double[] coefficients;
    private boolean debug;


    public ImagePHash() {
        this.size = 32;
        this.smallerSize = 8;
        initCoefficients();
    }

    /**
     * initCoefficients reads size, so it runs after the fields are set; a size of 0 makes it fail
     * writing index 0.
     */
    public ImagePHash(int size, int smallerSize) {
        this.size = size;
        this.smallerSize = smallerSize;
        initCoefficients();
    }

    /**
     * Counts the positions where the two strings differ, so two hex hashes are compared by hex
     * digit rather than by bit. For example, "1010" and "1001" differ in their last two places,
     * giving 2. Returns -1 when either string is null or empty or their lengths differ.
     */
    public int distance(String hash1, String hash2) {
        ChangeQuickRedirect changeQuickRedirect = ImagePHash.changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hash1, hash2}, this, changeQuickRedirect, false, 2907, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int distance = 0;
        if (hash1 == null || hash2 == null || hash1.length() != hash2.length() || hash1.length() == 0 || hash2.length() == 0) {
            return -1;
        }
        for (int i = 0; i < hash1.length(); i++) {
            if (hash1.charAt(i) != hash2.charAt(i)) {
                distance++;
            }
        }
        return distance;
    }

    /**
     * Same as calculatePHash(path, false): decodes the file and returns the hex form.
     */
    public String calculatePHash(String imageFilePath) {
        ChangeQuickRedirect changeQuickRedirect = ImagePHash.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageFilePath}, this, changeQuickRedirect, false, 2908, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Bitmap bitMap = NBSBitmapFactoryInstrumentation.decodeFile(imageFilePath);
        return calculatePHash(bitMap, false);
    }


    public ImagePHash setDebug(boolean flag) {
        this.debug = flag;
        return this;
    }

    public String calculatePHash(String imageFilePath, boolean isRaw) {
        ChangeQuickRedirect changeQuickRedirect = ImagePHash.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageFilePath, new Byte(isRaw ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2909, new Class[]{String.class, Boolean.TYPE}, String.class);
        return proxy.isSupported ? (String) proxy.result : calculatePHash(NBSBitmapFactoryInstrumentation.decodeFile(imageFilePath), isRaw);
    }

    /**
     * The caller must not use bitMap afterwards: resize recycles it when a new bitmap comes back,
     * and grayscale recycles the scaled one.
     */
    public String calculatePHash(Bitmap bitMap, boolean isRaw) {
        long print1Time;
        long print2Time;
        ChangeQuickRedirect changeQuickRedirect = ImagePHash.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitMap, new Byte(isRaw ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2910, new Class[]{Bitmap.class, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String result = null;
        bitMap = resize(bitMap, size, size);
        // A null from resize skips all the work and the method returns null.
        if (bitMap != null) {
            bitMap = grayscale(bitMap);
            double[][] vals = new double[size][size];

            print1Time = System.currentTimeMillis();
            for (int x = 0; x < bitMap.getWidth(); x++) {
                for (int y = 0; y < bitMap.getHeight(); y++) {
                    vals[x][y] = getBlue(bitMap, x, y);
                }
            }
            // The pixels now live in vals, so the gray bitmap is released before the costly DCT.
            if (!bitMap.isRecycled()) {
                bitMap.recycle();
            }
            trace("calculatePHash1", print1Time);
            print2Time = System.currentTimeMillis();
            double[][] dctScreen = applyDCT(vals);
            trace("calculatePHash2", print2Time);
            double total = 0.0D;
            long print3Time = System.currentTimeMillis();
            for (int x = 0; x < this.smallerSize; x++) {
                for (int y = 0; y < this.smallerSize; y++) {
                    total += dctScreen[x][y];
                }
            }
            // The mean leaves out dctScreen[0][0], so with smallerSize 8 it averages the other 63
            // values. With smallerSize 1 the divisor is 0 and the double division gives NaN, so
            // the only bit is 0.
            double avgTotal = (total - dctScreen[0][0]) / (this.smallerSize * this.smallerSize - 1);
            StringBuilder sb = new StringBuilder();

            // Reads dctScreen[y][x] row by row; each value above the mean becomes 1, so the string
            // has exactly smallerSize² characters.
            for (int y = 0; y < this.smallerSize; y++) {
                for (int x = 0; x < this.smallerSize; x++) {
                    sb.append((dctScreen[y][x] > avgTotal) ? "1" : "0");
                }
            }
            System.gc();
            trace("calculatePHash3", print3Time);

            if (isRaw) {
                result = sb.toString();
            } else {
                result = binaryToHexString(sb.toString());
            }
        }

        return result;
    }

    /**
     * getPixel returns a packed ARGB int and the mask keeps its low 8 bits, the blue channel, in 0
     * to 255. After grayscale removes saturation the channels are about equal, so this value
     * stands for brightness.
     */
    private static int getBlue(Bitmap bitMap, int x, int y) {
        ChangeQuickRedirect changeQuickRedirect = ImagePHash.changeQuickRedirect;
        Class[] clsArr = {Bitmap.class, Integer.TYPE, Integer.TYPE};
        Class cls = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitMap, new Integer(x), new Integer(y)}, null, changeQuickRedirect, true, 2914, clsArr, cls);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : bitMap.getPixel(x, y) & 255;
    }

    /**
     * Parses the string as a base-2 BigInteger and prints it in base 16. Leading zeros are not
     * written, so "00011111" becomes "1f" rather than "1f" padded to two full digits of eight
     * bits' worth, and a hash starting with 0000 yields one hex digit fewer. Null or empty input
     * returns null, and a parse failure is printed and also leaves null.
     */
    private String binaryToHexString(String binary) {
        ChangeQuickRedirect changeQuickRedirect = ImagePHash.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{binary}, this, changeQuickRedirect, false, 2911, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(binary)) {
            return null;
        }

        String hex = null;
        try {
            BigInteger bi = new BigInteger(binary, 2);
            hex = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }

        trace("binary2hexString:binary=", binary);
        trace("binary2hexString:hex=", hex);

        return hex;
    }

    /**
     * The source is recycled only when a different bitmap came back, since createScaledBitmap may
     * return the same object when no scaling is needed. A NullPointerException is caught and
     * leaves a null result.
     */
    private Bitmap resize(Bitmap bitMap, int width, int height) {
        ChangeQuickRedirect changeQuickRedirect = ImagePHash.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitMap, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 2912, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        Bitmap result = null;
        try {
            result = Bitmap.createScaledBitmap(bitMap, height, width, false);
            if (result != bitMap && bitMap != null && !bitMap.isRecycled()) {
                bitMap.recycle();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Makes a mutable ARGB_8888 copy and recycles the source afterward, because the copy reads the
     * source pixels. It then redraws the copy onto its own canvas through a zero-saturation color
     * matrix, so every pixel turns gray.
     */
    private Bitmap grayscale(Bitmap bitMap) {
        ChangeQuickRedirect changeQuickRedirect = ImagePHash.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitMap}, this, changeQuickRedirect, false, 2913, new Class[]{Bitmap.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        long print4Time = System.currentTimeMillis();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0F);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        Bitmap blackBitmap = bitMap.copy(Bitmap.Config.ARGB_8888, true);
        if (!bitMap.isRecycled()) {
            bitMap.recycle();
        }
        Paint paint = new Paint();
        paint.setColorFilter(f);
        Canvas c = new Canvas(blackBitmap);
        c.drawBitmap(blackBitmap, 0.0F, 0.0F, paint);
        trace("grayscale", print4Time);
        return blackBitmap;
    }

    /**
     * Direct 2-D DCT-II with N = size: every output sums over all N² inputs, so the work is N⁴
     * products. For 32 that is 1,048,576 iterations, each with two cosine calls. The input must be
     * at least size×size.
     */
    private double[][] applyDCT(double[][] f) {
        ChangeQuickRedirect changeQuickRedirect = ImagePHash.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{f}, this, changeQuickRedirect, false, 2916, new Class[]{double[][].class}, double[][].class);
        if (proxy.isSupported) {
            return (double[][]) proxy.result;
        }
        long print5Time = System.currentTimeMillis();
        int N = size;
        double[][] F = new double[N][N];
        for (int u = 0; u < N; u++) {
            for (int v = 0; v < N; v++) {
                double sum = 0.0D;
                for (int i = 0; i < N; i++) {
                    for (int j = 0; j < N; j++) {
                        sum += Math.cos(((2 * i + 1) / (2.0D * N)) * u * Math.PI) * Math.cos(((2 * j + 1) / (2.0D * N)) * v * Math.PI) * f[i][j];
                    }
                }
                // For u = v = 0 the factor is (1/√2)(1/√2)/4 = 0.125, applied to the plain sum of
                // all inputs.
                sum *= ((coefficients[u] * coefficients[v]) / 4.0D);
                F[u][v] = sum;
            }
        }

        trace("applyDCT", print5Time);

        return F;
    }

    private void initCoefficients() {
        ChangeQuickRedirect changeQuickRedirect = ImagePHash.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Index 0 gets 1/√2 ≈ 0.7071 and every other index gets 1.
        coefficients = new double[size];
        for (int i = 1; i < size; i++) {
            coefficients[i] = 1.0D;
        }
        coefficients[0] = 1.0D / Math.sqrt(2.0D);
    }

    /**
     * Logs the step name and the milliseconds since processStartTime, only while debug is set.
     */
    private void trace(String method, long processStartTime) {
        ChangeQuickRedirect changeQuickRedirect = ImagePHash.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{method, new Long(processStartTime)}, this, changeQuickRedirect, false, 2917, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (debug) {
            StringBuilder newBuilderThree = StringHelper.newBuilderThree("ImagePHash --> ", method, "，耗时：");
            newBuilderThree.append(System.currentTimeMillis() - processStartTime);
            Logger.d(newBuilderThree.toString());
        }
    }

    /**
     * Logs a step name with a text value, such as a hash in binary or hex, only while debug is
     * set.
     */
    private void trace(String method, String msg) {
        ChangeQuickRedirect changeQuickRedirect = ImagePHash.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{method, msg}, this, changeQuickRedirect, false, 2918, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (debug) {
            Logger.d("ImagePHash --> " + method + "，" + msg);
        }
    }
}
