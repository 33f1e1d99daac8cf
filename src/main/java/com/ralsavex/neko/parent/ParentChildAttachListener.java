/*
 * Turns a row attaching to the parent RecyclerView into an onItemSelected call on the child
 * adapter that owns that row. The row's adapter position gives a view type, the view type gives a
 * child adapter index, and the parent adapter converts the parent position into the child's own
 * position. Fragment state is read at callback time, so the fragment's recyclerView and adapter
 * must be set before any row attaches.
 */
package com.ralsavex.neko.parent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.neko.child.ChildAdapter;
import com.ralsavex.util.impl.UtilGetter;

/**
 * Notifies the owning child adapter whenever one of the grid's rows is attached to the window.
 */
public class ParentChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ParentFragment fragment;

    public ParentChildAttachListener(ParentFragment parentFragment) {
        this.fragment = parentFragment;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // A patch hook that reports support takes over the whole callback, and nothing below runs.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9652, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The position can be NO_POSITION (-1) for a view being removed; such a row is skipped.
        int childAdapterPosition = this.fragment.recyclerView.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The view type encodes which child adapter owns the row; AdapterTypeSpec extracts that
        // index.
        int adapterIndex = ParentAdapter.AdapterTypeSpec.getAdapterIndex(this.fragment.recyclerView.getAdapter().getItemViewType(childAdapterPosition));
        ParentAdapter parentAdapter = this.fragment.adapter;
        // The child adapter lookup goes through the parent adapter's own patch hook first, falling
        // back to a list read by index.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(adapterIndex)}, parentAdapter, ParentAdapter.changeQuickRedirect, false, 9598, new Class[]{Integer.TYPE}, ChildAdapter.class);
        ChildAdapter childAdapter;
        if (result.isSupported) {
            childAdapter = (ChildAdapter) result.result;
        } else {
            childAdapter = UtilGetter.list().getItem(parentAdapter.childAdapters, adapterIndex);
        }
        // An index with no matching child adapter is ignored rather than dispatched.
        if (childAdapter != null) {
            // The parent position is translated to a position inside the child adapter before
            // dispatch.
            childAdapter.onItemSelected(this.fragment.adapter.getChildPosition(childAdapterPosition));
        }
    }

    /**
     * Detaching does nothing, so a row that scrolls out and back in is reported again on each
     * attach.
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
