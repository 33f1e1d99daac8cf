/*
 * Wraps a caller's RecyclerView adapter in an inner WrapAdapter that shows visible header views,
 * then the wrapped adapter's items, then visible footer views as one list. BaseRecyclerView keeps
 * a single wrapper. setAdapter and addFooterView create it on first use, and later calls reuse it,
 * so footers survive adapter swaps. The wrapper maps each outer position to a header index, to a
 * wrapped position shifted by the visible header count, or to a footer index. Header and footer
 * views get their own view types through a view tag.
 */
package com.ralsavex.uilib.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.uilib.interfacedef.IFooterCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装heard footer
 * 属性设置
 */
public class BaseRecyclerView extends ZZRecyclerView implements IFooterCreator {
    /**
     * Robust patch hook for the outer class: most of its methods first ask PatchProxy whether a
     * patch handles the call, and when isSupported is true they return the patch's result and skip
     * their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "BaseRecyclerView";

    /**
     * The single wrapper for this view; null until setAdapter or addFooterView first runs, and not
     * replaced by either afterwards.
     */
    public WrapAdapter wrapper;

    public BaseRecyclerView(Context context) {
        super(context);
    }

    public WrapAdapter getWrapAdapter() {
        return wrapper;
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    /**
     * Add a footer view.
     */
    @Override
    public void addFooterView(@NonNull View footer) {
        if (PatchProxy.proxy(new Object[]{footer}, this, changeQuickRedirect, false, 10499, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Creating the wrapper here lets footers be added before any adapter; the wrapper is not
        // handed to RecyclerView here, so the footer shows only once setAdapter attaches it.
        if (wrapper == null) {
            wrapper = new WrapAdapter();
        }
        wrapper.addFooterView(footer);
    }

    /**
     * Get this recyclerView's adapter, whatever it really is an instance of WrapAdapter
     */
    @Override
    public Adapter getAdapter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10507, new Class[]{}, Adapter.class);
        if (proxyResult.isSupported) return (Adapter) proxyResult.result;
        // Returns the wrapper rather than the caller's adapter, so counts and positions seen
        // through this include visible headers and footers; null before the wrapper exists.
        return getWrapAdapter();
    }

    /**
     * Wraps the given adapter, reusing the existing wrapper if there is one.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 10495, new Class[]{RecyclerView.Adapter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (wrapper == null) {
            wrapper = new WrapAdapter(adapter);
        } else {
            // Detaching makes RecyclerView unregister its observer from the wrapper, which
            // forwards to whichever adapter is wrapped at that moment, so this must run before
            // wrappedAdapter is replaced; the later setAdapter(wrapper) registers the observer on
            // the new adapter.
            super.setAdapter(null);
            wrapper.wrappedAdapter = adapter;
        }
        // Reattaching the reused wrapper keeps its header and footer views across adapter swaps.
        super.setAdapter(wrapper);
    }

    /**
     * Set the footer's visibility.
     */
    public void setFooterVisibility(boolean visibility) {
        if (PatchProxy.proxy(new Object[]{new Byte(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10502, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Before any wrapper exists the flag is dropped, not stored, so a wrapper created later
        // starts with footers visible.
        if (wrapper != null) {
            wrapper.setFooterVisibility(visibility);
        }
    }

    /**
     * Set the header's visibility.
     */
    public void setHeaderVisibility(boolean visibility) {
        if (PatchProxy.proxy(new Object[]{new Byte(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10501, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // As with footers, a call made before the wrapper exists has no effect.
        if (wrapper != null) {
            wrapper.setHeaderVisibility(visibility);
        }
    }

    /**
     * Return the header count
     */
    public int getHeaderCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10503, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) return (int) proxyResult.result;

        // Counts all header views whether visible or not; the wrapper's getVisibleHeaderCount is
        // the one that gives zero when headers are hidden.
        if (wrapper != null) {
            return wrapper.getHeaderCount2();
        } else {
            return 0;
        }
    }

    /**
     * Return the footer count.
     */
    public int getFooterCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10504, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) return (int) proxyResult.result;
        // Like getHeaderCount, this ignores the visibility flag.
        if (wrapper != null) {
            return wrapper.getFooterCount2();
        } else {
            return 0;
        }
    }

    /**
     * Return the wrapped adapter.
     */
    public Adapter getWrappedAdapter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10496, new Class[]{}, Adapter.class);
        if (proxyResult.isSupported) return (Adapter) proxyResult.result;
        // Null both before any wrapper exists and when the wrapper was created by addFooterView
        // alone.
        if (wrapper == null) {
            return null;
        } else {
            return wrapper.wrappedAdapter;
        }
    }

    /**
     * Outer positions run as headers, wrapped items, footers. Example: 2 visible headers, 5
     * wrapped items and 2 footers give 9 positions; position 1 is header 1, position 4 is wrapped
     * item 2, and position 8 is footer 8 - 2 - 5 = 1. A hidden section counts as zero, and the
     * later sections shift forward.
     */
    @SuppressLint("NotifyDataSetChanged")
    public class WrapAdapter extends Adapter<ViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each footer added without a type tag gets footerTypeSeed - 2000, and then the seed
         * increments, so the first three footers get -2000, -1999 and -1998. Wrapped-adapter view
         * types must avoid these values, or findHeaderOrFooterByViewType claims them.
         */
        public int footerTypeSeed = 0;

        /**
         * getItemCount, binding and position mapping call this directly, so it must be set before
         * the wrapper is attached to a RecyclerView.
         */
        public Adapter wrappedAdapter;

        public final List<View> headerViews = new ArrayList<>();
        public final List<View> footerViews = new ArrayList<>();

        /**
         * A flag hides a whole section; the views stay in their lists and come back when the flag
         * is set again.
         */
        public boolean headerVisible = true;
        public boolean footerVisible = true;

        @SuppressWarnings("unchecked")
        public WrapAdapter(Adapter wrappedAdapter) {
            this.wrappedAdapter = wrappedAdapter;
        }

        public WrapAdapter() {
        }

        public void addFooterView(View footer) {
            if (PatchProxy.proxy(new Object[]{footer}, this, changeQuickRedirect, false, 10510, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (footer == null) {
                throw new IllegalArgumentException("You can't add a null footer!");
            }
            // A view already in the list is only logged and skipped; each footer needs its own
            // View instance.
            if (footerViews.contains(footer)) {
                Log.e(TAG, "addFooterView " + footer + " 已经存在,需添加多个footer时，必须添加新的view。");
            } else {
                // An existing type tag is kept, so a caller can preset a view type; the tag must
                // be an Integer because getItemViewType and the lookup cast it to int.
                if (footer.getTag(R.id.header_footer_view_type) == null) {
                    footer.setTag(R.id.header_footer_view_type, footerTypeSeed++ - 2000);
                }
                footerViews.add(footer);
                // Full refresh, because the footer's outer position depends on the current header
                // and item counts.
                this.notifyDataSetChanged();
            }
        }

        public void setHeaderVisibility(boolean visibility) {
            if (PatchProxy.proxy(new Object[]{new Byte(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10512, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            this.headerVisible = visibility;
            this.notifyDataSetChanged();
        }

        public void setFooterVisibility(boolean visibility) {
            if (PatchProxy.proxy(new Object[]{new Byte(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10513, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            this.footerVisible = visibility;
            this.notifyDataSetChanged();
        }

        public int getHeaderCount2() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10514, new Class[]{}, Integer.TYPE);
            if (proxyResult.isSupported) return (int) proxyResult.result;
            return headerViews.size();
        }

        public final int getVisibleHeaderCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10515, new Class[]{}, Integer.TYPE);
            if (proxyResult.isSupported) return (int) proxyResult.result;
            return headerVisible ? getHeaderCount2() : 0;
        }

        public int getFooterCount2() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10516, new Class[]{}, Integer.TYPE);
            if (proxyResult.isSupported) return (int) proxyResult.result;
            return footerViews.size();
        }

        private int getVisibleFooterCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10517, new Class[]{}, Integer.TYPE);
            if (proxyResult.isSupported) return (int) proxyResult.result;
            return footerVisible ? getFooterCount2() : 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 10522, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
            if (proxyResult.isSupported) return (ViewHolder) proxyResult.result;

            // A header or footer type resolves to its stored View; any other type goes to the
            // wrapped adapter.
            View itemView = findHeaderOrFooterByViewType(viewType);
            if (itemView != null) {
                // a header/footer view can only be attached once; later holders get an empty placeholder
                if (itemView.getTag(R.id.hong_meng_test) != null) {
                    itemView = new View(parent.getContext());
                } else {
                    itemView.setTag(R.id.hong_meng_test, true);
                }

                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(itemView) {
                };
            }
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 10523, new Class[]{ViewHolder.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only wrapped-item positions are bound, shifted back by the visible header count;
            // header and footer holders are left as created. Example: with 2 visible headers,
            // position 2 binds wrapped item 0.
            if (position >= getVisibleHeaderCount() && position < getVisibleHeaderCount() + wrappedAdapter.getItemCount()) {
                wrappedAdapter.onBindViewHolder(holder, position - getVisibleHeaderCount());
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10524, new Class[]{}, Integer.TYPE);
            if (proxyResult.isSupported) return (int) proxyResult.result;
            return getVisibleHeaderCount() + wrappedAdapter.getItemCount() + getVisibleFooterCount();
        }

        @Override
        public long getItemId(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 10525, new Class[]{int.class}, Long.TYPE);
            if (proxyResult.isSupported) return (long) proxyResult.result;
            // Negative positions such as RecyclerView.NO_POSITION (-1) map to id 0 instead of
            // indexing a list.
            if (position < 0) {
                return 0;
            }
            if (position < getVisibleHeaderCount()) {
                // Header and footer ids come from the View's hashCode, so they stay stable while
                // the same View object is used.
                View v = this.headerViews.get(position);
                return v.hashCode();
            }

            if (position < getVisibleHeaderCount() + wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemId(position - getVisibleHeaderCount());
            }
            // Footer index is the position minus the wrapped items and the visible headers; a
            // position past the end throws from List.get.
            return this.footerViews.get((position - wrappedAdapter.getItemCount() - getVisibleHeaderCount())).hashCode();

        }

        @Override
        public int getItemViewType(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 10526, new Class[]{int.class}, Integer.TYPE);
            if (proxyResult.isSupported) return (int) proxyResult.result;
            if (position < 0) {
                return 0;
            }
            // Header and footer positions return the type stored in the view's tag, the same value
            // findHeaderOrFooterByViewType matches in onCreateViewHolder.
            if (position < getVisibleHeaderCount()) {
                View v = headerViews.get(position);
                return (int) v.getTag(R.id.header_footer_view_type);
            }
            if (position < getVisibleHeaderCount() + wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemViewType(position - getVisibleHeaderCount());
            }
            View v = footerViews.get((position - getVisibleHeaderCount() - wrappedAdapter.getItemCount()));
            return (int) v.getTag(R.id.header_footer_view_type);
        }

        @Override
        public void registerAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 10527, new Class[]{AdapterDataObserver.class}, Void.TYPE).isSupported) {
                return;
            }
            // The observer is also registered on the wrapped adapter, so that adapter's own notify
            // calls reach RecyclerView directly, with positions in its own numbering and not
            // shifted by the visible header count.
            super.registerAdapterDataObserver(observer);
            if (this.wrappedAdapter != null) {
                this.wrappedAdapter.registerAdapterDataObserver(observer);
            }
        }


        @Override
        public void unregisterAdapterDataObserver(@NonNull AdapterDataObserver observer) {
            if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 10528, new Class[]{AdapterDataObserver.class}, Void.TYPE).isSupported) {
                return;
            }
            // Mirrors registration; the removal goes to whichever adapter is wrapped at the time
            // of the call.
            super.unregisterAdapterDataObserver(observer);
            if (this.wrappedAdapter != null) {
                this.wrappedAdapter.unregisterAdapterDataObserver(observer);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 10529, new Class[]{ViewHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            // Attach and detach callbacks are forwarded for every holder, including header and
            // footer holders that the wrapped adapter didn't create.
            super.onViewAttachedToWindow(holder);
            if (this.wrappedAdapter != null) {
                this.wrappedAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 10530, new Class[]{ViewHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onViewDetachedFromWindow(holder);
            if (this.wrappedAdapter != null) {
                this.wrappedAdapter.onViewDetachedFromWindow(holder);
            }
        }

        private View findHeaderOrFooterByViewType(int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewType}, this, changeQuickRedirect, false, 10531, new Class[]{int.class}, View.class);
            if (proxyResult.isSupported) return (View) proxyResult.result;

            // Headers are searched before footers, so a header wins if both share a type;
            // wrapped-adapter types fall through to null.
            List<View> array = headerViews;
            for (View view : array) {
                if ((int) view.getTag(R.id.header_footer_view_type) == viewType) {
                    return view;
                }
            }
            array = footerViews;
            for (View view : array) {
                if ((int) view.getTag(R.id.header_footer_view_type) == viewType) {
                    return view;
                }
            }
            return null;
        }
    }
}
