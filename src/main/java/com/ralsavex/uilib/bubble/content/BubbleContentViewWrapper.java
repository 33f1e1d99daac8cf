package com.ralsavex.uilib.bubble.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 气泡包装器，负责绑定 view 的相关数据。
 */
public abstract class BubbleContentViewWrapper {
    /**
     * The subclass supplies the layout through getLayoutId and fills it in bindView with the view
     * inflated from that layout.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取气泡内容 view 布局
     *
     * @return 布局 id
     */
    public abstract int getLayoutId();

    /**
     * 绑定 view
     *
     * @param view 气泡 view
     */
    public abstract void bindView(View view);

    /**
     * 加载布局并绑定数据
     *
     * @param context 上下文
     * @return 气泡内容 view
     */
    public View getContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        bindView(view);
        return view;
    }

}
