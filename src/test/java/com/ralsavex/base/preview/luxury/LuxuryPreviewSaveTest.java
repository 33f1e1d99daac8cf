package com.ralsavex.base.preview.luxury;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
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
 * A page calls browserLuxuryImages, the previewer container shows the luxury media view with the
 * page's tabs and images, opened on the page's selected one; a long press offers to save the shown one, which
 * copies it into the album once the storage scene is allowed; swipes reach the page as slides when it asked for
 * them, a video among the images as a video page. The page test starts the app's modules, which run once per
 * process: this class gets a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZZApplication.class, instrumentedPackages = "com.ralsavex.base.preview.luxury")
public class LuxuryPreviewSaveTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Long-presses the shown image, picks 保存图片 on the bottom sheet (its actions over 取消) and answers the
     * storage scene's dialog with the given button.
     */
    private static void save(ImagePreviewerContainerActivity container, int answer) {
        ViewPager pager = container.findViewById(R.id.image_pager_viewpager);
        pager.findViewWithTag(pager.getCurrentItem()).findViewById(R.id.image_pager_item_photoview).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) container.getSupportFragmentManager().findFragmentByTag("BottomSingleSelectMenuDialog");
        View decor = menu.getDialog().getWindow().getDecorView();
        View cancel = TestSession.withText(decor, "取消");
        View sheet = (View) cancel.getParent();
        int[] at = new int[2];
        sheet.getLocationInWindow(at);
        assertTrue(cancel.isShown() && sheet.getHeight() < decor.getHeight() / 3 && at[1] > decor.getHeight() / 2);
        TestSession.withText(sheet, "保存图片").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scene = shadowOf(container).getNextStartedActivity();
        assertEquals(ResultHandlerActivity.class.getName(), scene.getComponent().getClassName());
        FragmentActivity handler = Robolectric.buildActivity(ResultHandlerActivity.class, scene).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) handler.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the gallery the page asks for. */
    private static ImagePreviewerContainerActivity gallery(WebPageHarness web, BaseWebContainerActivity page, String params) throws Exception {
        assertTrue(web.call(page, "browserLuxuryImages", params).contains("'0'"));
        ImagePreviewerContainerActivity container = Robolectric.buildActivity(ImagePreviewerContainerActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return container;
    }

    /** Swipes the pager to the given page and returns the last script the container ran into the page. */
    private static String swipe(ViewPager pager, int to, BaseWebContainerActivity page) {
        pager.setCurrentItem(to, false);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(WebPageHarness.webView(page)).getLastEvaluatedJavascript();
    }

    @Test
    public void pageOpensTheGalleryWhoseSaveCopiesTheImageIntoTheAlbumOnceAllowed() throws Exception {
        File[] files = new File[4];
        for (int i = 0; i < files.length; i++) {
            files[i] = tmp.newFile("f" + i + ".png");
            Files.write(files[i].toPath(), new byte[]{(byte) i, 2, 3, 4});
        }
        String params = "{\"selectedIndex\":\"2\",%s\"tabList\":["
                + "{\"name\":\"实拍\",\"tabName\":\"实拍\",\"imgList\":[\"" + files[0] + "\",\"" + files[1] + "\"]},"
                + "{\"name\":\"细节\",\"tabName\":\"细节\",\"imgDataList\":[{\"url\":\"" + files[2] + "\"},"
                + "{\"url\":\"" + files[0] + "\",\"videoUrl\":\"" + files[3] + "\"},{\"url\":\"" + files[1] + "\"}]}]}";
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);
            ImagePreviewerContainerActivity container = gallery(web, page, String.format(params, "\"needSlideCallback\":1,"));
            ViewPager pager = container.findViewById(R.id.image_pager_viewpager);
            LuxuryLocalMediaView view = (LuxuryLocalMediaView) container.getSupportFragmentManager().getFragments().get(0);

            // The gallery opens on the page's selectedIndex under its tabs with their counts, the photo filling the pager.
            View tabs = container.findViewById(R.id.tab_view);
            assertTrue(tabs.isShown() && tabs.getHeight() > 0);
            assertNotNull(TestSession.withText(tabs, "实拍(2)"));
            assertNotNull(TestSession.withText(tabs, "细节(3)"));
            assertEquals(2, pager.getCurrentItem());
            View photo = pager.findViewWithTag(2).findViewById(R.id.image_pager_item_photoview);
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
            assertArrayEquals(new byte[]{2, 2, 3, 4}, Files.readAllBytes(saved.toPath()));
            assertEquals(container.getString(com.ralsavex.uilib.common.R.string.image_save_complete),
                    ShadowToast.getTextOfLatestToast());

            // Each swipe reaches the page as a slide with the new position and its media; the video is a video page.
            String slide = swipe(pager, 3, page);
            assertTrue(slide, slide.contains("slide") && slide.contains(files[3].getPath()) && slide.contains("\"position\":3"));
            View video = pager.findViewWithTag(3).findViewById(R.id.video_player_view);
            assertTrue(video.isShown() && video.getHeight() == pager.getHeight());
            slide = swipe(pager, 4, page);
            assertTrue(slide, slide.contains("slide") && slide.contains(files[1].getPath()) && slide.contains("\"position\":4"));

            // A page that did not ask for slide callbacks hears none.
            ViewPager quiet = gallery(web, page, String.format(params, "")).findViewById(R.id.image_pager_viewpager);
            String opened = shadowOf(WebPageHarness.webView(page)).getLastEvaluatedJavascript();
            assertEquals(opened, swipe(quiet, 3, page));
        }
    }

    /** The thread the player of the video page at the given position plays on. */
    private static Thread playerThread(ViewPager pager, int position) {
        PlayerView video = pager.findViewWithTag(position).findViewById(R.id.video_player_view);
        return ((SimpleExoPlayer) video.getPlayer()).getPlaybackLooper().getThread();
    }

    @Test
    public void aVideoPagesPlayerIsReleasedWhenItsPageIsDroppedAndWhenTheGalleryCloses() throws Exception {
        File image = tmp.newFile("i.png");
        File video = tmp.newFile("v.mp4");
        String params = "{\"selectedIndex\":\"3\",\"tabList\":[{\"name\":\"细节\",\"tabName\":\"细节\",\"imgDataList\":["
                + "{\"url\":\"" + image + "\"},{\"url\":\"" + image + "\"},{\"url\":\"" + image + "\"},"
                + "{\"url\":\"" + image + "\",\"videoUrl\":\"" + video + "\"}]}]}";
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);
            ImagePreviewerContainerActivity container = gallery(web, page, params);
            ViewPager pager = container.findViewById(R.id.image_pager_viewpager);
            assertEquals(3, pager.getCurrentItem());

            // Paging to the first image drops the video page, and its player ends with it.
            Thread dropped = playerThread(pager, 3);
            swipe(pager, 0, page);
            dropped.join(5_000);
            assertFalse(dropped.isAlive());

            // Back on the video, a new page plays on a new player, which ends when the gallery closes.
            swipe(pager, 3, page);
            Thread shown = playerThread(pager, 3);
            assertTrue(shown.isAlive());
            ((LuxuryLocalMediaView) container.getSupportFragmentManager().getFragments().get(0)).dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            shown.join(5_000);
            assertFalse(shown.isAlive());
        }
    }
}
