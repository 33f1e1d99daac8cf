/*
 * Tests the web container's file chooser for an image input. Each test opens a page through
 * WebPageHarness, then calls the WebView's chrome client onShowFileChooser directly, passing
 * image-only FileChooserParams and a list that collects whatever the container hands back.
 * chooseInMenu finds the dialog fragment the chooser adds, lays out its RecyclerView so its rows
 * exist, and clicks the row with the given text. Answers pile up in one list per test, so the
 * index in each assertion counts the chooser calls made so far in that test: a picked photo comes
 * back as a one-element array, and a cancel or a recreated page comes back as null.
 */
package com.ralsavex.module.webview.container.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.module.webview.lib.webcontainer.R;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page's image input opens the chooser menu; an album pick reaches the page, the menu's cancel answers null. */
@RunWith(RobolectricTestRunner.class)
public class WebFileChooseHelperTest {

    private static WebChromeClient.FileChooserParams imageInput() {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
    }

    /** Shows the page's file input through the WebView's chrome client and taps the menu row with the given text. */
    private static void chooseInMenu(BaseWebContainerActivity page, List<Uri[]> answers, String row) {
        WebView view = WebPageHarness.webView(page);
        // A true return means the container took the request. answers::add is the ValueCallback,
        // so each value the container passes back, an array or null, becomes one list entry.
        assertTrue(shadowOf(view).getWebChromeClient().onShowFileChooser(view, answers::add, imageInput()));
        // Idling the main looper lets the dialog fragment's transaction commit before the
        // fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = page.getSupportFragmentManager().getFragments();
        // The last fragment is taken as the menu, so this relies on the chooser's dialog being the
        // newest fragment on the page.
        View menu = ((DialogFragment) fragments.get(fragments.size() - 1)).getDialog().getWindow().getDecorView();
        RecyclerView rows = menu.findViewById(R.id.menu_action_lv);
        // A RecyclerView creates its child rows only after measure and layout, so a pass 1080 wide
        // and at most 1920 tall is forced here. Without it getChildCount is 0 and no row gets
        // clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // Every laid-out row whose text equals row is clicked. A text that matches no row clicks
        // nothing, and the caller's later assertions fail.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View item = rows.getChildAt(i);
            if (row.equals(((TextView) item.findViewById(R.id.bottom_selected_item_text)).getText().toString())) {
                item.performClick();
            }
        }
        // Runs the work the click posted, such as starting the picker or answering the callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imageInputPicksFromTheAlbumOrCancelsThroughItsMenu() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);
            List<Uri[]> answers = new ArrayList<>();

            // This row must start a for-result ACTION_PICK on the external images collection.
            chooseInMenu(page, answers, "从相册选择图片");
            ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
            Uri photo = Uri.parse("content://media/external/images/media/42");
            // Returns RESULT_OK with one content URI, as a gallery would. The answer may reach the
            // callback later, so the test waits up to 2 s for the list to fill.
            shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
            TestSession.settle(() -> !answers.isEmpty(), 2_000);
            assertEquals(1, answers.size());
            assertEquals(Arrays.asList(photo), Arrays.asList(answers.get(0)));

            // The same list is reused, so the cancel row's null lands at index 1, after the pick
            // at index 0. It is present as soon as the looper idles.
            chooseInMenu(page, answers, "取消");
            assertEquals(2, answers.size());
            assertNull(answers.get(1));
        }
    }

    @Test
    public void theMenuClosesWhenItsPageIsRecreated() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);
            WebView view = WebPageHarness.webView(page);
            List<Uri[]> answers = new ArrayList<>();
            // Shows the menu without tapping any row, so the callback is still unanswered.
            assertTrue(shadowOf(view).getWebChromeClient().onShowFileChooser(view, answers::add, imageInput()));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));

            // Recreating the activity destroys the old page while its dialog is open. The restored
            // activity must hold no dialog fragment, and the pending callback must have been
            // answered exactly once, with null.
            web.controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            FragmentActivity again = (FragmentActivity) web.controller.get();
            assertFalse(again.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
            assertEquals(1, answers.size());
            assertNull(answers.get(0));
        }
    }
}
