/*
 * Binds the image-editing layout to one IImageEditClickListener. The views are looked up once into
 * a 21-slot array, and each of seven clickable views gets its own small OnClickListener wrapper
 * that forwards to one method of that listener. setClickListener stores the listener, sets bit 0
 * of mDirtyFlags and requests a rebind. executeBindings later snapshots and clears the flags, and
 * when bit 0 or bit 1 was set it reattaches all seven wrappers. Several methods, and each
 * wrapper's onClick, first offer the call to PatchProxy and return early when it reports the call
 * as supported.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.media.store.picker.BR;
import com.ralsavex.module.media.store.picker.R;

/**
 * The views and mClickListener are inherited from MediaStoreActivityEditImageBinding; this class
 * adds the root view, the dirty-flag handling and the cached click wrappers.
 */
public class MediaStoreActivityEditImageBindingImpl extends MediaStoreActivityEditImageBinding  {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class; each wrapper class has its
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that need no binding expression to fixed slots 8 to 20 of the bindings
     * array. For example R.id.preview_container goes to slot 8, which the constructor casts to
     * ViewPager2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_container, 8);
        sViewsWithIds.put(R.id.title_bar_container, 9);
        sViewsWithIds.put(R.id.title_bar_count, 10);
        sViewsWithIds.put(R.id.selected_container, 11);
        sViewsWithIds.put(R.id.bottom_menu, 12);
        sViewsWithIds.put(R.id.beautifyIcon, 13);
        sViewsWithIds.put(R.id.beautifyText, 14);
        sViewsWithIds.put(R.id.cropIcon, 15);
        sViewsWithIds.put(R.id.cropText, 16);
        sViewsWithIds.put(R.id.mosaicIcon, 17);
        sViewsWithIds.put(R.id.mosaicText, 18);
        sViewsWithIds.put(R.id.brushIcon, 19);
        sViewsWithIds.put(R.id.brushText, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private OnClickListenerImpl5 mClickListenerOnClickBrushAndroidViewViewOnClickListener;
    /**
     * One cached wrapper per clickable view. Each is created on the first bind that has a non-null
     * listener, and later binds reuse it and only change its target.
     */
    private OnClickListenerImpl3 mClickListenerOnClickBeautyAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickListenerOnClickDeleteAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickListenerOnClickSubmitAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickListenerOnClickCloseAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mClickListenerOnClickCropAndroidViewViewOnClickListener;
    private OnClickListenerImpl mClickListenerOnClickMosaicAndroidViewViewOnClickListener;

    public MediaStoreActivityEditImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 slots are the highest index in sViewsWithIds (20) plus one; slots 0 to 7 hold the
        // root and the views not listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private MediaStoreActivityEditImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are watched, then each
        // slot cast to its widget type in the parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // The slot 0 to 7 views, which receive click listeners or are the root, have their tags
        // cleared once they have been captured.
        this.beautifyContainer.setTag(null);
        this.brushContainer.setTag(null);
        this.cropContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mosaicContainer.setTag(null);
        this.submitBtn.setTag(null);
        this.titleBarClose.setTag(null);
        this.titleBarDelete.setTag(null);
        // Attaches this binding to the root view so a later bind on that view finds it.
        setRootTag(root);
        // Sets bit 1 so the first executeBindings attaches listeners even if setClickListener was
        // never called; in that case all seven views get a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result replaces the whole body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5304, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
        synchronized(this) {
                // Assigns rather than ORs. The value 2 (bit 1) alone passes the 0x3 mask in
                // executeBindings, so a pending bit 0 is covered as well.
                mDirtyFlags = 2L;
        }
        // Asks the binding framework to run executeBindings later instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit that executeBindings has not yet consumed counts as pending, including the
            // initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // If PatchProxy handles the call, its boolean is returned as is.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(variableId), variable}, this, changeQuickRedirect, false, 5305, new Class[]{int.class, Object.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
        boolean variableSet = true;
        // Only BR.clickListener is recognised, and a value of another type fails the cast. Any
        // other id returns false and leaves the variable unused.
        if (BR.clickListener == variableId) {
            setClickListener((com.ralsavex.module.media.store.picker.business.IImageEditClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable com.ralsavex.module.media.store.picker.business.IImageEditClickListener ClickListener) {
        if (PatchProxy.proxy(new Object[]{ClickListener}, this, changeQuickRedirect, false, 5306, new Class[]{com.ralsavex.module.media.store.picker.business.IImageEditClickListener.class}, Void.TYPE).isSupported) {
                    return;
                }
        // Only the field is stored here. The wrappers read it when executeBindings runs, so
        // several calls before that rebind leave just the last listener in effect.
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Example: flags 0 become 0x1, and 0x1 & 0x3 is non-zero, so the next executeBindings
            // rewires all seven views.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers registered on this binding see that the clickListener property changed.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // PatchProxy may take over the whole bind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5307, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
        // The flags are copied and cleared under the lock, and the work happens outside it. A
        // setClickListener that lands after the clear sets fresh bits and schedules another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.ralsavex.module.media.store.picker.business.IImageEditClickListener clickListener = mClickListener;
        // These start as null and stay null when clickListener is null, which removes the views'
        // listeners in the attach step below.
        OnClickListenerImpl1 cloCloseAndroi = null;
        OnClickListenerImpl2 cloSubmitAndroi = null;
        OnClickListenerImpl3 cloBeautyAndroi = null;
        OnClickListenerImpl4 cloDeleteAndroi = null;
        OnClickListenerImpl5 cloBrushAndroid = null;
        OnClickListenerImpl6 cloCropAndroidV = null;
        OnClickListenerImpl clMosaicAndroidV = null;

        // 0x3 covers bit 0 (listener replaced) and bit 1 (full invalidate). The initial all-ones
        // value also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read clickListener
                if (clickListener != null) {
                            // read cloMosaicAndroi.value
                    OnClickListenerImpl cloMosaicAndroi = mClickListenerOnClickMosaicAndroidViewViewOnClickListener;
                    // Created once, then kept in the field so later passes only retarget it.
                    if (cloMosaicAndroi == null) {
                        cloMosaicAndroi = new OnClickListenerImpl();
                        this.mClickListenerOnClickMosaicAndroidViewViewOnClickListener = cloMosaicAndroi;
                    }
                    // setValue returns the wrapper itself here because clickListener is known to
                    // be non-null.
                    OnClickListenerImpl value = cloMosaicAndroi.setValue(clickListener);
                    clMosaicAndroidV = value;

                            // read cloCloseAndroi.value
                    OnClickListenerImpl1 cloCloseAndroi1 = mClickListenerOnClickCloseAndroidViewViewOnClickListener;
                    if (cloCloseAndroi1 == null) {
                        cloCloseAndroi1 = new OnClickListenerImpl1();
                        this.mClickListenerOnClickCloseAndroidViewViewOnClickListener = cloCloseAndroi1;
                    }
                    OnClickListenerImpl1 value1 = cloCloseAndroi1.setValue(clickListener);
                    cloCloseAndroi = value1;

                            // read cloSubmitAndroi.value
                    OnClickListenerImpl2 cloSubmitAndroi1 = mClickListenerOnClickSubmitAndroidViewViewOnClickListener;
                    if (cloSubmitAndroi1 == null) {
                        cloSubmitAndroi1 = new OnClickListenerImpl2();
                        this.mClickListenerOnClickSubmitAndroidViewViewOnClickListener = cloSubmitAndroi1;
                    }
                    OnClickListenerImpl2 value2 = cloSubmitAndroi1.setValue(clickListener);
                    cloSubmitAndroi = value2;

                            // read cloBeautyAndroi.value
                    OnClickListenerImpl3 cloBeautyAndroi1 = mClickListenerOnClickBeautyAndroidViewViewOnClickListener;
                    if (cloBeautyAndroi1 == null) {
                        cloBeautyAndroi1 = new OnClickListenerImpl3();
                        this.mClickListenerOnClickBeautyAndroidViewViewOnClickListener = cloBeautyAndroi1;
                    }
                    OnClickListenerImpl3 value3 = cloBeautyAndroi1.setValue(clickListener);
                    cloBeautyAndroi = value3;

                            // read cloDeleteAndroi.value
                    OnClickListenerImpl4 cloDeleteAndroi1 = mClickListenerOnClickDeleteAndroidViewViewOnClickListener;
                    if (cloDeleteAndroi1 == null) {
                        cloDeleteAndroi1 = new OnClickListenerImpl4();
                        this.mClickListenerOnClickDeleteAndroidViewViewOnClickListener = cloDeleteAndroi1;
                    }
                    OnClickListenerImpl4 value4 = cloDeleteAndroi1.setValue(clickListener);
                    cloDeleteAndroi = value4;

                            // read cloBrushAndroid.value
                    OnClickListenerImpl5 cloBrushAndroid1 = mClickListenerOnClickBrushAndroidViewViewOnClickListener;
                    if (cloBrushAndroid1 == null) {
                        cloBrushAndroid1 = new OnClickListenerImpl5();
                        this.mClickListenerOnClickBrushAndroidViewViewOnClickListener = cloBrushAndroid1;
                    }
                    OnClickListenerImpl5 value5 = cloBrushAndroid1.setValue(clickListener);
                    cloBrushAndroid = value5;

                            // read cloCropAndroidV.value
                    OnClickListenerImpl6 cloCropAndroidV1 = mClickListenerOnClickCropAndroidViewViewOnClickListener;
                    if (cloCropAndroidV1 == null) {
                        cloCropAndroidV1 = new OnClickListenerImpl6();
                        this.mClickListenerOnClickCropAndroidViewViewOnClickListener = cloCropAndroidV1;
                    }
                    OnClickListenerImpl6 value6 = cloCropAndroidV1.setValue(clickListener);
                    cloCropAndroidV = value6;
                }
        }
        // Same mask as above, so listeners are attached in exactly the passes where the wrappers
        // were prepared.
        if ((dirtyFlags & 0x3L) != 0) {

            this.beautifyContainer.setOnClickListener(cloBeautyAndroi);
            this.brushContainer.setOnClickListener(cloBrushAndroid);
            this.cropContainer.setOnClickListener(cloCropAndroidV);
            this.mosaicContainer.setOnClickListener(clMosaicAndroidV);
            this.submitBtn.setOnClickListener(cloSubmitAndroi);
            this.titleBarClose.setOnClickListener(cloCloseAndroi);
            this.titleBarDelete.setOnClickListener(cloDeleteAndroi);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/

    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{

        /**
         * Hook consulted by this wrapper's onClick before it delegates.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The target listener. The wrapper is only handed to a view after setValue received a
         * non-null value, which is what onClick relies on.
         */
        private com.ralsavex.module.media.store.picker.business.IImageEditClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
                    // Every exit path, including the early PatchProxy return, pairs this with
                    // onClickEventExit.
                    NBSActionInstrumentation.onClickEventEnter(arg0);
                    if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 5308, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
            }
                    // The click is reported to AutoTrackClick before it is forwarded to the
                    // listener.
                    AutoTrackClick.INSTANCE.autoTrackOnClick(arg0);
                    this.value.onClickMosaic(arg0); 

                    NBSActionInstrumentation.onClickEventExit();
                }
        public OnClickListenerImpl setValue(com.ralsavex.module.media.store.picker.business.IImageEditClickListener value) {
            this.value = value;
                    // Returning null for a null target lets the caller pass the result straight to
                    // setOnClickListener and clear the view's listener.
                    return value == null ? null : this;
                }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onClickClose; it is attached to
     * titleBarClose.
     */
    @NBSInstrumented
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{

        public static ChangeQuickRedirect changeQuickRedirect;

        private com.ralsavex.module.media.store.picker.business.IImageEditClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
                    NBSActionInstrumentation.onClickEventEnter(arg0);
                    if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 5309, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
            }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(arg0);
                    this.value.onClickClose(arg0); 

                    NBSActionInstrumentation.onClickEventExit();
                }
        public OnClickListenerImpl1 setValue(com.ralsavex.module.media.store.picker.business.IImageEditClickListener value) {
            this.value = value;
                    return value == null ? null : this;
                }
    }
    /**
     * Same pattern, forwarding to onClickSubmit for submitBtn.
     */
    @NBSInstrumented
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{

        public static ChangeQuickRedirect changeQuickRedirect;

        private com.ralsavex.module.media.store.picker.business.IImageEditClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
                    NBSActionInstrumentation.onClickEventEnter(arg0);
                    if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 5310, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
            }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(arg0);
                    this.value.onClickSubmit(arg0); 

                    NBSActionInstrumentation.onClickEventExit();
                }
        public OnClickListenerImpl2 setValue(com.ralsavex.module.media.store.picker.business.IImageEditClickListener value) {
            this.value = value;
                    return value == null ? null : this;
                }
    }
    /**
     * Same pattern, forwarding to onClickBeauty for beautifyContainer.
     */
    @NBSInstrumented
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{

        public static ChangeQuickRedirect changeQuickRedirect;

        private com.ralsavex.module.media.store.picker.business.IImageEditClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
                    NBSActionInstrumentation.onClickEventEnter(arg0);
                    if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 5311, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
            }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(arg0);
                    this.value.onClickBeauty(arg0); 

                    NBSActionInstrumentation.onClickEventExit();
                }
        public OnClickListenerImpl3 setValue(com.ralsavex.module.media.store.picker.business.IImageEditClickListener value) {
            this.value = value;
                    return value == null ? null : this;
                }
    }
    /**
     * Same pattern, forwarding to onClickDelete for titleBarDelete.
     */
    @NBSInstrumented
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{

        public static ChangeQuickRedirect changeQuickRedirect;

        private com.ralsavex.module.media.store.picker.business.IImageEditClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
                    NBSActionInstrumentation.onClickEventEnter(arg0);
                    if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 5312, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
            }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(arg0);
                    this.value.onClickDelete(arg0); 

                    NBSActionInstrumentation.onClickEventExit();
                }
        public OnClickListenerImpl4 setValue(com.ralsavex.module.media.store.picker.business.IImageEditClickListener value) {
            this.value = value;
                    return value == null ? null : this;
                }
    }
    /**
     * Same pattern, forwarding to onClickBrush for brushContainer.
     */
    @NBSInstrumented
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{

        public static ChangeQuickRedirect changeQuickRedirect;

        private com.ralsavex.module.media.store.picker.business.IImageEditClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
                    NBSActionInstrumentation.onClickEventEnter(arg0);
                    if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 5313, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
            }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(arg0);
                    this.value.onClickBrush(arg0); 

                    NBSActionInstrumentation.onClickEventExit();
                }
        public OnClickListenerImpl5 setValue(com.ralsavex.module.media.store.picker.business.IImageEditClickListener value) {
            this.value = value;
                    return value == null ? null : this;
                }
    }
    /**
     * Same pattern, forwarding to onClickCrop for cropContainer.
     */
    @NBSInstrumented
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{

        public static ChangeQuickRedirect changeQuickRedirect;

        private com.ralsavex.module.media.store.picker.business.IImageEditClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
                    NBSActionInstrumentation.onClickEventEnter(arg0);
                    if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 5314, new Class[]{android.view.View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
            }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(arg0);
                    this.value.onClickCrop(arg0); 

                    NBSActionInstrumentation.onClickEventExit();
                }
        public OnClickListenerImpl6 setValue(com.ralsavex.module.media.store.picker.business.IImageEditClickListener value) {
            this.value = value;
                    // Null in gives null out, as in the other wrappers.
                    return value == null ? null : this;
                }
    }
}
