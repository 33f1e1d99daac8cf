/*
 * Builds the decode hints once, then runs a looper whose DecodeHandler does all decoding off the
 * main thread. The handler exists only after run starts, so getHandler waits on a one-shot latch
 * that run releases after creating it.
 */
package com.ralsavex.uilib.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.ralsavex.uilib.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程，默认识别二维码和常见一维码
 */
final class DecodeThread extends Thread {

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final Handler resultHandler;
    private final CameraManager cameraManager;
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(Handler resultHandler, CameraManager cameraManager, Collection<BarcodeFormat> decodeFormats, String characterSet) {
        this.resultHandler = resultHandler;
        this.cameraManager = cameraManager;
        // A null or empty format list falls back to QR code, Data Matrix and five common 1D
        // formats.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    Handler getHandler() {
        try {
            // Blocks the caller until run has created the handler. If interrupted, it returns
            // early with the interrupt flag restored, and the handler may still be null.
            ready.await();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(Looper.myLooper(), resultHandler, cameraManager, hints);
        // Counted down only after handler is assigned, so a waiter always sees it.
        ready.countDown();
        Looper.loop();
    }
}
