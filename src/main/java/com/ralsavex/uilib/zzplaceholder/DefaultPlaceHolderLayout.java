/*
 * Shows the default placeholder for the loading, empty and error states: an image, a line of text
 * and a background, all taken from a DefaultPlaceHolderVo. bindViews finds the three views and
 * wires clicks on both the image and the text to the inherited callback. setState then fills the
 * views from the vo, but only when the inherited viewInitialized flag is set and a vo exists.
 * setStateText and getDefaultPlaceHolderVo create a default vo on first use, so texts can be set
 * before the views are bound.
 */
package com.ralsavex.uilib.zzplaceholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 默认占位页面
 */
public class DefaultPlaceHolderLayout extends IPlaceHolderLayout {
    /**
     * Used by every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView imageView;
    public TextView textView;
    public LinearLayout placeHolderLayout;

    /**
     * Supplies the texts, images and background that setState reads; it stays null until
     * setStateText, getDefaultPlaceHolderVo or setDefaultPlaceHolderVo provides one.
     */
    public DefaultPlaceHolderVo defaultPlaceHolderVo;

    public DefaultPlaceHolderLayout(@NonNull Context context) {
        super(context);
    }

    public DefaultPlaceHolderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultPlaceHolderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // The layout inflated for this placeholder; bindViews expects it to hold the ids img, text
        // and place_holder.
        return R.layout.layout_place_holder_default;
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13320, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // These lookups rely on the ids in the layout from getLayoutId; imageView and textView are
        // used right away by the setOnClickListener calls below.
        imageView = view.findViewById(R.id.img);
        textView = view.findViewById(R.id.text);
        placeHolderLayout = view.findViewById(R.id.place_holder);
        // The image and the text react to a click the same way: the tracking calls record it, then
        // it goes to the callback with currentState, but only when clicks are enabled and a
        // callback is set.
        imageView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Enter and exit calls are paired on both return paths, so the early return also
                // calls onClickEventExit.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13324,
                        new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (isClickEnabled() && callback != null) {
                    callback.onStateClick(currentState);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13325,
                        new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (isClickEnabled() && callback != null) {
                    callback.onStateClick(currentState);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public void setState(State state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 13321,
                new Class[]{State.class}, void.class).isSupported) {
            return;
        }
        // The top margin is applied for every state except SUCCESS, before the switch, and only
        // once the view is initialized. This assumes the image sits in a LinearLayout.
        if (state != State.SUCCESS && viewInitialized) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.topMargin = imageTopMargin;
            imageView.setLayoutParams(layoutParams);
        }
        // SUCCESS and any other state fall to default and leave the views untouched; each handled
        // state also needs bound views and a non-null vo, or the call changes nothing.
        switch (state) {
            case LOADING:
                if (viewInitialized && defaultPlaceHolderVo != null) {
                    // Loading hides the image and clears it with resource id 0, so only the
                    // loading text and the background remain.
                    imageView.setVisibility(GONE);
                    imageView.setImageResource(0);
                    textView.setText(defaultPlaceHolderVo.loadingText);
                    placeHolderLayout.setBackgroundColor(defaultPlaceHolderVo.backgroundColor);
                }
                break;
            // Empty and error differ only in which image and text they take from the vo.
            case EMPTY:
                if (viewInitialized && defaultPlaceHolderVo != null) {
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(defaultPlaceHolderVo.emptyImageRes);
                    textView.setText(defaultPlaceHolderVo.emptyText);
                    placeHolderLayout.setBackgroundColor(defaultPlaceHolderVo.backgroundColor);
                }
                break;
            case ERROR:
                if (viewInitialized && defaultPlaceHolderVo != null) {
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageResource(defaultPlaceHolderVo.errorImageRes);
                    textView.setText(defaultPlaceHolderVo.errorText);
                    placeHolderLayout.setBackgroundColor(defaultPlaceHolderVo.backgroundColor);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setStateText(State state, String text) {
        if (PatchProxy.proxy(new Object[]{state, text}, this, changeQuickRedirect, false, 13322,
                new Class[]{State.class, String.class}, void.class).isSupported) {
            return;
        }
        // The vo is created before the argument check, so even a call with a null state or empty
        // text leaves a default vo in place.
        if (defaultPlaceHolderVo == null) {
            defaultPlaceHolderVo = new DefaultPlaceHolderVo();
        }
        // A null state or empty text changes nothing else; SUCCESS matches none of the three
        // branches below and is ignored as well.
        if (state == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Only the vo changes here; the views keep their old text until setState runs again, e.g.
        // setStateText(EMPTY, "No data") followed by setState(EMPTY) shows "No data".
        if (state == State.LOADING) {
            defaultPlaceHolderVo.loadingText = text;
        } else if (state == State.EMPTY) {
            defaultPlaceHolderVo.emptyText = text;
        } else if (state == State.ERROR) {
            defaultPlaceHolderVo.errorText = text;
        }
    }

    /**
     * Accepts null; setState then skips its view updates until a vo is set again or
     * getDefaultPlaceHolderVo creates a new one.
     */
    public void setDefaultPlaceHolderVo(DefaultPlaceHolderVo defaultPlaceHolderVo) {
        this.defaultPlaceHolderVo = defaultPlaceHolderVo;
    }

    public DefaultPlaceHolderVo getDefaultPlaceHolderVo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13323, new Class[0],
                DefaultPlaceHolderVo.class);
        if (result.isSupported) {
            return (DefaultPlaceHolderVo) result.result;
        }
        // creates the vo lazily when it is missing
        setStateText(null, null);
        return defaultPlaceHolderVo;
    }
}
