/*
 * Base adapter that keeps its own item list, inflates every row from the one layout given at
 * construction, and hands each row to a subclass through bindItem. Data enters through
 * replaceItems, which copies the list and redraws every row. On each bind the adapter first wires
 * click and long-click callbacks to the row, then delegates. The click listener is shared state:
 * it comes from setOnItemClickListener or, failing that, from the context when the context
 * implements the listener interface.
 */
package com.ralsavex.base.page.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础 Adapter
 */

public abstract class BaseRecyclerViewAdapter<T, VH extends BaseRecyclerViewHolder>
        extends RecyclerView.Adapter {
    public Context context;

    @LayoutRes
    public int layoutId;

    /**
     * The adapter owns this list: replaceItems copies elements into it rather than keeping the
     * caller's list, so later changes to that list do not show up here.
     */
    public List<T> items;

    public LayoutInflater inflater;

    public BaseRecyclerViewHolder.OnItemClickListener<T> itemClickListener;

    public BaseRecyclerViewHolder.OnItemViewClickListener<T> itemViewClickListener;

    public Object extra;

    public BaseRecyclerViewAdapter(@Nullable Context context, @LayoutRes int layoutId, @Nullable Object extra) {
        this.context = context;
        this.layoutId = layoutId;
        // 传入的 extra 不保存
        this.extra = null;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored and the current items stay; otherwise the contents are replaced
     * wholesale and every row is redrawn.
     */
    public void replaceItems(@NonNull List<T> templates) {
        if (templates == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(templates);
        notifyDataSetChanged();
    }

    public abstract void bindItem(@NonNull VH holder, T item, int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final BaseRecyclerViewHolder recyclerViewHolder = (BaseRecyclerViewHolder) holder;
        final T item = items.get(position);
        // The context is adopted as listener only when none was set; once adopted it stays stored,
        // so later binds skip this check.
        if (itemClickListener == null && context instanceof BaseRecyclerViewHolder.OnItemClickListener) {
            itemClickListener = (BaseRecyclerViewHolder.OnItemClickListener<T>) context;
        }
        if (itemClickListener != null) {
            recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position and item passed here are the ones captured when this row was
                    // bound.
                    itemClickListener.onItemClick(recyclerViewHolder, position, item, extra);
                }
            });
            recyclerViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(recyclerViewHolder, position, item, extra);
                    // Returning true consumes the long press, so no ordinary click fires after it.
                    return true;
                }
            });
        }

        bindItem((VH) holder, item, position);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses layoutId; the view is inflated without attaching
        // because RecyclerView adds it itself.
        return new BaseRecyclerViewHolder(getView(parent));
    }

    private View getView(ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    public void setOnItemClickListener(BaseRecyclerViewHolder.OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemViewClickListener(BaseRecyclerViewHolder.OnItemViewClickListener<T> itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

}
