/*
 * Placeholder view that shows a Lottie loading animation, or an error or empty image, each with a
 * caption, over a bound layout. bindView must run first: it caches the child views, reads the
 * starting image size and wires clicks that report the current state to the callback. showState
 * then takes its texts, images and animation path from placeHolderVo, which setStateText, the
 * getter or the setter provide. Attaching and detaching resume or stop the animation while
 * loading. Before doing their own work, showState, bindView, setStateText, the getter and both
 * window callbacks ask PatchProxy whether to take over the call, and return early if it does.
 */
package com.ralsavex.uilib.zzplaceholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * Description 占位图控件
 */
public class LottiePlaceHolderLayout extends IPlaceHolderLayout {

    /**
     * Patch-redirect hook passed to the PatchProxy.proxy calls of this class; each anonymous click
     * listener declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    public LottieAnimationView animationView;
    public ImageView imageView;
    public TextView textView;
    public View imageLayout;
    /**
     * Texts, images and animation path for each state; showState reads it without a null check, so
     * it must be set before a state is shown on a bound layout.
     */
    public LottiePlaceHolderVo placeHolderVo;
    /**
     * 默认的大小200dp
     */
    public int imageSize = isInEditMode() ? 600 : UtilExport.MATH.dp2px(200.0F);

    public LottiePlaceHolderLayout(@NonNull Context context) {
        super(context);
    }

    public LottiePlaceHolderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LottiePlaceHolderLayout(@NonNull Context context,
                                   @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showState(State state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 13355, new Class[]{State.class}, Void.TYPE).isSupported) {
            return;
        }

        // Any state other than SUCCESS pushes the image area down by the shared
        // IPlaceHolderLayout.topMargin; this is skipped until bindView has stored rootView.
        if (state != State.SUCCESS) {
            if (rootView != null) {
                FrameLayout layout = rootView.findViewById(R.id.imageLayout);
                // The cast assumes the image area's params are ConstraintLayout params; params of
                // any other type would throw ClassCastException.
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                // 状态不成功时，设置一个顶边距
                ((ConstraintLayout.LayoutParams) params).topMargin = IPlaceHolderLayout.topMargin;
                layout.setLayoutParams(params);
            }
        }
        switch (state) {
            case LOADING:
                // Each branch changes the views only when hasLayout is set.
                if (hasLayout) {
                    animationView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    // The path is loaded again on every LOADING call, so a changed animationPath
                    // in placeHolderVo takes effect the next time loading is shown.
                    animationView.setAnimation(placeHolderVo.animationPath);
                    animationView.playAnimation();
                    textView.setText(placeHolderVo.loadingText);
                }
                break;
            case ERROR:
                if (hasLayout) {
                    animationView.setVisibility(View.GONE);
                    animationView.cancelAnimation();
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(placeHolderVo.errorImageRes);
                    // ERROR and EMPTY reapply imageSize as a square; for example, if bindView read
                    // a width of 300 px, the image area becomes 300 x 300.
                    int size = imageSize;
                    setImageSize(size);
                    textView.setText(placeHolderVo.errorText);
                }
                break;
            case EMPTY:
                if (hasLayout) {
                    animationView.setVisibility(View.GONE);
                    animationView.cancelAnimation();
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(placeHolderVo.emptyImageRes);
                    int size = imageSize;
                    setImageSize(size);
                    textView.setText(placeHolderVo.emptyText);
                }
                break;
            case SUCCESS:
                // SUCCESS only stops the animation and leaves every view's visibility as it was.
                if (hasLayout) {
                    animationView.cancelAnimation();
                }
                break;
            default:
        }
    }

    // 把图片区域设为 size x size
    private void setImageSize(int size) {
        // Does nothing until bindView has found imageLayout and while it has no layout params;
        // requestLayout makes the new size take effect.
        if (imageLayout != null && imageLayout.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
            params.height = size;
            params.width = size;
            imageLayout.requestLayout();
        }
    }

    @Override
    public void bindView(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 13354, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.rootView = rootView;
        imageLayout = rootView.findViewById(R.id.imageLayout);
        // Replaces the 200dp default with the width declared in the layout, which ERROR and EMPTY
        // later reuse as both sides.
        if (imageLayout != null && imageLayout.getLayoutParams() != null) {
            imageSize = imageLayout.getLayoutParams().width;
        }
        // The layout must provide img, text and animation views, since listeners are set on each
        // of them without null checks.
        imageView = rootView.findViewById(R.id.img);
        textView = rootView.findViewById(R.id.text);
        animationView = rootView.findViewById(R.id.animation);
        // All three child views handle clicks the same way: tracking first, then onStateClick with
        // the state current at click time, only when canHandleClick() allows it and a callback is
        // set.
        animationView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13360, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Exit is also called on this early return, so every onClickEventEnter is
                    // matched by exactly one exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (canHandleClick() && callback != null) callback.onStateClick(state);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13361, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (canHandleClick() && callback != null) callback.onStateClick(state);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13362, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (canHandleClick() && callback != null) callback.onStateClick(state);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setStateText(IPlaceHolderLayout.State state, String text) {
        if (PatchProxy.proxy(new Object[]{state, text}, this, changeQuickRedirect, false, 13356, new Class[]{IPlaceHolderLayout.State.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The default object is created before the argument check, so even a call with null
        // arguments leaves placeHolderVo non-null; the getter relies on this.
        if (placeHolderVo == null) {
            placeHolderVo = new LottiePlaceHolderVo();
        }
        // A null state or a null or empty text changes nothing, so a state's text cannot be
        // cleared this way; SUCCESS is ignored by the checks below.
        if (state == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (state == IPlaceHolderLayout.State.LOADING) {
            placeHolderVo.loadingText = text;
        } else if (state == IPlaceHolderLayout.State.EMPTY) {
            placeHolderVo.emptyText = text;
        } else if (state == IPlaceHolderLayout.State.ERROR) {
            placeHolderVo.errorText = text;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_place_holder_lottie;
    }

    public LottiePlaceHolderVo getLottiePlaceHolderVo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13357, new Class[0], LottiePlaceHolderVo.class);
        if (result.isSupported) {
            return (LottiePlaceHolderVo) result.result;
        }
        // PlaceHolderVO如果没有设置过，此处创建默认值
        setStateText(null, null);
        // Returns the held object itself, so edits made to it change what later showState calls
        // display.
        return placeHolderVo;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Restarts the animation on reattach only while loading; animationView must already have
        // been bound by bindView.
        if (state == State.LOADING) {
            animationView.playAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Stops the loading animation while the view is out of the window; reattaching restarts
        // it.
        if (state == State.LOADING) {
            animationView.cancelAnimation();
        }
    }

    /**
     * 设置自定义LottiePlaceHolderVo
     *
     * @param placeHolderVo placeHolderVo
     */
    public void setLottiePlaceHolderVo(LottiePlaceHolderVo placeHolderVo) {
        // Replaces the settings wholesale; passing null makes the next setStateText or getter call
        // start again from a fresh LottiePlaceHolderVo.
        this.placeHolderVo = placeHolderVo;
    }
}
