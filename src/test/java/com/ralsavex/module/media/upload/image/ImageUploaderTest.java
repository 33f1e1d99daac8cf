package com.ralsavex.module.media.upload.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.module.media.store.web_ability.MediaWebAbilityManager;
import com.ralsavex.module.media.upload.base.IUploadResultListener;
import com.ralsavex.module.media.upload.base.UploadException;
import com.ralsavex.zztong.module.boot.NetworkBoot;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

import standin.StandInServer;

/** Job 23: a chosen image is compressed and posted by ImageUploader to the media proxy, which stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUploaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private Path state;
    private ImageUploadResult result;
    private UploadException failure;

    @Before
    public void setUp() {
        state = tmp.getRoot().toPath().resolve("state");
        server = StandInServer.start(Path.of("stubs/server/data.json"), state);
        Application app = RuntimeEnvironment.getApplication();
        new NetworkBoot().execute(new ModuleConfig.Builder().application(app).build());
        // What the app does before the first upload (ImageUploadTask's -30000 names it).
        MediaWebAbilityManager.initWithPpu("standin-app-key");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void upload(File file) throws InterruptedException {
        ImageUploadRequest request = new ImageUploadRequest(RuntimeEnvironment.getApplication(), "chooseMedia", file, 800f);
        ImageUploader.upload(request, null, new IUploadResultListener<ImageUploadRequest, ImageUploadResult>() {
            @Override
            public void onSuccess(ImageUploadRequest request, ImageUploadResult uploadResult) {
                result = uploadResult;
            }

            @Override
            public void onFail(ImageUploadRequest request, UploadException exception) {
                failure = exception;
            }
        });
        for (int i = 0; i < 600 && result == null && failure == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void imageIsScaledAndStoredByTheServer() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = tmp.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        upload(file);
        assertNull(failure == null ? null : failure.getCode() + " " + failure.getMessage(), failure);
        File stored = state.resolve("uploads").resolve(result.getUrl()).toFile();
        assertTrue(stored.getName(), stored.isFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(stored.getPath(), options);
        assertEquals(800, options.outWidth);
        assertEquals(600, options.outHeight);
        assertEquals(800, result.getWidth());
        assertEquals(1600, result.getOriginWidth());
    }

    @Test
    public void missingFileFailsWithoutCallingTheServer() throws Exception {
        upload(new File(tmp.getRoot(), "gone.jpg"));
        assertNull(result);
        assertEquals("-10000", failure.getCode());
        assertTrue(!state.resolve("logs").resolve("uploads.log").toFile().exists());
    }
}
