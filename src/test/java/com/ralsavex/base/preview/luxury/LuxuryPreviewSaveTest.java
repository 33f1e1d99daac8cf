package com.ralsavex.base.preview.luxury;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ralsavex.base.imagepreviewer.webview.api.browserluxuryimages.ImagePreviewerContainerActivity;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.zztong.module.boot.UtilsBoot;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import preview.load.LuxurySaveCallback;

/**
 * Job 25: the previewer container opened with a task shows the luxury media view; once the storage
 * permission is granted, its save callback copies the local image into the album.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = LuxuryPreviewSaveTest.ShadowPlatformDependent.class,
        instrumentedPackages = "rx.internal.util")
public class LuxuryPreviewSaveTest {
    /**
     * RxJava 1 reads android.os.Build through the system class loader, which can't initialise it
     * in a test JVM; this answers the API level the tests run on instead.
     */
    @Implements(className = "rx.internal.util.PlatformDependent")
    public static class ShadowPlatformDependent {
        @Implementation
        protected static int resolveAndroidApiVersion() {
            return 35;
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LuxuryLocalMediaView view;
    private ImagePreviewerContainerActivity container;
    private MediaVo media;

    @Before
    public void openPreviewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new UtilsBoot().execute(ModuleConfig.createBuilder().application(app).build());
        Fresco.initialize(app);
        File shot = tmp.newFile("shot.png");
        Files.write(shot.toPath(), new byte[]{1, 2, 3, 4});
        media = new MediaVo(MediaVo.PICTURE_TYPE, null);
        media.setContent(shot.getPath());
        view = new LuxuryLocalMediaView();
        view.setMediaList(new ArrayList<>(Collections.singletonList(media)), new ArrayList<>(), 1);

        BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ImagePreviewerContainerActivity.openTopActivityWithTask(page, manager -> view.attachTo(manager));
        Intent opened = shadowOf(page).getNextStartedActivity();
        container = Robolectric.buildActivity(ImagePreviewerContainerActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isAdded());
        view.currentMedia = media;
    }

    @Test
    public void grantedSaveCopiesImageIntoAlbum() throws Exception {
        new LuxurySaveCallback(view, container).onResult(true);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "exampleapp/" + Math.abs(media.hashCode()) + ".png");
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(saved.toPath()));
        assertEquals(container.getString(com.ralsavex.uilib.common.R.string.image_save_complete),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionSavesNothing() {
        new LuxurySaveCallback(view, container).onResult(false);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
