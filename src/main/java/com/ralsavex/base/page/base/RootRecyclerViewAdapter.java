/*
 * Adapter base that fixes the holder type to BaseRecyclerViewHolder and passes no extra value to
 * the parent.
 */
package com.ralsavex.base.page.base;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

public abstract class RootRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T, BaseRecyclerViewHolder> {

    public RootRecyclerViewAdapter(@Nullable Context context, @LayoutRes int layoutId) {
        super(context, layoutId, null);
    }
}
