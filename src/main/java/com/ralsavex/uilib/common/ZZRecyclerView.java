/*
 * RecyclerView subclass that only forwards the code, XML and styled-XML constructors, so layout,
 * adapter and scrolling behaviour all come from RecyclerView unchanged.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 基础列表控件，子类可直接使用RecyclerView的内部类型（Adapter、ViewHolder、AdapterDataObserver）
 */
public class ZZRecyclerView extends RecyclerView {

    public ZZRecyclerView(Context context) {
        super(context);
    }

    public ZZRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
