/*
 * Drives the media picker under Robolectric with native graphics. A seeded ContentProvider
 * registered under the media store authority holds two JPEG photos. open launches the picker
 * through MediaPicker.INSTANCE, builds the MediaStoreActivity that the launch starts, and waits
 * until the view model's first dir holds both photos. The tests then click through views, check
 * sizes and positions of the laid-out screens, and read the result handed to the callback. Two
 * more tests start the video preview and image edit screens from a host activity and recreate
 * them, checking what each screen shows afterwards.
 */
package com.ralsavex.module.media.store.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.module.media.store.base.TemplateModel;
import com.ralsavex.module.media.store.base.ImageFile;
import com.ralsavex.module.media.store.base.MediaDir;
import com.ralsavex.module.media.store.base.MediaFile;
import com.ralsavex.module.media.store.base.VideoFile;
import com.ralsavex.module.media.store.picker.business.EditImageActivity;
import com.ralsavex.module.media.store.picker.business.MediaStoreActivity;
import com.ralsavex.module.media.store.picker.business.PreviewVideoActivity;
import com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel.MediaPickerViewModel;
import com.ralsavex.zztong.TestSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The picker opens on the album, lists the device's images and hands the ones chosen in its grid back; with
 * templates, capture and recording it shows the template strip over the album and the 拍照 and 录像 screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaPickerTest {
    /**
     * Holds the seeded photos and the video and image files that the later tests create.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Polls up to 200 times, 25 ms apart (about 5 seconds), idling the main looper each round so
     * posted work and layout run.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The device's media store: the files table and, for each row's own uri, its path. */
    public static class SeededMediaStore extends ContentProvider {
        /**
         * The order of these columns matches the row arrays that seed adds: id, mime type, size,
         * date taken, duration, bucket id, bucket name.
         */
        private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_TAKEN, MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.BUCKET_ID, MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME};
        /**
         * Filled by seed: rows for the files table, and a path for each id for single-item
         * lookups.
         */
        final List<Object[]> rows = new ArrayList<>();
        final Map<Long, String> paths = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The files uri returns every row, whatever projection, selection or sort order is
            // asked for. Any other uri is read as an item uri whose trailing segment is the id.
            if (uri.equals(FILES)) {
                MatrixCursor cursor = new MatrixCursor(COLUMNS);
                for (Object[] row : rows) cursor.addRow(row);
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // An id that was never seeded yields an empty cursor that still has the DATA column.
            String path = paths.get(ContentUris.parseId(uri));
            if (path != null) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The external volume's files table uri, the only uri for which query returns the seeded rows.
     */
    private static final Uri FILES = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);

    /** Writes a photo of the given size and puts it in the media store, as the camera app would. */
    private void seed(SeededMediaStore store, long id, int width, int height) throws Exception {
        // Named IMG_<id>.jpg; the first test checks the second result by this suffix.
        File file = tmp.newFile("IMG_" + id + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap of the given size compressed as a quality-90 JPEG, so the file
            // decodes to width by height, for example 300 by 900 for id 2.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Date taken grows with the id and duration is 0. Both photos share bucket id 7 and the
        // name Camera, so they fall into one bucket.
        store.rows.add(new Object[]{id, "image/jpeg", file.length(), 1_700_000_000_000L + id, 0L, 7L, "Camera"});
        store.paths.put(id, file.getAbsolutePath());
    }

    private final MediaPickerResult[] result = new MediaPickerResult[1];
    private MediaStoreActivity activity;

    /** Launches the picker as the JS ability does and opens the activity it starts on the seeded store. */
    private MediaPickerViewModel open(MediaPickerOptions options) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.getInstance().setApplication(app);
        // WRITE_EXTERNAL_STORAGE is granted before the launch, so the picker starts with the
        // permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered under MediaStore.AUTHORITY, so content resolver queries for media store uris
        // reach this provider.
        SeededMediaStore store = Robolectric.setupContentProvider(SeededMediaStore.class, MediaStore.AUTHORITY);
        // One landscape photo at 640 by 480 and one portrait photo at 300 by 900.
        seed(store, 1, 640, 480);
        seed(store, 2, 300, 900);

        MediaPicker.INSTANCE.launch(app, options, new IMediaPickerCallback() {
            @Override
            public void onResult(MediaPickerResult r) {
                result[0] = r;
            }

            @Override
            public void onCancel() {
            }
        });
        // Launch records an activity start but runs nothing. The test checks the target class and
        // then builds that activity itself from the same intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStoreActivity.class.getName(), started.getComponent().getClassName());

        // setup takes the activity through create, start and resume and makes it visible, so its
        // views get laid out.
        activity = Robolectric.buildActivity(MediaStoreActivity.class, started).setup().get();
        MediaPickerViewModel viewModel = new ViewModelProvider(activity).get(MediaPickerViewModel.class);
        // The media load finishes later than setup, so this waits until the first dir lists both
        // seeded files.
        await(() -> !viewModel.getMediaDirs().isEmpty() && viewModel.getMediaDirs().get(0).getFiles().size() == 2);
        return viewModel;
    }

    @Test
    public void albumListsTheStoreImagesAndReturnsTheChosenOnes() throws Exception {
        MediaPickerViewModel viewModel = open(MediaPickerOptions.Companion.newBuilder().build());
        MediaDir all = viewModel.getMediaDirs().get(0);
        assertTrue(MediaDir.Companion.isAllFilesDir(all));

        // The album shows its tab bar, the folder's name and a cell for each image; picking two
        // through the cells puts the count on the button.
        View tabs = ((ViewGroup) activity.findViewById(R.id.tabs_container)).getChildAt(0);
        // The first child of the tab bar container must be visible and laid out with a height.
        assertTrue(tabs.isShown() && tabs.getHeight() > 0);
        assertEquals(all.getName(), ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());
        ViewGroup files = activity.findViewById(R.id.files_container);
        // Cells are bound after layout passes, so this waits until the one grid in the container
        // has a child for each photo.
        await(() -> files.getChildCount() == 1 && ((RecyclerView) files.getChildAt(0)).getChildCount() == 2);
        RecyclerView grid = (RecyclerView) files.getChildAt(0);
        assertTrue(grid.getHeight() > 0);
        for (int i = 0; i < 2; i++) {
            View cell = grid.getChildAt(i);
            assertTrue(cell.getWidth() > 0 && cell.getHeight() > 0);
            // An effectively final copy for the lambda: clicking cell i should bring the selection
            // to i + 1 files.
            int picked = i + 1;
            cell.findViewById(R.id.media_file_checkbox_container).performClick();
            await(() -> viewModel.getSelectedMediaFiles().getValue() != null && viewModel.getSelectedMediaFiles().getValue().size() == picked);
        }
        TextView next = activity.findViewById(R.id.next_step);
        assertTrue(next.isShown() && next.getWidth() > 0);
        // The button text carries the selected count, 2 after both clicks.
        assertEquals("下一步(2)", next.getText().toString());

        // The activity is finishing as soon as this returns, but the result reaches the callback
        // only after the looper runs, hence the wait.
        viewModel.submitImagesAndFinish(activity, viewModel.getSelectedMediaFiles().getValue());
        assertTrue(activity.isFinishing());
        await(() -> result[0] != null);
        assertNotNull(result[0].getFiles());
        assertEquals(2, result[0].getFiles().size());
        // Results follow the store's order, so index 1 is id 2. Its width and height must match
        // the 300 by 900 bitmap that was written.
        MediaPickerResult.File second = result[0].getFiles().get(1);
        assertTrue(second.getFilePath().endsWith("IMG_2.jpg"));
        assertEquals(300, second.getWidth());
        assertEquals(900, second.getHeight());
    }

    @Test
    public void atTheLimitOnlyTheChosenImagesStaySelectable() throws Exception {
        // A limit of one selected image.
        MediaPickerViewModel viewModel = open(MediaPickerOptions.Companion.newBuilder()
                .setImageOptions(MediaPickerImageOptions.Companion.newBuilder().setMaxSelectedCount(1).build()).build());
        List<MediaFile> files = viewModel.getMediaDirs().get(0).getFiles();
        // With nothing selected yet, the second file may be picked.
        assertTrue(viewModel.checkImageAllowSelect(files.get(1)));
        // Sets the selection directly, bypassing the grid, to reach the limit.
        viewModel.getSelectedMediaFiles().setValue(Collections.singletonList(files.get(0)));
        assertTrue(viewModel.isReachImageMaxSelectedCount());
        // At the limit a file outside the selection is refused, while the one already chosen still
        // passes the check.
        assertFalse(viewModel.checkImageAllowSelect(files.get(1)));
        assertTrue(viewModel.checkImageAllowSelect(files.get(0)));
    }

    private static TemplateModel template(String name) {
        // Only the name is set; the other twelve arguments are null.
        return new TemplateModel(null, name, null, null, null, null, null, null, null, null, null, null, null);
    }

    /** Clicks the tab bar's tab with the given id and returns the view of the given id once its page is in place. */
    private View tab(int tabId, int viewId) throws Exception {
        // The page counts as in place once the view is shown with its left edge at screen x 0, so
        // a page still sliding in does not pass the wait.
        activity.findViewById(tabId).performClick();
        int[] at = new int[2];
        await(() -> {
            View v = activity.findViewById(viewId);
            if (v != null) v.getLocationOnScreen(at);
            return v != null && v.isShown() && at[0] == 0;
        });
        return activity.findViewById(viewId);
    }

    @Test
    public void templatesStripOverTheAlbumAndCaptureAndRecordTabsShowTheirScreens() throws Exception {
        // The camera permission is granted, so the 拍照 tab goes on to start CameraX.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open(MediaPickerOptions.Companion.newBuilder()
                .setImageOptions(MediaPickerImageOptions.Companion.newBuilder().setSupportCapture(true).setMaxSelectedCount(3)
                        .setTemplates(Arrays.asList(template("正面"), template("侧面"))).build())
                .setVideoOptions(MediaPickerVideoOptions.Companion.newBuilder().setSupportRecord(true).build()).build());
        // The decor view's height serves as the screen height for the size bounds below.
        int screen = activity.getWindow().getDecorView().getHeight();

        // The templates are small named tiles in a strip, the first marked selected, over the album's grid.
        RecyclerView strip = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.template_media_container)).getChildAt(0);
        await(() -> strip.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            View tile = strip.getChildAt(i);
            // Each tile must be narrower than a third of the strip and shorter than a quarter of
            // the screen.
            assertTrue(tile.getWidth() > 0 && tile.getWidth() < strip.getWidth() / 3 && tile.getHeight() < screen / 4);
            assertTrue(tile.findViewById(R.id.img_template).isShown());
            assertEquals(i == 0, tile.findViewById(R.id.selected_mark).isShown());
        }
        // The second template's name must appear somewhere in the strip.
        assertNotNull(TestSession.withText(strip, "侧面"));
        ViewGroup files = activity.findViewById(R.id.files_container);
        await(() -> files.getChildCount() == 1 && ((RecyclerView) files.getChildAt(0)).getChildCount() == 2);
        // The album grid must still take more than half the screen with the strip shown.
        assertTrue(files.getHeight() > screen / 2);
        // The strip fits in the 88dp the album leaves under its grid, so the grid's last row ends above the strip.
        RecyclerView grid = (RecyclerView) files.getChildAt(0);
        int[] gridAt = new int[2], stripTop = new int[2];
        grid.getLocationOnScreen(gridAt);
        strip.getLocationOnScreen(stripTop);
        // 88dp in pixels is 88 times the display density, for example 264 px at density 3.
        assertTrue(strip.getHeight() <= 88 * activity.getResources().getDisplayMetrics().density);
        // Screen y positions: the grid's bottom edge must not go below the strip's top.
        assertTrue(gridAt[1] + grid.getHeight() <= stripTop[1]);

        // Ticking a photo fills the selected template and its checkbox looks ticked; the other photo's does not.
        grid.getChildAt(0).findViewById(R.id.media_file_checkbox_container).performClick();
        // Waits until the clicked cell's checkbox reports the selected state.
        await(() -> grid.getChildAt(0).findViewById(R.id.media_file_checkbox).isSelected());
        int[] centre = new int[2];
        for (int i = 0; i < 2; i++) {
            View box = grid.getChildAt(i).findViewById(R.id.media_file_checkbox);
            Bitmap drawn = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
            box.draw(new Canvas(drawn));
            // Draws each checkbox into its own bitmap and samples its centre pixel. The ticked and
            // unticked boxes must differ there.
            centre[i] = drawn.getPixel(box.getWidth() / 2, box.getHeight() / 2);
        }
        assertNotEquals(centre[0], centre[1]);

        // 拍照: the preview fills the page's width under the title bar's close and switches; in the bottom bar the
        // template strip sits over the capture button.
        View preview = tab(R.id.image_capture, R.id.camera_preview);
        // The preview is exactly as wide as its parent.
        assertEquals(((View) preview.getParent()).getWidth(), preview.getWidth());
        for (int id : new int[]{R.id.title_bar_close, R.id.switch_camera_button, R.id.switch_torch_button, R.id.capture_button}) {
            View v = activity.findViewById(id);
            // Each control must be shown and narrower than a third of the preview.
            assertTrue(v.isShown() && v.getWidth() > 0 && v.getWidth() < preview.getWidth() / 3);
        }
        int[] stripAt = new int[2], captureAt = new int[2];
        strip.getLocationOnScreen(stripAt);
        activity.findViewById(R.id.capture_button).getLocationOnScreen(captureAt);
        // The strip's bottom edge must sit at or above the capture button's top.
        assertTrue(stripAt[1] + strip.getHeight() <= captureAt[1]);
        // The camera is allowed but the host has none: CameraX starts, binding finds no camera (logged), a tap is ignored.
        await(() -> ProcessCameraProvider.getInstance(activity).isDone());
        activity.findViewById(R.id.capture_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no camera bound the tap changes nothing, and the capture button stays on screen.
        assertTrue(activity.findViewById(R.id.capture_button).isShown());

        // 录像: the recorder's preview and its record button.
        View video = tab(R.id.video_capture, R.id.video_view);
        assertTrue(video.getWidth() > 0 && video.getHeight() > 0);
        assertTrue(activity.findViewById(R.id.record_video_btn).isShown());
    }

    @Test
    public void theVideoPreviewKeepsItsVideoWhenItsScreenIsRecreated() throws Exception {
        File file = tmp.newFile("VID_1.mp4");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // The 6_000 argument pairs with the 00:06 total time asserted below.
        PreviewVideoActivity.jump(host, 0, new VideoFile("video/mp4", Uri.fromFile(file), file.length(), 0, 6_000, false));
        // The preview is started for a result from the host, and the test builds the screen from
        // that intent.
        Intent preview = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<PreviewVideoActivity> page = Robolectric.buildActivity(PreviewVideoActivity.class, preview).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:06", ((TextView) page.get().findViewById(R.id.video_total_time)).getText().toString());

        // recreate destroys the activity and builds a new one from the saved state. The total time
        // must read the same afterwards.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:06", ((TextView) page.get().findViewById(R.id.video_total_time)).getText().toString());
    }

    @Test
    public void theDeletePromptClosesWhenTheEditScreenIsRecreated() throws Exception {
        File file = tmp.newFile("IMG_1.jpg");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // A one-image list opened at index 0.
        EditImageActivity.Companion.jump(host, Collections.singletonList(new ImageFile("image/jpeg", Uri.fromFile(file), file.length(), 0, false, "")),
                0, false, false, null);
        Intent edit = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<EditImageActivity> page = Robolectric.buildActivity(EditImageActivity.class, edit).setup();
        // The title bar's delete button asks before deleting the image.
        page.get().onClickDelete(page.get().findViewById(android.R.id.content));
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt is a fragment added under the tag ConfirmDialog.
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag("ConfirmDialog"));

        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation no fragment with that tag remains.
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("ConfirmDialog"));
    }
}
