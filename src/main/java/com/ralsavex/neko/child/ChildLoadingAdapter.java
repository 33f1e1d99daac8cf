/*
 * Child adapter that shows exactly one loading row, inflated from adapter_child_loading with its
 * height set to itemHeight. Holder creation runs onCreateViewHolder and then onViewHolderCreated,
 * and binding ends in the empty onLoadingBound hook; subclasses can override both. The patched
 * methods first consult PatchProxy.proxy and return its result when it reports isSupported.
 */
package com.ralsavex.neko.child;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.neko.R;
import com.ralsavex.util.impl.UtilGetter;

public class ChildLoadingAdapter extends ChildAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ViewHolder extends RecyclerView.ViewHolder{
    
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    /**
     * Converted from 80 dp by the util once per instance. The field is public, but a new value
     * affects only holders created after the change.
     */
    public int itemHeight = UtilGetter.getMathUtil().dp2px(80.0f);
    public ChildLoadingAdapter() {
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
        PatchProxyResult createDispatch = PatchProxy.proxy(new Object[]{group, new Integer(viewType)}, this, changeQuickRedirect, false, 9585, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (createDispatch.isSupported) {
            return (RecyclerView.ViewHolder) createDispatch.result;
        }
        return onViewHolderCreated(group, viewType);
    }
    
    /**
     * Subclasses can override this to build a different holder; onCreateViewHolder returns
     * whatever it produces.
     */
    protected ViewHolder onViewHolderCreated(ViewGroup group, int viewType) {
        PatchProxyResult holderDispatch = PatchProxy.proxy(new Object[]{group, new Integer(viewType)}, this, changeQuickRedirect, false, 9583, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (holderDispatch.isSupported) {
            return (ViewHolder) holderDispatch.result;
        }
        LayoutInflater inflater = LayoutInflater.from(group.getContext());
        // attachToRoot is false, so the group supplies layout params without the view being added
        // to it. If params come back null, the height stays as inflated.
        View view = inflater.inflate(R.layout.adapter_child_loading, group, false);
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = itemHeight;
        }
        return new ViewHolder(view);
    }
    
    /**
     * Every position reports 0xffff (65535), the largest value that ParentAdapter's 16-bit inner
     * view type field can hold.
     */
    @Override
    public int getItemViewType(int position) {
        return 0xffff;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9584, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder loadingHolder = (ViewHolder) holder;
        // Runs on every bind of the single row; the default does nothing.
        onLoadingBound();
    }
    
    protected void onLoadingBound() {
    
    }
    
    @Override
    public int getItemCount() {
        return 1;
    }
}
