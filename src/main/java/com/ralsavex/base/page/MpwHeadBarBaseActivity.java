/*
 * Gives an activity a layout with a head bar and wires the bar once clearLoginPending runs. After
 * the base behaviour, initHeadBarViews writes getHeadBarTitle into tv_head_bar_title. It also
 * routes clicks on img_head_bar_left through click tracking to onHeadBarLeftClick, which finishes
 * the activity by default. Subclasses can override getHeadBarTitle or onHeadBarLeftClick to change
 * the title or the left-button action.
 */
package com.ralsavex.base.page;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.uilib.common.ZZTextView;

public class MpwHeadBarBaseActivity extends CheckLoginBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        // initHeadBarViews looks up its views in this layout. A subclass that returns another
        // layout must still contain tv_head_bar_title and img_head_bar_left.
        return R.layout.activity_common_with_head_bar;
    }

    @Override
    public void clearLoginPending() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.clearLoginPending();
        // The head bar is set up only after the superclass call, so its views are not wired before
        // clearLoginPending runs.
        initHeadBarViews();
    }

    public void onHeadBarLeftClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 806, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    public CharSequence getHeadBarTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 807, new Class[0], CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        // Defaults to the activity title, for example one set with setTitle or taken from the
        // manifest label.
        return getTitle();
    }

    public void initHeadBarViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 805, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZZTextView tvHeadBarTitle = findViewById(R.id.tv_head_bar_title);
        tvHeadBarTitle.setText(getHeadBarTitle());

        findViewById(R.id.img_head_bar_left).setOnClickListener(new View.OnClickListener() {
            // The anonymous listener has its own patch slot, separate from the activity's field.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 809, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Tracking records the click before onHeadBarLeftClick can finish the activity.
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                onHeadBarLeftClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
