/*
 * Shows a centered placeholder that plays a Lottie animation while loading and switches to a
 * static image for the empty and error states, with a line of text beneath. bindViews caches the
 * image, text and animation views and sends clicks on any of them to the placeholder callback.
 * onStateChanged then fills those views from the shared LottiePlaceHolderVo, which setStateText
 * and the getter create on demand. The window attach and detach hooks restart and stop the
 * animation while the state is loading.
 */
package com.ralsavex.uilib.zzplaceholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 居中显示的Lottie占位图，文本随之显示
 */
public class CenterLottiePlaceHolderLayout extends IPlaceHolderLayout {
	/**
	 * Robust hot-patch hook. When a patch is present for a method, PatchProxy.proxy reports
	 * isSupported and the method's own body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public View rootView;
	public LottieAnimationView animationView;
	public ImageView imageView;
	public TextView textView;
	/**
	 * Per-state texts, image resources and animation path. onStateChanged reads it; setStateText
	 * fills it field by field, and setLottiePlaceHolderVo replaces it whole.
	 */
	public LottiePlaceHolderVo placeHolderVo;

	public CenterLottiePlaceHolderLayout(@NonNull Context context) {
		super(context);
	}

	public CenterLottiePlaceHolderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public CenterLottiePlaceHolderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onStateChanged(IPlaceHolderLayout.State state) {
		if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 13275, new Class[]{IPlaceHolderLayout.State.class}, Void.TYPE).isSupported) {
			return;
		}
		// Every branch acts only after the views are bound, so a state change before bindViews
		// updates nothing. Loading shows the animation and hides the image; empty and error do the
		// reverse and cancel any running animation.
		switch (state) {
			case LOADING:
				if (viewsBound) {
					animationView.setVisibility(View.VISIBLE);
					imageView.setVisibility(View.GONE);
					// The animation is reloaded from placeHolderVo.animationPath each time the
					// loading state is entered, then started.
					animationView.setAnimation(placeHolderVo.animationPath);
					animationView.playAnimation();
					textView.setText(placeHolderVo.loadingText);
				}
				break;
			case EMPTY:
				if (viewsBound) {
					animationView.setVisibility(View.GONE);
					animationView.cancelAnimation();
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageResource(placeHolderVo.emptyImageRes);
					textView.setText(placeHolderVo.emptyText);
				}
				break;
			case ERROR:
				if (viewsBound) {
					animationView.setVisibility(View.GONE);
					animationView.cancelAnimation();
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageResource(placeHolderVo.errorImageRes);
					textView.setText(placeHolderVo.errorText);
				}
				break;
			case SUCCESS:
				// Success only stops the animation; the image and text keep whatever the previous
				// state set.
				if (viewsBound) {
					animationView.cancelAnimation();
				}
				break;
		}
	}

	@Override
	public void bindViews(View rootView) {
		if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 13274, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		// The ids looked up here must exist in rootView, because listeners are set on the results
		// right away and a null result would throw.
		this.rootView = rootView;
		imageView = rootView.findViewById(R.id.img);
		textView = rootView.findViewById(R.id.text);
		animationView = rootView.findViewById(R.id.animation);
		// All three views share one click rule: the callback receives currentState only when the
		// state is clickable and a callback is set. The NBS enter call is closed by an exit on
		// both the patched early return and the normal path.
		animationView.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view);
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13280, new Class[]{View.class}, Void.TYPE).isSupported) {
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				AutoTrackClick.INSTANCE.autoTrackOnClick(view);
				if (isStateClickable() && placeHolderCallback != null) {
					placeHolderCallback.onStateClick(currentState);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		imageView.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view);
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13281, new Class[]{View.class}, Void.TYPE).isSupported) {
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				AutoTrackClick.INSTANCE.autoTrackOnClick(view);
				if (isStateClickable() && placeHolderCallback != null) {
					placeHolderCallback.onStateClick(currentState);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		textView.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view);
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13282, new Class[]{View.class}, Void.TYPE).isSupported) {
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				AutoTrackClick.INSTANCE.autoTrackOnClick(view);
				if (isStateClickable() && placeHolderCallback != null) {
					placeHolderCallback.onStateClick(currentState);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	@Override
	public void setStateText(State state, String message) {
		if (PatchProxy.proxy(new Object[]{state, message}, this, changeQuickRedirect, false, 13276, new Class[]{State.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Creating the value object lazily lets text be set before any vo has been supplied.
		if (null == placeHolderVo) {
			placeHolderVo = new LottiePlaceHolderVo();
		}
		// A null state, a null or empty message, or SUCCESS changes nothing and keeps the earlier
		// text; for example, setStateText(ERROR, "") leaves errorText as it was. New text is only
		// stored here and appears on the next onStateChanged for that state.
		if (null != state && !TextUtils.isEmpty(message)) {
			if (state == State.LOADING) {
				placeHolderVo.loadingText = message;
			} else if (state == State.EMPTY) {
				placeHolderVo.emptyText = message;
			} else if (state == State.ERROR) {
				placeHolderVo.errorText = message;
			}
		}
	}

	@Override
	public int getLayoutId() {
		// This layout must contain the img, text and animation ids that bindViews looks up.
		return R.layout.layout_place_holder_lottie_center;
	}

	public LottiePlaceHolderVo getLottiePlaceHolderVo() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13277, new Class[0], LottiePlaceHolderVo.class);
		if (patchProxyResult.isSupported) {
			return (LottiePlaceHolderVo) patchProxyResult.result;
		}
		// With a null state, setStateText only runs its lazy creation, so this returns a non-null
		// vo unless a patch answers first.
		setStateText(null, null);
		return placeHolderVo;
	}

	@Override
	public void onAttachedToWindow() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13278, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onAttachedToWindow();
		// Reattaching while still loading restarts the animation that onDetachedFromWindow
		// cancelled.
		if (currentState == State.LOADING) {
			animationView.playAnimation();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13279, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onDetachedFromWindow();
		// Stops the loading animation once the view leaves the window.
		if (currentState == State.LOADING) {
			animationView.cancelAnimation();
		}
	}

	public void setLottiePlaceHolderVo(LottiePlaceHolderVo placeHolderVo) {
		// The vo is stored as given, with no view refresh; a null here is recreated empty by the
		// next setStateText or getter call.
		this.placeHolderVo = placeHolderVo;
	}
}
