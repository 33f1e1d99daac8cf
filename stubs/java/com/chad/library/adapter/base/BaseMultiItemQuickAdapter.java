// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves
// at 2.x: an adapter whose items tell their view type, each type with its own layout.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.bugly.CheckItemLegal;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /** The layout of a view type that was never added. */
    public static final int TYPE_NOT_FOUND = -404;

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item == null ? TYPE_NOT_FOUND : item.getItemType();
    }

    /**
     * A view type with no layout is reported through CheckItemLegal before inflating fails.
     */
    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts.get(viewType, TYPE_NOT_FOUND);
        CheckItemLegal.checkItemType(this, layoutResId, viewType);
        return createBaseViewHolder(parent, layoutResId);
    }
}
