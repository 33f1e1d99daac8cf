/*
 * Gives GridLayoutManager a span for each parent position by finding the child adapter behind that
 * position and reading its column count. Like the attach listener, it maps position to view type
 * to adapter index through ParentAdapter.AdapterTypeSpec. It reads the fragment's adapter on every
 * call, so that adapter must be set before layout starts.
 */
package com.ralsavex.neko.parent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.neko.child.ChildAdapter;
import com.ralsavex.util.impl.UtilGetter;

/**
 * Span lookup for the parent grid: an item's span is derived from how many columns its child
 * adapter declares.
 */
public class ParentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read lazily; the lookup keeps no state of its own, so it follows whatever adapter the
     * fragment holds at layout time.
     */
    public final ParentFragment fragment;

    public ParentSpanSizeLookup(ParentFragment parentFragment) {
        this.fragment = parentFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int position) {
        // A supported patch hook returns its own span and skips everything below, including the
        // final formula.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9651, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int itemSpan;
        ParentAdapter parentAdapter = this.fragment.adapter;
        // The adapter's own patch is consulted first and, when supported, supplies the child
        // column count directly.
        PatchProxyResult adapterResult = PatchProxy.proxy(new Object[]{new Integer(position)}, parentAdapter, ParentAdapter.changeQuickRedirect, false, 9602, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (adapterResult.isSupported) {
            itemSpan = ((Integer) adapterResult.result).intValue();
        } else {
            // Example: if childAdapters holds no adapter at this index, itemSpan becomes 1 below
            // and the returned span is 2, a full row.
            int adapterIndex = ParentAdapter.AdapterTypeSpec.getAdapterIndex(parentAdapter.getItemViewType(position));
            // The returned value is discarded; only the call itself happens here.
            parentAdapter.getChildPosition(position);
            ChildAdapter childAdapter = UtilGetter.list().getItem(parentAdapter.childAdapters, adapterIndex);
            // An index with no child adapter is treated as one column.
            itemSpan = childAdapter == null ? 1 : childAdapter.getCount();
        }
        // With 2 spans, a count of 1 gives span 2 (full row) and a count of 2 gives span 1 (half
        // row); counts above 2 yield zero or negative spans.
        return 2 - itemSpan + 1;
    }
}
