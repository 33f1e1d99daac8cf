/*
 * Runs on DecodeThread's looper and does the actual decoding. A decode message carries a raw
 * preview frame that CameraManager rotates and crops before the reader scans it, and a decode_img
 * message carries an image file path. Every decode message yields exactly one decode_succeeded or
 * decode_failed reply to resultHandler, which keeps the frame loop going. A quit message stops the
 * looper.
 */
package com.ralsavex.uilib.zxing.decoding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.zxing.camera.CameraManager;

import java.util.Map;

/**
 * 解码线程上的 Handler：识别预览帧和相册图片，结果发回 {@link CaptureActivityHandler}
 */
final class DecodeHandler extends Handler {

    private static final int MAX_IMAGE_SIDE = 1024;

    /**
     * One reader is reused for every frame; it is only touched on this thread and is reset after
     * each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler resultHandler;
    private final CameraManager cameraManager;
    /**
     * Once quit clears it, any message still queued is ignored.
     */
    private boolean running = true;

    DecodeHandler(Looper looper, Handler resultHandler, CameraManager cameraManager, Map<DecodeHintType, Object> hints) {
        super(looper);
        this.resultHandler = resultHandler;
        this.cameraManager = cameraManager;
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.decode) {
            // Without a camera manager, a frame counts as a failed decode.
            Result result = cameraManager == null ? null
                    : decode(cameraManager.buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2));
            if (result != null) {
                resultHandler.obtainMessage(R.id.decode_succeeded, result).sendToTarget();
            } else {
                resultHandler.obtainMessage(R.id.decode_failed).sendToTarget();
            }
        } else if (message.what == R.id.decode_img) {
            resultHandler.obtainMessage(R.id.decode_img_done, decodeFile((String) message.obj)).sendToTarget();
        } else if (message.what == R.id.quit) {
            running = false;
            Looper looper = Looper.myLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    }

    private Result decode(LuminanceSource source) {
        try {
            // decodeWithState keeps the hints set in the constructor. Any ReaderException, such as
            // no code found, a bad checksum or a bad format, becomes null.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * 识别图片文件中的码，图片过大时先按 2 的倍数缩小；读不出图片或没有码时为 null
     */
    Result decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longer side fits 1024. A 4000x3000 image gives 4000, 2000
        // and 1000 at sample 1, 2 and 4, so it is decoded at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable file gives a null bitmap, which is reported as a null result.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The bitmap is freed as soon as its ARGB pixels are copied; RGBLuminanceSource works from
        // the copy.
        bitmap.recycle();
        return decode(new RGBLuminanceSource(width, height, pixels));
    }
}
