package com.ralsavex.base.preview.luxury;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ralsavex.base.R;
import com.ralsavex.base.imagepreviewer.webview.api.browserluxuryimages.ImagePreviewerContainerActivity;
import com.ralsavex.module.privacy.permission.resulthandler.ResultHandlerActivity;
import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.ZZApplication;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Job 25: a page calls browserLuxuryImages, the previewer container shows the luxury media view with the
 * page's tabs and images; a long press offers to save the shown one, which copies it into the album once the
 * storage scene is allowed. The page test starts the app's modules, which run once per process: this class
 * gets a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZZApplication.class, instrumentedPackages = "com.ralsavex.base.preview.luxury")
public class LuxuryPreviewSaveTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Long-presses the shown image, picks 保存图片 and answers the storage scene's dialog with the given button. */
    private static void save(ImagePreviewerContainerActivity container, int answer) {
        container.findViewById(R.id.image_pager_viewpager).findViewWithTag(0).findViewById(R.id.image_pager_item_photoview).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) container.getSupportFragmentManager().findFragmentByTag("BottomSingleSelectMenuDialog");
        TestSession.withText(menu.getDialog().getWindow().getDecorView(), "保存图片").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scene = shadowOf(container).getNextStartedActivity();
        assertEquals(ResultHandlerActivity.class.getName(), scene.getComponent().getClassName());
        FragmentActivity handler = Robolectric.buildActivity(ResultHandlerActivity.class, scene).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) handler.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageOpensTheGalleryWhoseSaveCopiesTheImageIntoTheAlbumOnceAllowed() throws Exception {
        File shot = tmp.newFile("shot.png");
        Files.write(shot.toPath(), new byte[]{1, 2, 3, 4});
        File detail = tmp.newFile("detail.png");
        Files.write(detail.toPath(), new byte[]{5, 6});
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);
            String opened = web.call(page, "browserLuxuryImages", "{\"selectedIndex\":\"0\",\"tabList\":["
                    + "{\"name\":\"实拍\",\"tabName\":\"实拍\",\"imgList\":[\"" + shot.getPath() + "\"]},"
                    + "{\"name\":\"细节\",\"tabName\":\"细节\",\"imgList\":[\"" + detail.getPath() + "\"]}]}");
            assertTrue(opened, opened.contains("'0'"));
            ImagePreviewerContainerActivity container = Robolectric.buildActivity(ImagePreviewerContainerActivity.class,
                    shadowOf(page).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            LuxuryLocalMediaView view = (LuxuryLocalMediaView) container.getSupportFragmentManager().getFragments().get(0);

            // The gallery shows its tabs with their counts, and the shown photo fills the pager under them.
            View tabs = container.findViewById(R.id.tab_view);
            assertTrue(tabs.isShown() && tabs.getHeight() > 0);
            assertNotNull(TestSession.withText(tabs, "实拍(1)"));
            assertNotNull(TestSession.withText(tabs, "细节(1)"));
            View pager = container.findViewById(R.id.image_pager_viewpager);
            View photo = pager.findViewWithTag(0).findViewById(R.id.image_pager_item_photoview);
            assertTrue(pager.getHeight() > container.getWindow().getDecorView().getHeight() / 2);
            assertEquals(pager.getWidth(), photo.getWidth());
            assertEquals(pager.getHeight(), photo.getHeight());

            shadowOf(web.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            save(container, com.ralsavex.module.privacy.permission.R.id.privacy_dialog_operate_one_btn);
            assertEquals("保存失败", ShadowToast.getTextOfLatestToast());

            Thread.sleep(400); // the permission module drops a repeat of the same request within 400 ms
            save(container, com.ralsavex.module.privacy.permission.R.id.privacy_dialog_operate_two_btn);
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "exampleapp/" + Math.abs(view.currentMedia.hashCode()) + ".png");
            TestSession.await(() -> saved.isFile() && !"保存失败".equals(ShadowToast.getTextOfLatestToast()));
            assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(saved.toPath()));
            assertEquals(container.getString(com.ralsavex.uilib.common.R.string.image_save_complete),
                    ShadowToast.getTextOfLatestToast());
        }
    }
}
