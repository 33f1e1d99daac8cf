/*
 * Drives the media upload module end to end in Robolectric. Two tests open a web page under
 * ZZApplication, answer its chooseMedia request through the picker activity and read the uploaded
 * file back from the server's state directory. The video and missing-file tests call VideoUploader
 * or ImageUploader directly after boot() has started StandInServer and the network module, while
 * the retry test runs its own HttpServer. Uploads finish off the test thread, so each test polls,
 * idling the main looper, until a listener or the page's last evaluated JavaScript shows a result.
 */
package com.ralsavex.module.media.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.module.media.store.base.ImageFile;
import com.ralsavex.module.media.store.picker.business.MediaStoreActivity;
import com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel.MediaPickerViewModel;
import com.ralsavex.module.media.store.web_ability.MediaWebAbilityManager;
import com.ralsavex.module.media.upload.base.IUploadResultListener;
import com.ralsavex.module.media.upload.base.UploadException;
import com.ralsavex.module.media.upload.image.ImageUploadRequest;
import com.ralsavex.module.media.upload.image.ImageUploadResult;
import com.ralsavex.module.media.upload.image.ImageUploader;
import com.ralsavex.module.media.upload.image.entity.MultipartProgressBody;
import com.ralsavex.module.media.upload.video.VideoUploadRequest;
import com.ralsavex.module.media.upload.video.VideoUploadResult;
import com.ralsavex.module.media.upload.video.VideoUploader;
import com.ralsavex.module.network.okhttpwrapper.business.body.ZZMultipartBody;
import com.ralsavex.module.network.okhttpwrapper.business.interceptors.RetryInterceptor;
import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.ZZApplication;
import com.ralsavex.zztong.module.boot.NetworkBoot;
import com.ralsavex.zztong.module.boot.UtilsBoot;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import standin.StandInServer;

