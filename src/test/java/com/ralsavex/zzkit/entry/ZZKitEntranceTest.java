/*
 * Installs ZZKitEnv with GroupRoot and DebugPageTool before each test, then exercises the floating
 * entrance it places as the first child of qa_kit_contentview_id on a set-up activity. A tap opens
 * WelsaTixActivity, which lists "测试页集合" and carries no entrance of its own. A drag moves the
 * entrance vertically by the drag distance and snaps it to the left edge. It also stores the new y
 * through ZZKitSPUtil, and the entrance on the next page starts from that stored place. The
 * helpers dispatch raw MotionEvents and idle the main looper after each one, so posted work has
 * run before anything is asserted.
 */
package com.ralsavex.zzkit.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.zzkit.core.R;
import com.ralsavex.zzkit.core.kit.GroupRoot;
import com.ralsavex.zzkit.core.ui.WelsaTixActivity;
import com.ralsavex.zzkit.entry.utils.ZZKitSPUtil;
import com.ralsavex.zzkit.entry.viewmanager.SharedPrefsKey;
import com.ralsavex.zztong.module.debug.DebugPageTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZKitEntranceTest {

    @Before
    public void install() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.getInstance().setApplication(app);
        ZZKitEnv.install(app, Arrays.asList(GroupRoot.class, DebugPageTool.class));
    }

    private static View entranceOf(Activity page) {
        // Idles first so that anything posted while the activity was set up has run before the
        // container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = page.getWindow().getDecorView().findViewById(R.id.qa_kit_contentview_id);
        return container.getChildAt(0);
    }

    private static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are both "now"; x and y are relative to the view, and
        // the last 0 is the meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a TextView showing exactly the given text; contentEquals compares
     * characters, so styled text also matches.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void tappingThePageEntranceOpensTheToolList() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        View entrance = entranceOf(page);

        // A down and an up at the same point with no move in between counts as a tap, not a drag.
        touch(entrance, MotionEvent.ACTION_DOWN, 10, 10);
        touch(entrance, MotionEvent.ACTION_UP, 10, 10);

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(WelsaTixActivity.class.getName(), started.getComponent().getClassName());
        WelsaTixActivity list = Robolectric.buildActivity(WelsaTixActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tool list screen is built from the started intent and shows the "测试页集合" entry.
        assertTrue(showsText(list.getWindow().getDecorView(), "测试页集合"));
        ViewGroup listDecor = (ViewGroup) list.getWindow().getDecorView();
        // The list screen has no entrance container, so the entrance is not drawn over its own
        // tool list.
        assertNull(listDecor.findViewById(R.id.qa_kit_contentview_id));
    }

    @Test
    public void aDraggedEntranceSnapsToTheNearerEdgeAndKeepsItsPlaceOnTheNextPage() {
        View entrance = entranceOf(Robolectric.buildActivity(Activity.class).setup().get());
        FrameLayout.LayoutParams before = (FrameLayout.LayoutParams) entrance.getLayoutParams();
        int top = before.topMargin;

        // The drag runs from (200,100) to (40,160): dy is 60, so topMargin grows by 60, and x ends
        // at 40, nearer the left edge, so leftMargin snaps to 0.
        touch(entrance, MotionEvent.ACTION_DOWN, 200, 100);
        touch(entrance, MotionEvent.ACTION_MOVE, 40, 160);
        touch(entrance, MotionEvent.ACTION_UP, 40, 160);

        FrameLayout.LayoutParams after = (FrameLayout.LayoutParams) entrance.getLayoutParams();
        assertEquals(0, after.leftMargin);
        assertEquals(top + 60, after.topMargin);
        // The new y is read back from ZZKitSPUtil under FLOAT_ICON_POS_Y; the default of -1 makes
        // the assertion fail if nothing was written.
        assertEquals(top + 60, ZZKitSPUtil.getInt(SharedPrefsKey.FLOAT_ICON_POS_Y, -1));
        // A freshly built activity places its entrance from the saved value, giving the same
        // margins as after the drag.
        View next = entranceOf(Robolectric.buildActivity(Activity.class).setup().get());
        FrameLayout.LayoutParams placed = (FrameLayout.LayoutParams) next.getLayoutParams();
        assertEquals(0, placed.leftMargin);
        assertEquals(top + 60, placed.topMargin);
        // Because the gesture was a drag and not a tap, no activity was started on the
        // application.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
