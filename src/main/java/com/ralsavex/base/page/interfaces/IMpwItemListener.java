package com.ralsavex.base.page.interfaces;

import android.view.View;

/**
 * MPW控件Item点击事件回调
 */

public interface IMpwItemListener {
    /**
     * MPW控件Item点击事件回调
     *
     * @param view       点击的控件View
     * @param item       控件级别，如：MpwHeadBarVo内索引值
     * @param itemDetail 控件Item下的具体项索引值
     */
    void onItemClick(View view, int item, int itemDetail);
}