/**
 * A page calls chooseMedia, the picker hands back an image, which is compressed and posted by
 * ImageUploader to the media proxy, which stores it; its url reaches the page's callback.
 * A video goes to COS (stand-in) with credentials and a name from the media API, its cover to the proxy.
 * The page test starts the app's modules, which run once per process: this class gets a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.ralsavex.module.media.upload")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaUploadTest {
    /**
     * Holds every file a test makes, including the server's state directory, and deletes it all
     * after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set only by boot(); it stays null in tests that never call it, which tearDown relies on.
     */
    private StandInServer server;
    /**
     * Root under which the server keeps its data; tests read uploads/ and logs/ beneath it.
     */
    private Path state;

    /** Server and network as the app has them; the page test gets both from the app's own boot. */
    private void boot() {
        // The state directory is fresh for each test because TemporaryFolder's root is.
        state = tmp.getRoot().toPath().resolve("state");
        // The relative stub path resolves against the working directory, and StandInServer writes
        // what it receives under state.
        server = StandInServer.start(Path.of("stubs/server/data.json"), state);
        Application app = RuntimeEnvironment.getApplication();
        // One config, built on the plain Application of this class, feeds both boot steps, and
        // UtilsBoot runs before NetworkBoot here.
        ModuleConfig config = new ModuleConfig.Builder().application(app).build();
        new UtilsBoot().execute(config);
        new NetworkBoot().execute(config);
        // What the app does before the first upload (ImageUploadTask's -30000 names it).
        MediaWebAbilityManager.initWithPpu("standin-app-key");
    }

    @After
    public void tearDown() {
        // boot() may not have run, as in the page tests and the retry test.
        if (server != null) server.stop();
    }

    /**
     * Polls up to 600 times, sleeping 25 ms and then running due main-looper tasks so results
     * posted to the main thread can arrive, which caps the wait near 15 s. On timeout it returns
     * silently and leaves the next assertion to report the failure.
     */
    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Writes a solid red JPEG of width × height at quality 90 into the temporary folder; callers
     * rely only on its pixel size.
     */
    private File image(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    @Config(application = ZZApplication.class)
    public void pageChoosesAnImageWhichIsScaledStoredAndItsUrlGoesBackToThePage() throws Exception {
        File file = image("photo.jpg", 1600, 1200);
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);
            shadowOf(web.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // send returns the name of the page's callback, which the reply's javascript: URL then
            // calls.
            String callback = web.send(page, "chooseMedia", "{\"requestId\":\"req1\",\"images\":{\"maxBoundary\":800}}");
            String js = pickAndAwaitUpload(page, file, false);
            // The reply is a javascript: call, so the JSON is cut from its first '{' to its last
            // '}'.
            JSONObject done = new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
            assertTrue(js, js.startsWith("javascript:" + callback + "('0'"));
            assertEquals("3", done.getString("code"));
            assertEquals("1", done.getString("isLastComplete"));
            // imageUrl is a file name relative to the uploads directory under the page harness's
            // state.
            File stored = web.state.resolve("uploads").resolve(done.getString("imageUrl")).toFile();
            assertTrue(stored.getName(), stored.isFile());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so no pixels are loaded to read the stored size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(stored.getPath(), options);
            // With maxBoundary 800, the 1600 × 1200 picture is scaled by 800 / 1600 = 0.5, which
            // gives 800 × 600.
            assertEquals(800, options.outWidth);
            assertEquals(600, options.outHeight);
            assertEquals("800", done.getString("width"));
        }
    }

    /** A camera photo stored sideways with an EXIF rotation is watermarked and uploaded upright. */
    @Test
    @Config(application = ZZApplication.class)
    public void watermarkedPhotoWithAnExifRotationIsUploadedUpright() throws Exception {
        // The pixels are stored 400 wide and 300 tall, and only the EXIF tag says to turn them by
        // 90 degrees.
        File file = image("turned.jpg", 400, 300);
        androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(file.getPath());
        exif.setAttribute(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION,
                String.valueOf(androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);
            shadowOf(web.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            web.send(page, "chooseMedia", "{\"requestId\":\"req2\",\"images\":{\"needTimeWatermark\":true}}");
            // fromCamera true marks the picked file as a camera photo.
            String js = pickAndAwaitUpload(page, file, true);
            JSONObject done = new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(web.state.resolve("uploads").resolve(done.getString("imageUrl")).toString(), options);
            // Upright means the rotation was applied to the pixels, so 400 × 300 turned by 90
            // degrees becomes 300 wide and 400 tall.
            assertEquals(300, options.outWidth);
            assertEquals(400, options.outHeight);
        }
    }

    @Test
    public void videoGoesToCosAndItsCoverToTheMediaProxy() throws Exception {
        boot();
        File video = tmp.newFile("clip.mp4");
        // 300 000 zero bytes make up the clip, and only their count is checked later.
        Files.write(video.toPath(), new byte[300_000]);
        // Holds either the VideoUploadResult or a "code message" string, so a failure shows up in
        // the assertion message.
        Object[] done = new Object[1];
        VideoUploader.upload(new VideoUploadRequest(RuntimeEnvironment.getApplication(), "chooseMedia", video, image("cover.jpg", 160, 120)),
                null, new IUploadResultListener<VideoUploadRequest, VideoUploadResult>() {
                    @Override
                    public void onSuccess(VideoUploadRequest request, VideoUploadResult result) {
                        done[0] = result;
                    }

                    @Override
                    public void onFail(VideoUploadRequest request, UploadException exception) {
                        done[0] = exception.getCode() + " " + exception.getMessage();
                    }
                });
        await(() -> done[0] != null);
        assertTrue(String.valueOf(done[0]), done[0] instanceof VideoUploadResult);
        VideoUploadResult result = (VideoUploadResult) done[0];
        // The stored name is the URL's last path segment: ".../video/abc.mp4" gives "abc.mp4".
        String name = result.getVideoUrl().substring(result.getVideoUrl().lastIndexOf('/') + 1);
        assertTrue(result.getVideoUrl(), result.getVideoUrl().startsWith("https://pic1.picstatic.example/zhuanzh/video/"));
        // The exact length shows that the whole clip reached the server.
        assertEquals(300_000, Files.size(state.resolve("uploads").resolve(name)));
        // Unlike the video URL, the cover URL is a bare name under uploads.
        assertTrue(state.resolve("uploads").resolve(result.getCoverUrl()).toFile().isFile());
    }

    @Test
    public void missingFileFailsWithoutCallingTheServer() throws Exception {
        boot();
        // gone.jpg is never created, so the request names a missing file.
        ImageUploadRequest request = new ImageUploadRequest(RuntimeEnvironment.getApplication(), "chooseMedia", new File(tmp.getRoot(), "gone.jpg"));
        UploadException[] failure = new UploadException[1];
        ImageUploader.upload(request, null, new IUploadResultListener<ImageUploadRequest, ImageUploadResult>() {
            @Override
            public void onSuccess(ImageUploadRequest request, ImageUploadResult uploadResult) {
                // A success here would mean a missing file had been uploaded.
                throw new AssertionError(uploadResult.getUrl());
            }

            @Override
            public void onFail(ImageUploadRequest request, UploadException exception) {
                failure[0] = exception;
            }
        });
        await(() -> failure[0] != null);
        assertEquals("-10000", failure[0].getCode());
        // No upload log under state means no request reached StandInServer.
        assertTrue(!state.resolve("logs").resolve("uploads.log").toFile().exists());
    }

    /** The upload client resends a 5xx answer (RetryInterceptor), and each send writes the image's whole body. */
    @Test
    public void uploadAnsweredWith5xxIsSentAgainWithItsWholeBody() throws Exception {
        // Records each request's body length in arrival order.
        List<Integer> received = new java.util.ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress().
        com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            received.add(exchange.getRequestBody().readAllBytes().length);
            // Only the first request gets 503 and later ones get 200, each with the 2-byte body
            // "{}".
            exchange.sendResponseHeaders(received.size() == 1 ? 503 : 200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        http.start();
        try {
            // A single 1000-byte JPEG part is wrapped in MultipartProgressBody, and the resend
            // must write this same body object a second time.
            MultipartProgressBody body = new MultipartProgressBody(new ZZMultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", "a.jpg", RequestBody.create(new byte[1000], MediaType.get("image/jpeg"))).build(), null);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RetryInterceptor(2)).build();
            try (Response response = client.newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + http.getAddress().getPort() + "/").post(body).build()).execute()) {
                assertEquals(200, response.code());
            }
            // contentLength counts the multipart framing as well as the 1000 bytes, so two equal
            // entries of that size mean one resend carrying the full body.
            int length = (int) body.contentLength();
            assertEquals(List.of(length, length), received);
        } finally {
            http.stop(0);
        }
    }

    /** Picks the file in the picker the page opened and returns the page's reply once its upload is done. */
    private static String pickAndAwaitUpload(BaseWebContainerActivity page, File file, boolean fromCamera) throws InterruptedException {
        // Waits up to 5 s for the page to start the picker, then builds that activity from the
        // very intent the page started.
        TestSession.settle(() -> shadowOf(page).peekNextStartedActivity() != null, 5_000);
        MediaStoreActivity picker = Robolectric.buildActivity(MediaStoreActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // Submits one ImageFile through the picker's view model, the step that hands the selection
        // back and finishes the picker.
        new ViewModelProvider(picker).get(MediaPickerViewModel.class).submitImagesAndFinish(picker,
                List.of(new ImageFile("image/jpeg", Uri.fromFile(file), file.length(), 0, fromCamera, "")));
        ShadowWebView shadow = shadowOf(WebPageHarness.webView(page));
        // Waits up to 15 s for a reply that carries imageUrl, so earlier replies without it are
        // passed over.
        TestSession.settle(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("imageUrl"), 15_000);
        return shadow.getLastEvaluatedJavascript();
    }
}
