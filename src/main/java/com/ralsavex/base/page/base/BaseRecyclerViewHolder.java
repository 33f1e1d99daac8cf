/*
 * Row holder that looks up child views by id on first request and caches them in a sparse array,
 * so repeated binds of a recycled row skip searching the view tree. It also declares the click
 * callbacks that the adapter invokes.
 */
package com.ralsavex.base.page.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 基础 ViewHolder
 */

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder
        implements IViewHolder {
    public SparseArray<View> views;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        if (views == null) {
            views = new SparseArray<>();
        }
        // A cached null counts as a miss, so an id absent from the row is searched again on every
        // call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public void setImageResource(@IdRes int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
    }

    public void setText(@IdRes int id, String text) {
        TextView view = getView(id);
        view.setText(text);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(BaseRecyclerViewHolder holder, int position, T bean, Object extra);

        void onItemLongClick(BaseRecyclerViewHolder holder, int position, T bean, Object extra);
    }

    public interface OnItemViewClickListener<T> {

    }
}
