/*
 * Drives QRCodeScannerActivity in Robolectric, from QRCodeScanner.launchScanner through a declined
 * camera permission to an album pick, with the caller's callback collecting results.
 * scanAlbumImage does the shared steps in the order the screen needs: surface created, camera
 * answer, album button, optional storage dialog, then the picked file. It keeps the
 * ActivityController so a test can recreate the screen. The tests check the text that reaches the
 * caller, the no-code dialog with its null on close, and the dialog's removal on recreation.
 */
package com.ralsavex.module.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralsavex.module.privacy.permission.resulthandler.ResultHandler;
import com.ralsavex.module.privacy.permission.resulthandler.ResultHandlerActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A caller launches the scanner, picks an album image and gets its decoded text back; an image without code gets a dialog and no text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodeScannerTest {

    /**
     * Each value the scanner hands its caller, null included, in order.
     */
    private final List<String> results = new ArrayList<>();
    private ActivityController<QRCodeScannerActivity> controller;

    /**
     * Paints a 300 × 300 white bitmap and blackens each QR module pixel; a null text leaves a
     * blank image with no code, and PNG at 100 keeps every pixel exact.
     */
    private File image(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    if (matrix.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
                }
            }
        }
        File file = File.createTempFile("album", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Launches through QRCodeScanner, opens the screen without camera permission and picks the image from the album. */
    private QRCodeScannerActivity scanAlbumImage(File file) throws Exception {
        Thread.sleep(450); // the same permission request again within 400 ms of the last one is dropped
        Application app = RuntimeEnvironment.getApplication();
        // Storage is granted but the camera is not, so the album path is the one that runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QRCodeScanner.launchScanner(app, "test", results::add);
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(QRCodeScannerActivity.class.getName(), launch.getComponent().getClassName());

        controller = Robolectric.buildActivity(QRCodeScannerActivity.class, launch).setup();
        QRCodeScannerActivity activity = controller.get();
        ShadowActivity screen = shadowOf(activity);
        SurfaceHolder holder = activity.getSurfaceView().getHolder();
        // Robolectric's fake holder creates no surface by itself, so each registered callback is
        // told of one by hand, after which the screen has started its camera permission request.
        for (SurfaceHolder.Callback callback : shadowOf(activity.getSurfaceView()).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera permission is asked on its handler screen; the user declines it there.
        Intent ask = screen.getNextStartedActivity();
        // Only the request's token is passed; a missing extra would give token 0.
        ResultHandler.INSTANCE.onRequestPermissionsResult(ask.getLongExtra(ResultHandler.BUNDLE_KEY_HANDLE_TOKEN, 0));

        activity.findViewById(R.id.qrcode_scanner_album).performClick();
        // Once privacy is initialised (the app's PrivacyBoot, or an earlier test), the storage scene is asked in its
        // explanation dialog first; the user agrees there.
        Intent scene = screen.peekNextStartedActivity();
        if (scene != null && scene.getComponent() != null && ResultHandlerActivity.class.getName().equals(scene.getComponent().getClassName())) {
            screen.getNextStartedActivity();
            // Idling before the click attaches the dialog fragment so it has a view, and idling
            // after lets the agreement's callbacks run before the pick intent is read.
            FragmentActivity handler = Robolectric.buildActivity(ResultHandlerActivity.class, scene).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ((DialogFragment) handler.getSupportFragmentManager().getFragments().get(0)).getView()
                    .findViewById(com.ralsavex.module.privacy.permission.R.id.privacy_dialog_operate_two_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The album opens through ACTION_GET_CONTENT for a result, which is answered with
        // RESULT_OK and the file's Uri as data.
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Polls up to 200 times at 20 ms until the caller gets text or the no-code dialog appears
        // under its tag.
        for (int i = 0; i < 200 && results.isEmpty() && activity.getSupportFragmentManager().findFragmentByTag("scanner_qrcode_no_qrcode") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void theAlbumImageTextReachesTheCaller() throws Exception {
        QRCodeScannerActivity activity = scanAlbumImage(image("https://m.example/goods?id=42"));

        assertEquals(List.of("https://m.example/goods?id=42"), results);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anImageWithoutCodeShowsADialogAndTheCallerGetsNullOnClose() throws Exception {
        QRCodeScannerActivity activity = scanAlbumImage(image(null));

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("scanner_qrcode_no_qrcode"));
        assertTrue(results.isEmpty());
        assertFalse(activity.isFinishing());
        // Closing the screen after the dialog delivers exactly one null to the caller.
        activity.finish();
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    @Test
    public void theNoCodeDialogClosesWhenTheScreenIsRecreated() throws Exception {
        QRCodeScannerActivity activity = scanAlbumImage(image(null));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("scanner_qrcode_no_qrcode"));

        // The new instance's fragment manager must not hold the dialog again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("scanner_qrcode_no_qrcode"));
    }
}
