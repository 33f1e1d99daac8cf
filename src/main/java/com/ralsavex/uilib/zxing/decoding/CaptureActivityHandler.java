/*
 * Runs the scan loop on the main looper. The constructor starts the decode thread and the preview
 * and asks for the first frame. Each frame goes to DecodeThread's handler, whose decode_succeeded
 * or decode_failed reply comes back here; a failure asks for the next frame, and a success pauses
 * the loop until a restart_preview message. Gallery images make the decode_img and decode_img_done
 * round trip through the same thread, and quitSynchronously ends everything.
 */
package com.ralsavex.uilib.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.zxing.camera.CameraManager;

import java.util.Collection;

/**
 * 扫码页面的主线程 Handler：启动预览和解码线程，逐帧请求识别，把结果交给 {@link Capture}。
 * 相机没有打开时（如没有相机权限）只识别相册图片。
 */
public final class CaptureActivityHandler extends Handler {

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final Capture capture;
    private final CameraManager cameraManager;
    private final DecodeThread decodeThread;
    /**
     * SUCCESS means the loop is paused after a result; DONE, set by quitSynchronously, makes every
     * later restart a no-op.
     */
    private State state;

    public CaptureActivityHandler(Capture capture, Collection<BarcodeFormat> decodeFormats, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.capture = capture;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(this, cameraManager, decodeFormats, characterSet);
        decodeThread.start();
        state = State.SUCCESS;
        if (cameraManager != null && cameraManager.isOpen()) {
            // The preview must run before the first request, because requestPreviewFrame drops
            // requests while not previewing.
            cameraManager.startPreview();
        }
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            // No frame is requested here, so scanning stays paused until restart_preview arrives.
            capture.handleDecode((Result) message.obj);
        } else if (message.what == R.id.decode_failed) {
            // 没识别出来，继续取下一帧
            state = State.PREVIEW;
            requestFrame();
        } else if (message.what == R.id.decode_img) {
            // getHandler blocks until the decode thread has created its handler.
            decodeThread.getHandler().obtainMessage(R.id.decode_img, message.obj).sendToTarget();
        } else if (message.what == R.id.decode_img_done) {
            capture.onDecodeImage((Result) message.obj);
        }
    }

    private void restartPreviewAndDecode() {
        if (state != State.DONE) {
            state = State.PREVIEW;
            requestFrame();
            capture.drawViewfinder();
        }
    }

    private void requestFrame() {
        // 正在识别相册图片时不取预览帧
        if (cameraManager != null && capture.isContinue()) {
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        if (cameraManager != null) {
            cameraManager.stopPreview();
        }
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        // Replies already queued by the decode thread are dropped, so Capture gets no callback
        // after quitting. A queued restart_preview does no harm because state is DONE.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.decode_img_done);
    }
}
