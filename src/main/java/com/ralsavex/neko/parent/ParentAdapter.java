/*
 * Merges an ordered list of child adapters into one RecyclerView list. A global position is mapped
 * to a child and a local position by walking childAdapters and summing the item counts of the
 * non-null children. getItemViewType packs the child's list index and the child's own view type
 * into one int. onCreateViewHolder unpacks that int so the child builds a holder, which is wrapped
 * in the nested ViewHolder, and onBindViewHolder repeats the walk to bind the wrapped holder.
 * Every method first offers its call to PatchProxy.proxy. The mapping is recomputed from
 * childAdapters on each call, so changing that list changes the result of later calls.
 */
package com.ralsavex.neko.parent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.neko.child.ChildAdapter;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parent 介质
 *
 */
public class ParentAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 存储子列表入口
     */
    public List<ChildAdapter> childAdapters;

    /**
     * Observer for child data events. Each callback returns early if a patch handles it or if
     * isDataValid returns true, and otherwise throws NullPointerException. When no patch answers,
     * isDataValid throws first.
     */
    public class ChildAdapterObserver extends RecyclerView.AdapterDataObserver {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Declared final, so subclasses cannot replace it; a true or false result can only come
         * from the patch.
         */
        public final boolean isDataValid() {
            PatchProxyResult validDispatch = PatchProxy.proxy(new Object[0]
                    , this, changeQuickRedirect, false, 9623, new Class[0], Boolean.TYPE);
            if (validDispatch.isSupported) {
                return (boolean) validDispatch.result;
            }
            // 无补丁时始终抛出空指针异常
            throw new NullPointerException();
        }

        /**
         * The throw after the check runs only when a patch makes isDataValid return false.
         */
        @Override
        public void onChanged() {
            if (PatchProxy.proxy(new Object[0]
                    , this, changeQuickRedirect, false, 9617, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (isDataValid()){
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Boxes both ints for the dispatch; after that, the outcome is the same as in onChanged.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            Object[] objArr = new Object[2];
            objArr[0] = Integer.valueOf(positionStart);
            objArr[1] = Integer. valueOf(itemCount);
            if (PatchProxy.proxy(objArr
                    , this, changeQuickRedirect, false, 9618, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (isDataValid()){
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Object[] objArr = new Object[2];
            objArr[0] = Integer.valueOf(positionStart);
            objArr[1] = Integer. valueOf(itemCount);
            if (PatchProxy.proxy(objArr
                    , this, changeQuickRedirect, false, 9620, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (isDataValid()){
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Passes three boxed arguments; the outcome matches onChanged.
         */
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            Object[] objArr = new Object[3];
            objArr[0] = Integer.valueOf(fromPosition);
            objArr[1] = Integer.valueOf(toPosition);
            objArr[2] = Integer. valueOf(itemCount);
            if (PatchProxy.proxy(objArr
                    , this, changeQuickRedirect, false, 9622, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (isDataValid()){
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            Object[] objArr = new Object[2];
            objArr[0] = Integer.valueOf(positionStart);
            objArr[1] = Integer. valueOf(itemCount);
            if (PatchProxy.proxy(objArr
                    , this, changeQuickRedirect, false, 9621, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (isDataValid()){
                return;
            }
            throw new NullPointerException();
        }

        /**
         * The payload goes to the patch as given and may be null; the rest matches the
         * two-argument variant.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            Object[] objArr = new Object[3];
            objArr[0] = Integer.valueOf(positionStart);
            objArr[1] = Integer.valueOf(itemCount);
            objArr[2] = payload;
            if (PatchProxy.proxy(objArr
                    , this, changeQuickRedirect, false, 9619, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (isDataValid()){
                return;
            }
            throw new NullPointerException();
        }
    }
    public List<ChildAdapterObserver> childObservers;

    /**
     * Both lists start empty, so getItemCount is 0 until children are added to childAdapters.
     */
    public ParentAdapter() {
        String TAG = getClass().getSimpleName();
        this.childAdapters = new ArrayList<>();
        this.childObservers = new ArrayList<>();
    }
    
    /**
     * Returns globalPos relative to the start of the non-null child whose range contains it, or -1
     * past the end; null entries add nothing. With counts [3, null, 2] and globalPos 4, the first
     * child covers 0..2 and the third covers 3..4, giving 4 - 3 = 1.
     */
    public int getChildPosition(int globalPos) {
        PatchProxyResult positionDispatch = PatchProxy.proxy(new Object[]{globalPos}
                , this, changeQuickRedirect, false, 9600, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (positionDispatch.isSupported) {
            return (int) positionDispatch.result;
        }
        int i = 0;
        for (ChildAdapter childAdapter : childAdapters) {
            final int inc = childAdapter == null ? 0 : childAdapter.getItemCount();
            if (childAdapter != null && globalPos < i + inc) {
                return globalPos - i;
            }
            i += inc;
        }
        return -1;
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
        PatchProxyResult createDispatch = PatchProxy.proxy(new Object[]{group, new Integer(viewType)}
                , this, changeQuickRedirect, false, 9609, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (createDispatch.isSupported) {
            return (RecyclerView.ViewHolder) createDispatch.result;
        }
        return onViewHolderCreated(group, viewType);
    }
    
    protected ViewHolder onViewHolderCreated(ViewGroup group, int viewType) {
        PatchProxyResult holderDispatch = PatchProxy.proxy(new Object[]{group, new Integer(viewType)}
                , this, changeQuickRedirect, false, 9603, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (holderDispatch.isSupported) {
            return (ViewHolder) holderDispatch.result;
        }
        // Decodes the value built by getItemViewType. The -1 returned for an unmatched position
        // decodes to index 65535 and inner type 65535.
        final int index = AdapterTypeSpec.getAdapterIndex(viewType);
        int innerViewType = AdapterTypeSpec.getInnerViewType(viewType);

        ChildAdapter childAdapter = UtilGetter.getCollectionUtil().getItem(childAdapters, index);
        ViewHolder holder ;
        // The placeholder wraps a bare View and has no innerHolder; onBindViewHolder checks for
        // that before binding.
        if (childAdapter == null) {
            ZLog.log("onCreateViewHolder: childAdapter is null, viewType=" + viewType + " index=" + index);
            holder = new ViewHolder(new View(group.getContext()));
        } else {
            RecyclerView.ViewHolder innerHolder =
                    childAdapter.onCreateViewHolder(group, innerViewType);
            // A child that returns null also gets the placeholder. Otherwise the wrapper reuses
            // the child holder's itemView.
            if (innerHolder == null) {
                holder = new ViewHolder(new View(group.getContext()));
            } else {
                holder = new ViewHolder(innerHolder);
            }
        }
        ZLog.log("----------" + 1 + "onCreateViewHolder index=" + index + " innerViewType=" + innerViewType + " viewType=" + viewType + " ins:" + holder);
        return holder;
    }
    
    /**
     * Finds the child the same way getChildPosition does, then encodes that child's list index
     * with the child's own view type for the local position. With children [A (2 items), null, B
     * (3 items)] and globalPos 3, the match is B at index 2, local position 1, so the result is
     * buildViewType(2, B.getItemViewType(1)).
     */
    @Override
    public int getItemViewType(int globalPos) {
        PatchProxyResult typeDispatch = PatchProxy.proxy(new Object[]{globalPos}
                , this, changeQuickRedirect, false, 9605, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (typeDispatch.isSupported) {
            return (int) typeDispatch.result;
        }
        int localPos = 0;
        ChildAdapter targetAdp = null;
        int innerViewType = 0;
        Iterator<ChildAdapter> iterator = childAdapters.iterator();
        int adapterIndex = -1;
        while (iterator.hasNext()) {
            ChildAdapter childAdapter = iterator.next();
            // The index is incremented before the null check, so it stays equal to the position in
            // childAdapters, which is the position onViewHolderCreated looks up.
            adapterIndex++;
            if (childAdapter == null) {
                continue;
            }
            int itemCount = childAdapter.getItemCount();
            if (globalPos - localPos < itemCount) {
                targetAdp = childAdapter;
                innerViewType = targetAdp.getItemViewType(globalPos - localPos);
                break;
            } else {
                localPos += itemCount;
            }
        }
        // 无法识别，则返回错误的 viewType
        if (targetAdp == null) {
            // Reached when globalPos is at or past the summed item count.
            return -1;
        }
        final int viewType = AdapterTypeSpec.buildViewType(adapterIndex, innerViewType);
        return viewType;
    }
    
    /**
     * Uses the same walk as getItemViewType to find the child and innerPos, then binds only a real
     * inner holder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int globalPos) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(globalPos)}
                , this, changeQuickRedirect, false, 9608, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires a holder made by this adapter's onCreateViewHolder. The second
        // dispatch lets a patch take over using the cast holder.
        ViewHolder targetHolder = (ViewHolder) holder;
        if (PatchProxy.proxy(new Object[]{targetHolder, new Integer(globalPos)}
                , this, changeQuickRedirect, false, 9604, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ChildAdapter targetAdp = null;
        int localPos = 0;

        Iterator<ChildAdapter> iterator = childAdapters.iterator();
        int innerPos = 0;
        int itemCount = 0;
        int adapterIndex = -1;
        while (iterator.hasNext()) {
            ChildAdapter childAdapter = iterator.next();
            adapterIndex++;
            if (childAdapter == null) {
                continue;
            }
            itemCount = childAdapter.getItemCount();
            innerPos = globalPos - localPos;
            if (innerPos < itemCount) {
                targetAdp = childAdapter;
                break;
            } else {
                localPos += itemCount;
            }
        }
        // 子 ViewHolder 可能为 null，需处理
        if (targetAdp != null && targetHolder != null && targetHolder.innerHolder != null) {
            targetAdp.onBindViewHolder(targetHolder.innerHolder, innerPos);
        }

        // The view type is recomputed, costing a second walk, only when logging is on. If no child
        // matched, adapterIndex is the last list index.
        if (ZLog.isEnabled()) {
            final int viewType = getItemViewType(globalPos);
            ZLog.log("1onBindViewHolder index=" + adapterIndex + " innerViewType=" + AdapterTypeSpec.getInnerViewType(viewType) + " innerPos=" + innerPos + " viewType=" + viewType + " ins:" + targetHolder);
        }
    }
    
    /**
     * Holder given to RecyclerView. The View constructor makes a placeholder with innerHolder
     * null; the other constructor shares the child holder's itemView and keeps the child holder
     * for binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
    
        public RecyclerView.ViewHolder innerHolder;
        
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    
        public ViewHolder(@NonNull RecyclerView.ViewHolder innerHolder) {
            super(innerHolder.itemView);
            this.innerHolder = innerHolder;
        }
    }

    /**
     * 子adapter viewType 编码
     * [adapter index] [inner viewType]
     */
    public static class AdapterTypeSpec {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int getInnerViewType(int viewType) {
            PatchProxyResult innerDispatch = PatchProxy.proxy(new Object[]{viewType}
                    , null, changeQuickRedirect, true, 9611, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (innerDispatch.isSupported) {
                return (int) innerDispatch.result;
            }
            return (viewType >> 0) & 0xffff;
        }
    
        /**
         * Keeps the low 16 bits of each part: index 1 and inner type 3 give 0x00010003 = 65539,
         * which splits back to 1 and 3. Values outside 0..65535 wrap, so inner type -1 returns as
         * 65535, and an index of 32768 or more sets the result's sign bit.
         */
        public static int buildViewType(int adapterIndex, int InnerViewType) {
            PatchProxyResult buildDispatch = PatchProxy.proxy(new Object[]{adapterIndex, InnerViewType}
                    , null, changeQuickRedirect, true, 9612, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
            if (buildDispatch.isSupported) {
                return (int) buildDispatch.result;
            }
            return ((adapterIndex & 0xffff) << 16) | (((InnerViewType) & 0xffff) << 0);
        }
    
        public static int getAdapterIndex(int viewType) {
            PatchProxyResult indexDispatch = PatchProxy.proxy(new Object[]{viewType}
                    , null, changeQuickRedirect, true, 9610, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (indexDispatch.isSupported) {
                return (int) indexDispatch.result;
            }
            // The mask removes the bits the arithmetic shift copies from the sign, so a negative
            // type still gives an index in 0..65535.
            return (viewType >> 16) & 0xffff;
        }
    }

    /**
     * Sums getItemCount over the non-null children, which matches the ranges the position walks
     * use; an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        PatchProxyResult countDispatch = PatchProxy.proxy(new Object[0]
                , this, changeQuickRedirect, false, 9607, new Class[0], Integer.TYPE);
        if (countDispatch.isSupported) {
            return (int) countDispatch.result;
        }
        int itemCount = 0;
        for (ChildAdapter childAdapter : childAdapters) {
            itemCount += childAdapter == null ? 0 : childAdapter.getItemCount();
        }
        return itemCount;
    }
}
