/*
 * Shows a list with fixed header views above and footer views below the items of another adapter.
 * setAdapter wraps the caller's adapter in a WrapAdapter, whose header and footer view lists
 * supply the extra rows. Positions and view types are mapped so that headers come first, then the
 * wrapped items, then the footers. While RecyclerView observes the wrapper, the wrapped adapter's
 * change notifications are passed through it, shifted by the header count. The view's public
 * accessors delegate to the current wrapper and throw if no adapter has been set, and most methods
 * first ask PatchProxy and return its result instead when it reports the call as supported.
 */
package com.ralsavex.uilib.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @desc : 适配header和footer的RecyclerView
 */
public class HeaderFooterRecyclerView extends RecyclerView {
    /**
     * Static hook read by PatchProxy.proxy in this class's guarded methods; the inner adapter and
     * the enum each keep their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 在RecyclerView基础上，包装了一层，加了头尾
     */
    public WrapAdapter wrapAdapter;

    public HeaderFooterRecyclerView(Context context) {
        this(context, null);
    }

    public HeaderFooterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderFooterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A header or footer has one view, so a change keeps its holder instead of animating to a
        // second holder that would need the same view.
        setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(ViewHolder viewHolder, List<Object> payloads) {
                int viewType = viewHolder.getItemViewType();
                return wrapAdapter.isHeader(viewType) || wrapAdapter.isFooter(viewType) || super.canReuseUpdatedViewHolder(viewHolder, payloads);
            }
        });
    }

    public void setHeaderVisibility(boolean isShow) {
        // The flag travels to PatchProxy as a Byte of 1 or 0; when PatchProxy handles the call,
        // the header views are left untouched.
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12518, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Objects.requireNonNull(wrapAdapter, "please set adapter before setHeaderVisibility!");
        wrapAdapter.setHeaderVisibility(isShow);
    }

    public void setFooterVisibility(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12519, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Objects.requireNonNull(wrapAdapter, "please set adapter before setFooterVisibility!");
        wrapAdapter.setFooterVisibility(isShow);
    }

    public int getHeaderCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12520, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Objects.requireNonNull(wrapAdapter, "please set adapter before getHeaderCount!");
        return wrapAdapter.getHeaderCount();
    }

    public int getFooterCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12521, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Objects.requireNonNull(wrapAdapter, "please set adapter before getFooterCount!");
        return wrapAdapter.getFooterCount();
    }

    @Override
    public void setAdapter(Adapter _adapter) {
        if (PatchProxy.proxy(new Object[]{_adapter}, this, changeQuickRedirect, false, 12513, new Class[]{Adapter.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every non-null adapter set on this view is wrapped, so the adapter RecyclerView actually
        // holds is a WrapAdapter, and a new one replaces the previous wrapper and its header and
        // footer lists. A null adapter clears the list and leaves no wrapper.
        wrapAdapter = _adapter == null ? null : new WrapAdapter(_adapter);
        // Passing the wrapper rather than the caller's adapter makes RecyclerView register its
        // observer on WrapAdapter, which in turn hooks headerOffsetObserver onto the wrapped
        // adapter.
        super.setAdapter(wrapAdapter);
    }

    public Adapter getWrappedAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12514, new Class[0], Adapter.class);
        if (result.isSupported) {
            return (Adapter) result.result;
        }
        Objects.requireNonNull(wrapAdapter, "please set adapter before getWrappedAdapter!");
        // Returns the adapter given to setAdapter, whose positions start at zero with the first
        // item and leave out headers and footers.
        return wrapAdapter.getWrappedAdapter();
    }

    @Override
    public WrapAdapter getAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12515, new Class[0], WrapAdapter.class);
        if (result.isSupported) {
            return (WrapAdapter) result.result;
        }
        Objects.requireNonNull(wrapAdapter, "please set adapter before getAdapter!");
        // Returns the wrapper itself, so its positions and getItemCount include header and footer
        // rows; getWrappedAdapter gives the caller's adapter.
        return wrapAdapter.getWrapAdapter();
    }

    public class WrapAdapter extends Adapter<ViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The caller's adapter; each position passed to it is this adapter's position minus
         * headerViews.size().
         */
        public RecyclerView.Adapter wrappedAdapter;
        /**
         * Rows shown before the wrapped items, in list order; the view at index i gets view type i
         * - 1000 and is handed to a ViewHolder directly instead of being inflated.
         */
        public final List<View> headerViews = new ArrayList();
        /**
         * Rows shown after the wrapped items; the view at index i gets view type i - 2000.
         */
        public final List<View> footerViews = new ArrayList();

        /**
         * Passes the wrapped adapter's notifications on as this wrapper's, with the header count
         * added to every position.
         */
        public final AdapterDataObserver headerOffsetObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Example: with 2 headers, three items inserted at wrapped position 4 are reported
                // as inserted at positions 6 to 8.
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Example: with 2 headers, a move from wrapped position 0 to 3 is reported as
                // notifyItemMoved(2, 5).
                notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            }
        };

        public WrapAdapter(RecyclerView.Adapter _wrappedAdapter) {
            this.wrappedAdapter = _wrappedAdapter;
        }

        public boolean isHeader(int _viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(_viewType)}, this, changeQuickRedirect, false, 12533, new Class[]{Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // True for -1000 up to headerCount - 1001; with 3 headers that is -1000, -999 and
            // -998. A wrapped adapter's view type inside this range or the footer range is taken
            // for a header or footer.
            return _viewType >= -1000 && _viewType < this.headerViews.size() - 1000;
        }

        public boolean isFooter(int _viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(_viewType)}, this, changeQuickRedirect, false, 12534, new Class[]{Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // True for -2000 up to footerCount - 2001; with 2 footers that is -2000 and -1999.
            return _viewType >= -2000 && _viewType < this.footerViews.size() - 2000;
        }

        public int getHeaderCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12529, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return this.headerViews.size();
        }

        public int getFooterCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12530, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return this.footerViews.size();
        }

        public void setHeaderVisibility(boolean isShow) {
            if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12527, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            for (View view : this.headerViews) {
                // 0 is View.VISIBLE and 8 is View.GONE; the rows stay in getItemCount, and only
                // their views are shown or collapsed.
                view.setVisibility(isShow ? 0 : 8);
            }
        }

        public void setFooterVisibility(boolean isShow) {
            if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12528, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            for (View view : this.footerViews) {
                view.setVisibility(isShow ? 0 : 8);
            }
        }

        public RecyclerView.Adapter getWrappedAdapter() {
            return this.wrappedAdapter;
        }

        public WrapAdapter getWrapAdapter() {
            return this;
        }

        /**
         * 头部的类型从-1000开始，尾部的类型从-2000开始
         */
        @Override
        public int getItemViewType(int _position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(_position)}, this, changeQuickRedirect, false, 12540, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            if (_position < this.headerViews.size()) {
                // Example: with 3 headers, position 2 gives -998.
                return _position - 1000;
            }
            if (_position < this.headerViews.size() + this.wrappedAdapter.getItemCount()) {
                // Wrapped rows keep the wrapped adapter's own view type, looked up at the position
                // shifted back by the header count.
                return this.wrappedAdapter.getItemViewType(_position - this.headerViews.size());
            }
            // The footer type is -2000 plus the footer index; with 2 headers and 5 items, position
            // 8 gives 8 - 2000 - 2 - 5 = -1999, which is footer 1.
            return ((_position - 2000) - this.headerViews.size()) - this.wrappedAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12539, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Example: 2 headers, 5 items and 1 footer make 8 rows at positions 0 to 7.
            return this.headerViews.size() + this.wrappedAdapter.getItemCount() + this.footerViews.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int _viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(_viewType)}, this, changeQuickRedirect, false, 12535, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
            if (result.isSupported) {
                return (ViewHolder) result.result;
            }
            if (isHeader(_viewType)) {
                // Reverses getItemViewType, so type -998 gives header index 2. The empty anonymous
                // subclass is needed because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(this.headerViews.get(Math.abs(_viewType + 1000))) {
                };
            }
            if (isFooter(_viewType)) {
                // Type -1999 gives footer index 1.
                return new ViewHolder(this.footerViews.get(Math.abs(_viewType + 2000))) {
                };
            }
            // All other view types are created by the wrapped adapter, with the parent passed
            // unchanged.
            return this.wrappedAdapter.onCreateViewHolder(parent, _viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int index) {
            // Header and footer holders are never bound, because their views come ready-made. Only
            // positions of wrapped rows reach the wrapped adapter, shifted back by the header
            // count.
            if (PatchProxy.proxy(new Object[]{holder, new Integer(index)}, this, changeQuickRedirect, false, 12538, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported || index < this.headerViews.size() || index >= this.headerViews.size() + this.wrappedAdapter.getItemCount()) {
                return;
            }
            this.wrappedAdapter.onBindViewHolder(holder, index - this.headerViews.size());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView _recyclerView) {
            if (PatchProxy.proxy(new Object[]{_recyclerView}, this, changeQuickRedirect, false, 12536, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onAttachedToRecyclerView(_recyclerView);
            // Forwarding lets the wrapped adapter receive the same attach callback it would get if
            // it were set on the view directly; detach below does the same.
            this.wrappedAdapter.onAttachedToRecyclerView(_recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView _recyclerView) {
            if (PatchProxy.proxy(new Object[]{_recyclerView}, this, changeQuickRedirect, false, 12537, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onDetachedFromRecyclerView(_recyclerView);
            this.wrappedAdapter.onDetachedFromRecyclerView(_recyclerView);
        }

        @Override
        public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 12541, new Class[]{RecyclerView.AdapterDataObserver.class}, Void.TYPE).isSupported) {
                return;
            }
            // With the first observer, headerOffsetObserver is registered on the wrapped adapter,
            // so its change notifications reach RecyclerView through this wrapper, shifted past
            // the headers.
            boolean first = !hasObservers();
            // hasObservers is read before this call because afterwards it is always true, and only
            // the first observer should hook headerOffsetObserver.
            super.registerAdapterDataObserver(observer);
            RecyclerView.Adapter adapter = this.wrappedAdapter;
            if (adapter != null && first) {
                adapter.registerAdapterDataObserver(headerOffsetObserver);
            }
        }

        @Override
        public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 12542, new Class[]{RecyclerView.AdapterDataObserver.class}, Void.TYPE).isSupported) {
                return;
            }
            // Mirrors registration, so headerOffsetObserver leaves the wrapped adapter with the
            // last observer.
            super.unregisterAdapterDataObserver(observer);
            RecyclerView.Adapter adapter = this.wrappedAdapter;
            // Checked after super.unregisterAdapterDataObserver, so it is false only once the last
            // observer has gone.
            if (adapter != null && !hasObservers()) {
                adapter.unregisterAdapterDataObserver(headerOffsetObserver);
            }
        }
    }
}
