/*
 * Holder for views outside RecyclerView that wraps a root view and caches child lookups by id, the
 * same way the recycler holder does, with helpers to set a bitmap or a click listener on a child.
 */
package com.ralsavex.base.page.base;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

public class ViewHolder implements IViewHolder {

    public View itemView;
    public SparseArray<View> views;

    public ViewHolder(@NonNull View itemView) {
        this.itemView = itemView;
    }

    public <V extends View> V findView(@IdRes int id) {
        if (views == null) {
            views = new SparseArray<>();
        }
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }

        // The result takes whatever view type the caller assigns it to; a mismatch throws
        // ClassCastException at the call site.
        return (V) view;
    }

    // 设置ImageBitmap
    public void setImage(@IdRes int id, Bitmap bitmap) {
        ImageView imageView = this.findView(id);
        imageView.setImageBitmap(bitmap);
    }


    // 设置点击事件
    public void setViewClickListener(@IdRes int id, View.OnClickListener listener) {
        View view = this.findView(id);
        view.setOnClickListener(listener);
    }
}
