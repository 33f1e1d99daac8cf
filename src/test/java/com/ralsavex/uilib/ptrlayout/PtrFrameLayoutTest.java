/*
 * Drives a PtrLottieAnimationFrameLayout with synthetic touch gestures and records which
 * PtrHandler callbacks fire, and in what order. Each test builds a fresh layout inside a set-up
 * activity, with a 100 px header, zero close durations and a full-size content child. It then
 * drags the layout and compares the recorded call list and refreshing state.
 */
package com.ralsavex.uilib.ptrlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PtrFrameLayoutTest {

    /**
     * Records prepare, begin, complete, end and reset by name, and ignores pull progress.
     * canRefresh is the answer to every checkCanDoRefresh call.
     */
    static class RecordingHandler implements PtrHandler {
        final List<String> calls = new ArrayList<>();
        boolean canRefresh = true;

        @Override
        public boolean checkCanDoRefresh(ArrayList<View> content, float x1, float y1, float x2, float y2) {
            return canRefresh;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            calls.add("begin");
        }

        @Override
        public void onPullChanged(boolean isUnderTouch, float percent) {
        }

        @Override
        public void onUIReset() {
            calls.add("reset");
        }

        @Override
        public void onUIPrepare() {
            calls.add("prepare");
        }

        @Override
        public void onRefreshComplete(PtrFrameLayout frame) {
            calls.add("complete");
        }

        @Override
        public void onRefreshEnd(boolean flag, PtrFrameLayout frame) {
            calls.add("end");
        }
    }

    private PtrLottieAnimationFrameLayout layout(RecordingHandler handler) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtrLottieAnimationFrameLayout layout = new PtrLottieAnimationFrameLayout(activity);
        layout.addView(new FrameLayout(activity), new FrameLayout.LayoutParams(-1, -1));
        layout.setHeaderHeight(100);
        layout.setPtrHandler(handler);
        // Zero durations let refreshComplete finish closing and resetting without a looper idle,
        // which the assertions right after it depend on.
        layout.setDurationToClose(0);
        layout.setDurationToCloseHeader(0);
        activity.setContentView(layout);
        return layout;
    }

    /**
     * Touches down at y 10, moves halfway, moves to the full distance, then lifts at that spot.
     * For toY 400, the moves land at 210 and 410.
     */
    private static void drag(View view, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 10 + toY / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 10 + toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 10 + toY, 0));
        // Drains posted work so that callbacks triggered by the release have run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullPastHeaderStartsRefreshAndCompleteClosesIt() {
        RecordingHandler handler = new RecordingHandler();
        PtrLottieAnimationFrameLayout layout = layout(handler);

        drag(layout, 400);
        assertTrue(layout.isRefreshing());
        // prepare, then begin. There is no reset yet, because the layout stays open while
        // refreshing.
        assertEquals(List.of("prepare", "begin"), handler.calls);

        layout.refreshComplete();
        assertFalse(layout.isRefreshing());
        // The offset is already 0 right after refreshComplete, because of the zero close
        // durations.
        assertEquals(0, layout.getCurrentOffset());
        // Completion adds complete, end and reset, in that order.
        assertEquals(List.of("prepare", "begin", "complete", "end", "reset"), handler.calls);
    }

    @Test
    public void shortPullOrRefusedPullDoesNotRefresh() {
        RecordingHandler handler = new RecordingHandler();
        PtrLottieAnimationFrameLayout layout = layout(handler);

        // 120 px of travel, which is past the 100 px header height, still ends without a refresh.
        // Only prepare and reset are recorded.
        drag(layout, 120);
        assertFalse(layout.isRefreshing());
        assertEquals(List.of("prepare", "reset"), handler.calls);

        handler.calls.clear();
        handler.canRefresh = false;
        drag(layout, 400);
        assertFalse(layout.isRefreshing());
        // A refused check blocks even prepare, so nothing is recorded.
        assertTrue(handler.calls.isEmpty());
    }
}
