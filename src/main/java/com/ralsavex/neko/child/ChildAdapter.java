/*
 * Abstract base for child adapters, adding a getCount default and a no-op selection hook.
 * ParentAdapter sizes its children by getItemCount, not getCount.
 */
package com.ralsavex.neko.child;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Neko 子视图
 */
public abstract class ChildAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * 提供给Adapter显示的Item-Count概念，默认为 1
     */
    public int getCount(){
        return 1;
    }
    /**
     * 子Adapter 被选中时回调，默认不处理
     * @param position 子Adapter 选中的索引，可能在子Adapter 中有特殊处理
     */
    public void onItemSelected(int position){
    }
}
