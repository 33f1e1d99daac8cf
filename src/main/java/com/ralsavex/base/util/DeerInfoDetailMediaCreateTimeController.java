/*
 * Shows or hides a media item's creation time on a detail page. init looks up the divider, layout
 * and text views once from the page root. initCreateTimeLayout then toggles the layout and divider
 * together and fills in the text.
 */
package com.ralsavex.base.util;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.R;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.vo.ImageViewVo;

public class DeerInfoDetailMediaCreateTimeController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    public View divider;
    public View timeLayout;
    public ZZTextView timeTextView;

    /**
     * 从页面中取出创建时间的视图
     */
    public void init(View rootView) {
        this.rootView = rootView;
        divider = rootView.findViewById(R.id.media_create_time_divider);
        timeLayout = rootView.findViewById(R.id.media_create_time_layout);
        timeTextView = rootView.findViewById(R.id.media_create_time_text);
    }

    /**
     * 来自相册且有创建时间的媒体显示创建时间，其余隐藏
     */
    public void initCreateTimeLayout(String fromLocal, String createTimeStr) {
        // FROM_MEDIA_STORE is the receiver, so a null fromLocal just yields false. Example: the
        // media-store source with a time "x" shows x, while any other source or an empty time
        // hides both views.
        boolean show = ImageViewVo.FROM_MEDIA_STORE.equals(fromLocal) && !TextUtils.isEmpty(createTimeStr);
        setViewVisible(timeLayout, show);
        setViewVisible(divider, show);
        if (show && timeTextView != null) timeTextView.setText(createTimeStr);
    }

    /**
     * 设置视图的显示隐藏
     */
    public final void setViewVisible(View view, boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2433, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // GONE rather than INVISIBLE, so hidden views take no layout space; a view that init did
        // not find is skipped.
        if (view != null) view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


}
