/*
 * Declares typed references to the image-capture layout's views, plus the static methods that
 * produce a binding for that layout. Each public final field is set once by the constructor from
 * the views a subclass extracts, so callers read cameraPreview, captureButton and the rest
 * directly. The non-deprecated bind and inflate methods first offer the call to PatchProxy. If the
 * result is not marked supported, they forward to the deprecated overloads with DataBindingUtil's
 * default component. Those overloads ask ViewDataBinding to bind or inflate
 * R.layout.media_store_fragment_image_capture and cast the result to this type.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.picker.R;

public abstract class MediaStoreFragmentImageCaptureBinding extends ViewDataBinding {

  /**
   * Passed to every PatchProxy.proxy call in this class. The guarded body runs only when the
   * returned result is not marked supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Each view field is assigned exactly once, in the constructor. The annotations declare the
   * fields non-null, so a subclass has to pass a real view in every slot.
   */
  @NonNull
  public final ConstraintLayout bottomLayoutContent;
  @NonNull
  public final PreviewView cameraPreview;
  @NonNull
  public final ImageView cameraRecommendArea;
  @NonNull
  public final TextView cameraRecommendAreaText;
  @NonNull
  public final ImageView cameraTemplateRecommendArea;
  @NonNull
  public final View captureButton;
  @NonNull
  public final ConstraintLayout clTips;
  @NonNull
  public final ConstraintLayout contentCapture;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final View focusPointView;
  @NonNull
  public final AppCompatImageView multiShotHint;
  @NonNull
  public final RecyclerView selectedContainer;
  @NonNull
  public final TextView submitButton;
  @NonNull
  public final LinearLayoutCompat switchButtonContainer;
  @NonNull
  public final AppCompatImageView switchCameraButton;
  @NonNull
  public final AppCompatImageView switchTorchButton;
  @NonNull
  public final ConstraintLayout templateSample;
  @NonNull
  public final TextView templateSampleBottomText;
  @NonNull
  public final TextView templateSampleDes;
  @NonNull
  public final ImageView templateSampleImg;
  @NonNull
  public final AppCompatTextView tips;
  @NonNull
  public final AppCompatImageView titleBarClose;
  @NonNull
  public final ConstraintLayout titleBarContainer;
  @NonNull
  public final AppCompatTextView titleBarText;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged and sizes its table of observed fields. The
   * views follow in field-name order, which need not match their position in the layout.
   */
  public MediaStoreFragmentImageCaptureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomLayoutContent, PreviewView cameraPreview,
      ImageView cameraRecommendArea, TextView cameraRecommendAreaText,
      ImageView cameraTemplateRecommendArea, View captureButton, ConstraintLayout clTips,
      ConstraintLayout contentCapture, TextView descriptionText, View focusPointView,
      AppCompatImageView multiShotHint, RecyclerView selectedContainer, TextView submitButton,
      LinearLayoutCompat switchButtonContainer, AppCompatImageView switchCameraButton,
      AppCompatImageView switchTorchButton, ConstraintLayout templateSample,
      TextView templateSampleBottomText, TextView templateSampleDes, ImageView templateSampleImg,
      AppCompatTextView tips, AppCompatImageView titleBarClose,
      ConstraintLayout titleBarContainer, AppCompatTextView titleBarText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayoutContent = bottomLayoutContent;
    this.cameraPreview = cameraPreview;
    this.cameraRecommendArea = cameraRecommendArea;
    this.cameraRecommendAreaText = cameraRecommendAreaText;
    this.cameraTemplateRecommendArea = cameraTemplateRecommendArea;
    this.captureButton = captureButton;
    this.clTips = clTips;
    this.contentCapture = contentCapture;
    this.descriptionText = descriptionText;
    this.focusPointView = focusPointView;
    this.multiShotHint = multiShotHint;
    this.selectedContainer = selectedContainer;
    this.submitButton = submitButton;
    this.switchButtonContainer = switchButtonContainer;
    this.switchCameraButton = switchCameraButton;
    this.switchTorchButton = switchTorchButton;
    this.templateSample = templateSample;
    this.templateSampleBottomText = templateSampleBottomText;
    this.templateSampleDes = templateSampleDes;
    this.templateSampleImg = templateSampleImg;
    this.tips = tips;
    this.titleBarClose = titleBarClose;
    this.titleBarContainer = titleBarContainer;
    this.titleBarText = titleBarText;
  }

  /**
   * Binds a view already inflated from this layout. The patch result is returned if it claims the
   * call; otherwise the default component is used.
   */
  public static MediaStoreFragmentImageCaptureBinding bind(@NonNull View view) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 5359, new Class[]{View.class}, MediaStoreFragmentImageCaptureBinding.class);
      if (proxyResult.isSupported) {
          return (MediaStoreFragmentImageCaptureBinding)proxyResult.result;
      }
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaStoreFragmentImageCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the type array
      // still names Boolean.TYPE.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5357, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, MediaStoreFragmentImageCaptureBinding.class);
      if (proxyResult.isSupported) {
          return (MediaStoreFragmentImageCaptureBinding)proxyResult.result;
      }
      // Reached only when no patch result is supplied; it delegates to the four-argument overload
      // with the default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaStoreFragmentImageCaptureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind for this layout id is cast to this type. Calling this
    // overload directly skips the patch check.
    return (MediaStoreFragmentImageCaptureBinding)ViewDataBinding.bind(component, view, R.layout.media_store_fragment_image_capture);
  }

  @Deprecated
  @NonNull
  public static MediaStoreFragmentImageCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true. Otherwise root only supplies layout
    // parameters, and the binding wraps the detached view.
    return (MediaStoreFragmentImageCaptureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.media_store_fragment_image_capture, root, attachToRoot, component);
  }

  @NonNull
  public static MediaStoreFragmentImageCaptureBinding inflate(@NonNull LayoutInflater inflater) {
      // Same patch check as the other entry points, with the inflater as the only argument.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5358, new Class[]{LayoutInflater.class}, MediaStoreFragmentImageCaptureBinding.class);
      if (proxyResult.isSupported) {
          return (MediaStoreFragmentImageCaptureBinding)proxyResult.result;
      }
      // Inflates with no parent, so the root view comes back detached.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MediaStoreFragmentImageCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the caller adds getRoot() to a container later.
    return (MediaStoreFragmentImageCaptureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.media_store_fragment_image_capture, null, false, component);
  }
}
