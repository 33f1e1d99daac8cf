/*
 * Pulls refreshable recycler views with synthetic touch sequences and checks whether the refresh
 * listener fires. Each view is attached to a set-up activity, and the main looper runs for a
 * second so the header gets a measured size. The pull distance is a multiple of that size, and
 * after release the looper runs again so that spring-back or refresh can settle.
 */
package com.ralsavex.uilib.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsavex.uilib.homescroll.PullToRefreshHomeRecyclerView;
import com.ralsavex.uilib.swipemenu.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshRecyclerViewTest {

    /**
     * Each refresh callback adds the view it came from.
     */
    private final List<PullToRefreshBase<SwipeMenuRecyclerView>> refreshed = new ArrayList<>();

    private PullToRefreshRecyclerView attach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshRecyclerView view = new PullToRefreshRecyclerView(activity);
        // A layout manager is set before attaching, because the recycler view cannot lay out
        // without one.
        view.getRefreshableView().setLayoutManager(new LinearLayoutManager(activity));
        view.setOnRefreshListener(refreshed::add);
        activity.setContentView(view);
        // A second of idle time lets layout run, so getHeaderSize is nonzero below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return view;
    }

    /**
     * Touches down at y 100, makes ten evenly spaced moves, then lifts at the full distance. With
     * distance 400, each move adds 40.
     */
    private static void pull(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        float y = 100;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + distance * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, y + distance, 0));
        // A full second lets any release animation finish before the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullingDownFarEnoughFiresTheRefreshListenerOnce() {
        PullToRefreshRecyclerView view = attach();
        assertTrue(view.getHeaderSize() > 0);

        pull(view, view.getHeaderSize() * 4);

        assertEquals(1, refreshed.size());
        assertEquals(view, refreshed.get(0));
        // The view stays refreshing until onRefreshComplete is called.
        assertTrue(view.isRefreshing());

        view.onRefreshComplete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(State.RESET, view.getState());
        // Completion returns the view to RESET with no scroll left over.
        assertEquals(0, view.getScrollY());
    }

    @Test
    public void aShortPullSpringsBackWithoutRefreshing() {
        PullToRefreshRecyclerView view = attach();

        // A pull of exactly one header size springs back without refreshing.
        pull(view, view.getHeaderSize());

        assertTrue(refreshed.isEmpty());
        assertEquals(State.RESET, view.getState());
        assertEquals(0, view.getScrollY());
    }

    @Test
    public void anEmptyHomeGridCanBePulledToRefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshHomeRecyclerView view = new PullToRefreshHomeRecyclerView(activity);
        ((RecyclerView) view.getRefreshableView()).setLayoutManager(new GridLayoutManager(activity, 2));
        // A one-element array lets the lambda count calls.
        int[] refreshes = {0};
        view.setOnRefreshListener(v -> refreshes[0]++);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        pull(view, view.getHeaderSize() * 4);

        assertEquals(1, refreshes[0]);
    }
}
