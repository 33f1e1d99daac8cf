/*
 * Renders text as a QR code bitmap with ZXing. createQrCode fixes the colours to black on white
 * and calls encodeQrBitmap, which encodes with a UTF-8 hint, trims the blank margin and scales the
 * symbol back to the requested size. createQrCodeWithIcon draws a scaled app icon over the centre
 * of that result. Each layer logs the text. A WriterException while encoding, or any exception
 * while adding the icon, returns the ic_create_qr_with_app_icon drawable instead of a code.
 */
package com.ralsavex.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import app.text.StringHelper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.util.impl.UtilGetter;

import java.util.Hashtable;

@NBSInstrumented
public class QrCodeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Black on white.
     */
    public static Bitmap createQrCode(int width, int height, String str) {
        Object[] args = {new Integer(width), new Integer(height), str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {Integer.TYPE, Integer.TYPE, String.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 2448, paramTypes, Bitmap.class);
        if (proxy.isSupported) {
            Bitmap bitmap = (Bitmap) proxy.result;
            return bitmap;
        }
        // encodeQrBitmap logs the same text again, so it appears once per layer.
        ZLog.logFormat("QrCode:%s", StringHelper.concatTwo("text = ", str));
        Bitmap encodeQrBitmap = encodeQrBitmap(width, height, str, Color.BLACK, Color.WHITE);
        return encodeQrBitmap;
    }

    public static Bitmap encodeQrBitmap(int width, int height, String str, int onColor, int offColor) {
        Object[] args = {new Integer(width), new Integer(height), str, new Integer(onColor), new Integer(offColor)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 2447, paramTypes, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        ZLog.logFormat("QrCode:%s", StringHelper.concatTwo("text = ", str));
        Hashtable hashtable = new Hashtable();
        // The hint makes ZXing encode the text's characters as UTF-8 bytes.
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            // width and height are only requested sizes; the matrix size is read back below rather
            // than assumed.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hashtable);
            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            int startY = 0;
            int startX = 0;
            boolean found = false;
            // Pixels are stored row-major with stride matrixWidth, matching setPixels below. The
            // first dark pixel in scan order is the symbol's top-left corner, so startX and startY
            // are the left and top margins.
            for (int y = 0; y < matrixHeight; y++) {
                for (int x = 0; x < matrixWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        if (!found) {
                            startX = x;
                            found = true;
                            startY = y;
                        }
                        pixels[(y * matrixWidth) + x] = onColor;
                    } else {
                        pixels[(y * matrixWidth) + x] = offColor;
                    }
                }
            }
            // ARGB_8888 keeps the onColor and offColor values exact, alpha included.
            Bitmap createBitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            createBitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            // A zero startX means no left margin, or no dark pixel at all, so the uncropped bitmap
            // is returned.
            if (startX <= 0) {
                return createBitmap;
            }
            int left = startX + 0;
            int top = startY + 0;
            if (left < 0 || top < 0) {
                return createBitmap;
            }
            // 裁掉二维码四周的空白边，再缩放回目标尺寸
            int croppedWidth = matrixWidth - (left * 2);
            int croppedHeight = matrixHeight - (top * 2);
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.postScale(width * 1.0f / croppedWidth, height * 1.0f / croppedHeight);
            // The filter flag smooths the edges produced by the scaling.
            return Bitmap.createBitmap(createBitmap, left, top, croppedWidth, croppedHeight, scaleMatrix, true);
        } catch (WriterException e) {
            e.printStackTrace();
            // An encoding failure yields the app-icon drawable rather than null.
            return NBSBitmapFactoryInstrumentation.decodeResource(UtilGetter.getAppUtil().getApplicationContext().getResources(), R.drawable.ic_create_qr_with_app_icon);
        }
    }

    public static Bitmap createQrCodeWithIcon(int width, int height, int iconWidth, int iconHeight, String str) {
        Object[] args = {new Integer(width), new Integer(height), new Integer(iconWidth), new Integer(iconHeight), str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 2449, paramTypes, Bitmap.class);
        if (proxy.isSupported) {
            Bitmap bitmap = (Bitmap) proxy.result;
            return bitmap;
        }
        ZLog.logFormat("QrCode:%s", StringHelper.concatTwo("text = ", str));
        // A null or empty text returns null without drawing anything.
        if (str != null) {
            try {
                if (!"".equals(str) && str.length() >= 1) {
                    Bitmap qrBitmap = createQrCode(width, height, str);
                    Canvas canvas = new Canvas(qrBitmap);
                    Bitmap iconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(UtilGetter.getAppUtil().getApplicationContext().getResources(), R.drawable.ic_create_qr_with_app_icon);
                    Bitmap scaledIcon = Bitmap.createScaledBitmap(iconBitmap, iconWidth, iconHeight, true);
                    // Integer centring: a 300 pixel code with a 60 pixel icon draws the icon at
                    // (120, 120).
                    canvas.drawBitmap(scaledIcon, (qrBitmap.getWidth() - scaledIcon.getWidth()) / 2, (qrBitmap.getHeight() - scaledIcon.getHeight()) / 2, null);
                    // Both icon bitmaps are recycled once drawn; the code bitmap is the one
                    // returned.
                    iconBitmap.recycle();
                    scaledIcon.recycle();
                    if (qrBitmap.isRecycled()) {
                        Bitmap fallbackIcon = NBSBitmapFactoryInstrumentation.decodeResource(UtilGetter.getAppUtil().getApplicationContext().getResources(), R.drawable.ic_create_qr_with_app_icon);
                        return fallbackIcon;
                    }
                    return qrBitmap;
                }
            } catch (Exception e) {
                // Any exception while decoding, scaling or drawing returns the plain icon
                // drawable.
                e.printStackTrace();
                Bitmap errorIcon = NBSBitmapFactoryInstrumentation.decodeResource(UtilGetter.getAppUtil().getApplicationContext().getResources(), R.drawable.ic_create_qr_with_app_icon);
                return errorIcon;
            }
        }
        return null;
    }
}
