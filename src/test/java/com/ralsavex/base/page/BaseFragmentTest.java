/*
 * Drives a BaseFragment inside a Robolectric FragmentActivity and checks three things. These are
 * the lifecycle events that registered callbacks receive, the busy dialog that setOnBusy shows and
 * hides, and JumpingEntrancePublicActivity hosting a fragment named in its intent. Callbacks go
 * into FragmentAspect's static list, so each test removes what it added.
 */
package com.ralsavex.base.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralsavex.base.page.aspect.FragmentAspect;
import com.ralsavex.base.page.aspect.FragmentEventCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A BaseFragment's lifecycle reaches the registered fragment callbacks; its busy dialog; the common
 * page that hosts a fragment named in its intent under the head bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentTest {

    /**
     * Public and static with a no-argument constructor so the fragment framework can create it
     * from its class name, as the jumping entrance does.
     */
    public static class PageFragment extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    /**
     * Stores the name of each callback it gets, in order, for comparison with the expected
     * lifecycle sequence.
     */
    static class Recorder extends FragmentEventCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onFragmentAttached(Fragment fragment, Context context) {
            events.add("attached");
        }

        @Override
        public void onFragmentCreated(Fragment f, Bundle savedInstanceState) {
            events.add("created");
        }

        @Override
        public void onFragmentViewCreated(Fragment fragment, View v, Bundle savedInstanceState) {
            events.add("viewCreated");
        }

        @Override
        public void onFragmentResumed(Fragment fragment) {
            events.add("resumed");
        }

        @Override
        public void onFragmentVisibilityChanged(Fragment fragment, boolean isVisible) {
            events.add("visible=" + isVisible);
        }

        @Override
        public void onFragmentPaused(Fragment fragment) {
            events.add("paused");
        }

        @Override
        public void onFragmentDestroyed(Fragment fragment) {
            events.add("destroyed");
        }
    }

    /**
     * Callbacks this test registered, so that tearDown removes only these from the shared static
     * list.
     */
    private final List<FragmentEventCallback> added = new ArrayList<>();

    private void register(FragmentEventCallback callback) {
        // The shared list is locked here and in tearDown for every change.
        synchronized (FragmentAspect.eventCallbacks) {
            FragmentAspect.eventCallbacks.add(callback);
        }
        added.add(callback);
    }

    @After
    public void tearDown() {
        synchronized (FragmentAspect.eventCallbacks) {
            // Without this removal, a throwing or recording callback would keep firing in later
            // tests.
            FragmentAspect.eventCallbacks.removeAll(added);
        }
    }

    @Test
    public void lifecycleReachesFragmentCallbacksEvenPastAThrowingOne() {
        // Registered before the recorder and throws on create. The recorder still gets created,
        // which shows that one failing callback does not stop the others.
        register(new FragmentEventCallback() {
            @Override
            public void onFragmentCreated(Fragment f, Bundle savedInstanceState) {
                throw new IllegalStateException("broken listener");
            }
        });
        Recorder recorder = new Recorder();
        register(recorder);

        // setup takes the activity to resumed, so adding the fragment drives it straight through
        // to resumed.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PageFragment fragment = new PageFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Hiding produces visible=false; pause and destroy then produce paused and destroyed.
        controller.get().getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        controller.pause().stop().destroy();

        assertEquals(Arrays.asList("attached", "created", "viewCreated", "resumed", "visible=false", "paused", "destroyed"),
                recorder.events);
        // After destroy, the fragment's Cancellable is marked cancelled.
        assertTrue(fragment.getCancellable().isCancel());
    }

    @Test
    public void busyDialogShowsTheLoadingTipAndHides() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PageFragment fragment = new PageFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.setOnBusy(true);
        // Pending main-looper work runs first, so the dialog has been shown when the latest dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ZZLoadingDialog && dialog.isShowing());
        assertEquals("正在加载", ((TextView) dialog.findViewById(R.id.progress_text_view)).getText().toString());

        // The text is read from the same dialog object, so the new tip replaces the text of the
        // dialog already showing.
        fragment.setOnBusyWithString(true, "视频处理中", false);
        assertEquals("视频处理中", ((TextView) dialog.findViewById(R.id.progress_text_view)).getText().toString());

        fragment.setOnBusy(false);
        // No idling is needed here: setOnBusy(false) has hidden the dialog by the time it returns.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void jumpingEntranceHostsTheNamedFragmentUnderItsHeadBar() {
        // The target extra is a class name, which is why PageFragment must be public.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpingEntrancePublicActivity.class)
                .putExtra("jumping_intent_target", PageFragment.class.getName())
                .putExtra("jumping_intent_label", "页面标题")
                .putExtra("jumping_intent_ignore_login", true);
        JumpingEntrancePublicActivity page = Robolectric.buildActivity(JumpingEntrancePublicActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PageFragment);
        // The label extra becomes the head bar title.
        assertEquals("页面标题", page.headBarVo.getTvTitle().getText().toString());
        assertTrue(page.headBarVo.getImgLeft().isShown());
        // The left image is the back control: clicking it finishes the page.
        page.headBarVo.getImgLeft().performClick();
        assertTrue(page.isFinishing());
    }
}
