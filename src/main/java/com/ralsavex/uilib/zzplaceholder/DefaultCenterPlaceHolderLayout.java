/*
 * Shows a centered image with text beneath for the loading, empty and error states, filled from a
 * DefaultPlaceHolderVo. bindViews caches the two views and sends their clicks to the placeholder
 * callback. onStateChanged copies each state's image and text into them, and setStateText and the
 * getter create the value object on demand. Unlike the Lottie variant, loading shows text alone
 * and no animation.
 */
package com.ralsavex.uilib.zzplaceholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 居中显示的占位图，文本随之显示
 */
public class DefaultCenterPlaceHolderLayout extends IPlaceHolderLayout {
	public static ChangeQuickRedirect changeQuickRedirect;
	public ImageView imageView;
	public TextView textView;
	/**
	 * Per-state texts and image resources; until it exists, state changes leave the views
	 * untouched.
	 */
	public DefaultPlaceHolderVo placeHolderVo;

	public DefaultCenterPlaceHolderLayout(Context context) {
		super(context);
	}

	public DefaultCenterPlaceHolderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DefaultCenterPlaceHolderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onStateChanged(IPlaceHolderLayout.State state) {
		if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 13315, new Class[]{IPlaceHolderLayout.State.class}, Void.TYPE).isSupported) {
			return;
		}
		// There is no SUCCESS branch, so success leaves the last image and text in place.
		switch (state) {
			case LOADING:
				// Both bound views and a vo are required; without either, the state change is
				// ignored here.
				if (viewsBound && placeHolderVo != null) {
					imageView.setVisibility(View.GONE);
					// no image while loading
					imageView.setImageResource(0);
					textView.setText(placeHolderVo.loadingText);
				}
				break;
			case EMPTY:
				if (viewsBound && placeHolderVo != null) {
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageResource(placeHolderVo.emptyImageRes);
					textView.setText(placeHolderVo.emptyText);
				}
				break;
			case ERROR:
				if (viewsBound && placeHolderVo != null) {
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageResource(placeHolderVo.errorImageRes);
					textView.setText(placeHolderVo.errorText);
				}
				break;
		}
	}

	@Override
	public void bindViews(View rootView) {
		if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 13314, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		// Both ids must be present in rootView, since listeners are attached to the results at
		// once.
		imageView = rootView.findViewById(R.id.img);
		textView = rootView.findViewById(R.id.text);
		// Each click is tracked, then forwards currentState only when the state is clickable and a
		// callback exists. The NBS enter and exit calls stay paired on both return paths.
		imageView.setOnClickListener(new OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view);
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13318, new Class[]{View.class}, Void.TYPE).isSupported) {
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
		textView.setOnClickListener(new OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view);
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13319, new Class[]{View.class}, Void.TYPE).isSupported) {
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
		if (PatchProxy.proxy(new Object[]{state, message}, this, changeQuickRedirect, false, 13316, new Class[]{State.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (null == placeHolderVo) {
			// Lazy creation lets text be stored before any vo is set.
			placeHolderVo = new DefaultPlaceHolderVo();
		}
		// Null or empty messages and the SUCCESS state are ignored; for example,
		// setStateText(EMPTY, null) keeps the existing emptyText.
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
		// This layout must contain the img and text ids read in bindViews.
		return R.layout.layout_place_holder_default_center;
	}

	public DefaultPlaceHolderVo getDefaultPlaceHolderVo() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13317, new Class[0], DefaultPlaceHolderVo.class);
		if (patchProxyResult.isSupported) {
			return (DefaultPlaceHolderVo) patchProxyResult.result;
		}
		// A null state makes setStateText only create the vo if missing, so the result is non-null
		// unless a patch intercepts.
		setStateText(null, null);
		return placeHolderVo;
	}

	public void setDefaultPlaceHolderVo(DefaultPlaceHolderVo placeHolderVo) {
		// Replaces the vo without redrawing; the views change on the next onStateChanged.
		this.placeHolderVo = placeHolderVo;
	}
}
