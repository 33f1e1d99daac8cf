package com.ralsavex.module.filetransfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.module.filetransfer.callback.DownloadListener;
import com.ralsavex.module.filetransfer.callback.UploadListener;
import com.ralsavex.module.filetransfer.download.LaunchDownloadRunnable;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.init.FileTransferBoot;
import com.ralsavex.module.filetransfer.service.FileTransferService;
import com.ralsavex.module.filetransfer.upload.ProgressRequestBody;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;
import com.ralsavex.module.filetransfer.upload.wos.WosUploadRequestInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okio.Buffer;
import standin.StandInServer;

/** The boot starts the transfer service; a file goes up to WOS and comes back down, whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZFileTransferTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One server per test. Its state directory is tmp/state, which the slice test reads back under
     * state/uploads.
     */
    private StandInServer server;
    /**
     * Collects errors from every listener in the test. A non-empty list ends the waits in upload
     * and download early, and the timeout message prints it.
     */
    private final List<String> errors = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandInServer.start(Path.of("stubs/server/data.json"), tmp.getRoot().toPath().resolve("state"));
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric binds no service by itself: the one the manifest names answers the bind.
        Intent intent = new Intent(app, FileTransferService.class);
        // The intent has to resolve to a service the manifest declares, so a missing declaration
        // fails here rather than as a bind that never connects.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        // Any bind of this component is answered with the binder of a service Robolectric created.
        // This has to be in place before the boot below binds the service.
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(),
                Robolectric.setupService(FileTransferService.class).onBind(intent));
        new FileTransferBoot().execute(new ModuleConfig.Builder().application(app).build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 400 times, 25 ms apart (about 10 seconds). It idles the main looper each round
     * so that callbacks posted to the main thread run, then asserts the condition once more and
     * prints the collected errors.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out " + errors, done.getAsBoolean());
    }

    private File randomFile(int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding Random with the size makes the contents the same on every run for a given size.
        // The size in the name keeps newFile from clashing when a test makes more than one file.
        new Random(size).nextBytes(bytes);
        File file = tmp.newFile("clip" + size + ".mp4");
        Files.write(file.toPath(), bytes);
        return file;
    }

    private String upload(File file) throws Exception {
        String[] url = new String[1];
        ZZFileTransfer.startUpload("https://wos.upload.example", file.getAbsolutePath(), true,
                new WosUploadRequestInterceptor(), new UploadListener() {
                    @Override
                    public void onComplete(LaunchUploadModel model) {
                        url[0] = model.getUrl();
                    }

                    @Override
                    public void onError(LaunchUploadModel model, Exception exception, int errorCode) {
                        errors.add("upload " + errorCode + " " + exception);
                    }
                });
        // Stops on either the url or an error, so a failed upload does not wait out the full
        // timeout.
        await(() -> url[0] != null || !errors.isEmpty());
        assertTrue(errors.toString(), errors.isEmpty());
        return url[0];
    }

    private byte[] download(String url) throws Exception {
        // The local name is the url's last path segment, for example .../abc.mp4 gives abc.mp4.
        // TemporaryFolder.newFolder("down") throws if the folder exists already, so each test
        // calls download at most once.
        File target = new File(tmp.newFolder("down"), url.substring(url.lastIndexOf('/') + 1));
        boolean[] done = new boolean[1];
        ZZFileTransfer.startDownload(url, target.getAbsolutePath(), new DownloadListener() {
            @Override
            public void onComplete(LaunchDownloadModel model) {
                done[0] = true;
            }

            @Override
            public void onError(LaunchDownloadModel model, Exception exception, int errorCode) {
                errors.add("download " + errorCode + " " + exception);
            }
        });
        await(() -> done[0] || !errors.isEmpty());
        assertTrue(errors.toString(), errors.isEmpty());
        return Files.readAllBytes(target.toPath());
    }

    @Test
    public void smallFileIsUploadedInOnePieceAndDownloadedBack() throws Exception {
        // 200 * 1024 = 204,800 bytes, well under the slice test's file.
        File file = randomFile(200 * 1024);
        String url = upload(file);
        assertTrue(url, url.startsWith("https://wos.upload.example/"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), download(url));
    }

    @Test
    public void largeFileIsUploadedInSlicesAndJoinedByTheServer() throws Exception {
        // 5 * 1024 * 1024 + 123 = 5,242,903 bytes, an odd length that is not a whole number of
        // MiB.
        File file = randomFile(5 * 1024 * 1024 + 123);
        String url = upload(file);
        String name = url.substring(url.lastIndexOf('/') + 1);
        // Read straight from the server's state directory rather than downloaded, so the check is
        // on the file the server joined from the uploaded pieces.
        byte[] stored = Files.readAllBytes(tmp.getRoot().toPath().resolve("state/uploads").resolve(name));
        assertEquals(file.length(), stored.length);
        assertArrayEquals(Files.readAllBytes(file.toPath()), stored);
    }

    @Test
    public void resumedChunkIsSentWholeFromItsStart() throws Exception {
        File file = randomFile(10);
        Buffer sent = new Buffer();
        // chunk [4, 9], of which 3 bytes went out before the connection dropped
        new ProgressRequestBody(file, 4, 9, 3, null).writeTo(sent);
        assertArrayEquals(Arrays.copyOfRange(Files.readAllBytes(file.toPath()), 4, 10), sent.readByteArray());
    }

    @Test(expected = FileNotFoundException.class)
    public void chunkOfAFileGoneBeforeItIsSentFailsTheRequest() throws Exception {
        // The file was never created, so writing the body has to throw FileNotFoundException.
        new ProgressRequestBody(new File(tmp.getRoot(), "gone.mp4"), 0, 9, 0, null).writeTo(new Buffer());
    }

    @Test
    public void fileChangedSinceAnEarlierUploadIsUploadedAgain() throws Exception {
        File file = randomFile(1024);
        String host = "https://wos.upload.example";
        // a shorter earlier version of the file at this path went up already
        LaunchUploadModel earlier = new LaunchUploadModel();
        // The id comes from host plus absolute path through the manager's own id generator, so
        // this row names the same upload that the test starts below.
        earlier.setId(FileTransferManager.getInstance().getLaunchIdGenerator().generate(host + file.getAbsolutePath(), null));
        earlier.setHost(host);
        earlier.setLocalPath(file.getAbsolutePath());
        // The recorded total of 512 bytes differs from the file's 1024 bytes, and the MD5 matches
        // nothing in this file.
        earlier.setTotal(512);
        earlier.setSupportBreakPoint(true);
        earlier.setMD5("0123456789abcdef0123456789abcdef");
        earlier.setState(7);
        earlier.setUrl(host + "/earlier.mp4");
        FileTransferManager.getInstance().getFileTransferDBUtils().insertLaunchUploadModel(earlier);
        // The upload must go through again: downloading its url returns the current bytes, not
        // those behind the earlier url.
        assertArrayEquals(Files.readAllBytes(file.toPath()), download(upload(file)));
    }

    @Test
    public void downloadCancelledBeforeItRunsIsForgotten() {
        LaunchDownloadRunnable task = new LaunchDownloadRunnable.Builder()
                .setUrl("https://wos.upload.example/none.mp4")
                .setLocalPath(new File(tmp.getRoot(), "none.mp4").getAbsolutePath())
                .build();
        // Registered with the manager first, so the map holds the task before it is cancelled.
        FileTransferManager.getInstance().addChunkDownloadRunnable(task);
        task.cancel();
        // Cancelling a task that never ran removes its entry from the launch download map.
        assertFalse(FileTransferManager.getInstance().getLaunchDownloadMap().containsKey(task.getId()));
    }
}
