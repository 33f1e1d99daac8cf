/*
 * Wraps an inflated head bar layout: it looks up the left image, title, right image and right text
 * by id, and routes clicks on the three clickable children to an IMpwItemListener. When no
 * listener is set, a click on the left image finishes the hosting BaseActivity instead. Callers
 * build it from a view or an activity, then configure it with setFlags, setTitle, setTvRightText
 * and setHeadBarVisibility. The getters expose the child views for further styling.
 */
package com.ralsavex.base.page.bean;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.page.interfaces.IMpwItemListener;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZImageView;

/**
 * 用于管理MPW自定义蓝条
 */
@NBSInstrumented
public class MpwHeadBarVo implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null when built from a view whose context is not a BaseActivity; the default left-image
     * click then does nothing.
     */
    private BaseActivity mActivity;
    private View root;
    private ZZImageView imgLeft;
    private ZZTextView tvTitle;
    private ZZImageView imgRight;
    private ZZTextView tvRight;

    /**
     * TitleBar点击事件回调,由外部进行实现
     */
    private IMpwItemListener mListener;

    /**
     * 只显示标题
     */
    public static final int FLAG_ONLY_SHOW_TITLE = 0;
    /**
     * 左侧图片
     */
    public static final int FLAG_SHOW_LEFT_IMG = 1;
    /**
     * 右侧图片
     */
    public static final int FLAG_SHOW_RIGHT_IMG = 1 << 1;
    /**
     * 右侧文字
     */
    public static final int FLAG_SHOW_RIGHT_TEXT = 1 << 2;
    /**
     * 左侧图片点击事件
     */
    public static final int LISTENER_TYPE_LEFT_IMG = 1;
    /**
     * 右侧图片点击事件
     */
    public static final int LISTENER_TYPE_RIGHT_IMG = 2;
    /**
     * 右侧文字点击事件
     */
    public static final int LISTENER_TYPE_RIGHT_TEXT = 3;

    /**
     * Looks the children up inside the given view's subtree. The casts assume those ids are bound
     * to ZZImageView and ZZTextView, and if the image or right-text id is missing, init fails when
     * it sets the click listener.
     */
    public MpwHeadBarVo(View view) {
        if (view.getContext() instanceof BaseActivity) {
            mActivity = (BaseActivity) view.getContext();
        }
        root = view.findViewById(R.id.layout_root);
        imgLeft = (ZZImageView) view.findViewById(R.id.img_head_bar_left);
        tvTitle = (ZZTextView) view.findViewById(R.id.tv_head_bar_title);
        imgRight = (ZZImageView) view.findViewById(R.id.img_head_bar_right);
        tvRight = (ZZTextView) view.findViewById(R.id.tv_head_bar_right);
        init();
    }

    /**
     * Same lookup as the view constructor but against the activity window, so the activity's
     * content must already contain the head bar layout.
     */
    public MpwHeadBarVo(BaseActivity activity) {
        mActivity = activity;
        root = activity.findViewById(R.id.layout_root);
        imgLeft = (ZZImageView) activity.findViewById(R.id.img_head_bar_left);
        tvTitle = (ZZTextView) activity.findViewById(R.id.tv_head_bar_title);
        imgRight = (ZZImageView) activity.findViewById(R.id.img_head_bar_right);
        tvRight = (ZZTextView) activity.findViewById(R.id.tv_head_bar_right);
        init();
    }

    /**
     * Registers this object as the click listener of the two images and the right text. The title
     * is not registered here, so its taps do not arrive in onClick through this call.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        imgLeft.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    public ZZImageView getImgLeft() {
        return imgLeft;
    }

    public ZZImageView getImgRight() {
        return imgRight;
    }

    public ZZTextView getTvRight() {
        return tvRight;
    }

    public ZZTextView getTvTitle() {
        return tvTitle;
    }

    @Override
    public void onClick(View v) {
        // Every return path below calls onClickEventExit so that it pairs with this enter call.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1087, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // With no listener, only the left image has a default action, finishing the activity;
        // clicks on the right image and right text are dropped.
        if (mListener == null) {
            if (v.getId() == R.id.img_head_bar_left) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Maps the clicked id to a LISTENER_TYPE value passed as item, with itemDetail 0 for every
        // item. These values are sequential indices, not the bit values used by setFlags, even
        // though LISTENER_TYPE_LEFT_IMG and FLAG_SHOW_LEFT_IMG are both 1.
        int id = v.getId();
        if (id == R.id.img_head_bar_left) {
            mListener.onItemClick(v, LISTENER_TYPE_LEFT_IMG, 0);

        } else if (id == R.id.img_head_bar_right) {
            mListener.onItemClick(v, LISTENER_TYPE_RIGHT_IMG, 0);

        } else if (id == R.id.tv_head_bar_right) {
            mListener.onItemClick(v, LISTENER_TYPE_RIGHT_TEXT, 0);

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 设置哪些控件是可见的
     */
    public void setFlags(int flags) {
        if (PatchProxy.proxy(new Object[]{flags}, this, changeQuickRedirect, false, 1085, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each child is tested against the bitmask on its own. For example, flags 5 (left image 1
        // | right text 4) shows the left image and right text and makes the right image INVISIBLE,
        // which keeps its space rather than collapsing it as GONE would. FLAG_ONLY_SHOW_TITLE (0)
        // hides all three, and the title is not touched.
        imgLeft.setVisibility(hasFlag(flags, FLAG_SHOW_LEFT_IMG) ? View.VISIBLE : View.INVISIBLE);
        imgRight.setVisibility(hasFlag(flags, FLAG_SHOW_RIGHT_IMG) ? View.VISIBLE : View.INVISIBLE);
        tvRight.setVisibility(hasFlag(flags, FLAG_SHOW_RIGHT_TEXT) ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean hasFlag(int flags, int flag) {
        // True only when every bit of flag is set in flags; for example, flag 2 against flags 6
        // gives 2 == 2.
        return flag == (flag & flags);
    }

    /**
     * 设置HeadBar点击事件回调
     */
    public void setHeadBarListener(IMpwItemListener listener) {
        // Setting null brings back the default in onClick, where the left image finishes the
        // activity.
        this.mListener = listener;
    }

    /**
     * 设置HeadBar是否显示
     */
    public void setHeadBarVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 1083, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any value other than VISIBLE, INVISIBLE or GONE is ignored, leaving the root as it was.
        if (View.INVISIBLE == visibility || View.VISIBLE == visibility || View.GONE == visibility) {
            root.setVisibility(visibility);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 1086, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        tvTitle.setText(title);
    }

    /**
     * 设置蓝条右侧TextView显示内容
     */
    public void setTvRightText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 1084, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        tvRight.setText(text);
    }
}
