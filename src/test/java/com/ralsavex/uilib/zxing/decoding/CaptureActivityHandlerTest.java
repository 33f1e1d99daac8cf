/*
 * Feeds generated PNG files to a CaptureActivityHandler as decode-image messages and collects what
 * the page stub receives. The page implements only onDecodeImage. After each send, the test polls
 * and drains the main looper until the counter moves, so the result from the decode thread has
 * been delivered before the next image is sent.
 */
package com.ralsavex.uilib.zxing.decoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.zxing.ViewfinderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** An album image sent to the scan handler is decoded on the decode thread and handed back to the page; without a camera it still works. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityHandlerTest {

    private final List<Result> decoded = new ArrayList<>();
    /**
     * Counts deliveries including null results, so polling can tell a finished blank image from
     * one that has not been answered yet.
     */
    private int imagesDone;

    /**
     * Everything except onDecodeImage returns null or does nothing, and isContinue answers true.
     */
    private final Capture page = new Capture() {
        public void startActivity(Intent intent) { }
        public ViewfinderView getViewfinderView() { return null; }
        public Activity getActivity() { return null; }
        public Rect getFramingRect(Point screenResolution) { return null; }
        public Handler getHandler() { return null; }
        public void drawViewfinder() { }
        public void handleDecode(Result result) { }
        public boolean isContinue() { return true; }
        public void onDecodeImage(Result result) {
            imagesDone++;
            decoded.add(result);
        }
    };

    /**
     * Builds a 300 by 300 white PNG. With text, each set cell of a QR matrix of the same size is
     * painted black; null text gives a plain white image.
     */
    private File image(String name, String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        }
        // Written to a temp file because the handler receives a file path, not a bitmap.
        File file = File.createTempFile(name, ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void decode(CaptureActivityHandler handler, File file) throws InterruptedException {
        int before = imagesDone;
        // The message carries the absolute path as its object.
        handler.obtainMessage(R.id.decode_img, file.getAbsolutePath()).sendToTarget();
        // Waits at most 200 rounds of 20 ms, about four seconds, draining the main looper each
        // round so the reply is delivered.
        for (int i = 0; i < 200 && imagesDone == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void anAlbumImageIsDecodedAndAnImageWithoutCodeGivesNull() throws Exception {
        CaptureActivityHandler handler = new CaptureActivityHandler(page, null, "utf-8", null);

        decode(handler, image("qrcode", "https://m.example/goods?id=42"));
        decode(handler, image("blank-image", null));
        // Shuts the handler down once both results are in.
        handler.quitSynchronously();

        assertEquals(2, decoded.size());
        assertEquals("https://m.example/goods?id=42", decoded.get(0).getText());
        assertTrue(decoded.get(0).getBarcodeFormat() == BarcodeFormat.QR_CODE);
        // The blank image still produces a callback, with a null result.
        assertNull(decoded.get(1));
    }
}
