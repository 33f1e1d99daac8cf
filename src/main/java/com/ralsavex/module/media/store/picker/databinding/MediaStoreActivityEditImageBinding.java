/*
 * Binds the edit-image screen layout media_store_activity_edit_image to typed references for its
 * title bar, preview pager, selected-items list, bottom tool menu and submit button, plus a
 * bindable click listener. Callers get an instance through inflate or bind. The three overloads
 * that take no component first offer the call to PatchProxy. When PatchProxy does not take the
 * call, they fall back to DataBindingUtil's default component. Otherwise every path ends in
 * ViewDataBinding's inflateInternal or bind with the same layout id, so any instance returned is a
 * concrete subclass that implements setClickListener.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.picker.R;
import com.ralsavex.module.media.store.picker.business.IImageEditClickListener;

public abstract class MediaStoreActivityEditImageBinding extends ViewDataBinding {
  /**
   * Static hook passed to each PatchProxy.proxy call below, together with the numeric id fixed at
   * that call site.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout beautifyContainer;

  @NonNull
  public final ImageView beautifyIcon;

  @NonNull
  public final TextView beautifyText;

  @NonNull
  public final ConstraintLayout bottomMenu;

  @NonNull
  public final LinearLayout brushContainer;

  @NonNull
  public final ImageView brushIcon;

  @NonNull
  public final TextView brushText;

  @NonNull
  public final LinearLayout cropContainer;

  @NonNull
  public final ImageView cropIcon;

  @NonNull
  public final TextView cropText;

  @NonNull
  public final LinearLayout mosaicContainer;

  @NonNull
  public final ImageView mosaicIcon;

  @NonNull
  public final TextView mosaicText;

  @NonNull
  public final ViewPager2 previewContainer;

  @NonNull
  public final RecyclerView selectedContainer;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final AppCompatImageView titleBarClose;

  @NonNull
  public final ConstraintLayout titleBarContainer;

  @NonNull
  public final TextView titleBarCount;

  @NonNull
  public final TextView titleBarDelete;

  /**
   * Read by getClickListener; because setClickListener is abstract, writing this field is left to
   * the concrete subclass.
   */
  @Bindable
  public IImageEditClickListener mClickListener;

  /**
   * Hands the root view and local field count to ViewDataBinding, then stores each child view in a
   * final field, so the references never change after construction; argument order must match the
   * parameter list exactly or views end up in the wrong fields.
   */
  public MediaStoreActivityEditImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout beautifyContainer, ImageView beautifyIcon, TextView beautifyText,
      ConstraintLayout bottomMenu, LinearLayout brushContainer, ImageView brushIcon, TextView brushText,
      LinearLayout cropContainer, ImageView cropIcon, TextView cropText, LinearLayout mosaicContainer,
      ImageView mosaicIcon, TextView mosaicText, ViewPager2 previewContainer,
      RecyclerView selectedContainer, TextView submitBtn, AppCompatImageView titleBarClose,
      ConstraintLayout titleBarContainer, TextView titleBarCount, TextView titleBarDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beautifyContainer = beautifyContainer;
    this.beautifyIcon = beautifyIcon;
    this.beautifyText = beautifyText;
    this.bottomMenu = bottomMenu;
    this.brushContainer = brushContainer;
    this.brushIcon = brushIcon;
    this.brushText = brushText;
    this.cropContainer = cropContainer;
    this.cropIcon = cropIcon;
    this.cropText = cropText;
    this.mosaicContainer = mosaicContainer;
    this.mosaicIcon = mosaicIcon;
    this.mosaicText = mosaicText;
    this.previewContainer = previewContainer;
    this.selectedContainer = selectedContainer;
    this.submitBtn = submitBtn;
    this.titleBarClose = titleBarClose;
    this.titleBarContainer = titleBarContainer;
    this.titleBarCount = titleBarCount;
    this.titleBarDelete = titleBarDelete;
  }

  public abstract void setClickListener(@Nullable IImageEditClickListener clickListener);

  @Nullable
  public IImageEditClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static MediaStoreActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, alongside boolean.class in the
    // type array; if PatchProxy reports isSupported, its result is cast and returned and the
    // default-component path below is skipped.
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5301, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, MediaStoreActivityEditImageBinding.class);if (proxyResult.isSupported) {return (MediaStoreActivityEditImageBinding)proxyResult.result;}
    // Without a patch result, the same inflation runs with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaStoreActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same PatchProxy check as the three-argument overload, keyed by its own id and argument
    // types.
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5302, new Class[]{LayoutInflater.class}, MediaStoreActivityEditImageBinding.class);if (proxyResult.isSupported) {return (MediaStoreActivityEditImageBinding)proxyResult.result;}
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MediaStoreActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout through ViewDataBinding, passing root and attachToRoot through
    // unchanged, so those two arguments alone decide whether the inflated view is added to root.
    return ViewDataBinding.<MediaStoreActivityEditImageBinding>inflateInternal(inflater, R.layout.media_store_activity_edit_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MediaStoreActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<MediaStoreActivityEditImageBinding>inflateInternal(inflater, R.layout.media_store_activity_edit_image, null, false, component);
  }

  public static MediaStoreActivityEditImageBinding bind(@NonNull View view) {
    // Same PatchProxy check as inflate; unless it takes the call, binding uses the default
    // component.
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 5303, new Class[]{View.class}, MediaStoreActivityEditImageBinding.class);if (proxyResult.isSupported) {return (MediaStoreActivityEditImageBinding)proxyResult.result;}
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaStoreActivityEditImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result, which relies on
    // the view having been inflated from that same layout.
    return (MediaStoreActivityEditImageBinding)bind(component, view, R.layout.media_store_activity_edit_image);
  }
}
