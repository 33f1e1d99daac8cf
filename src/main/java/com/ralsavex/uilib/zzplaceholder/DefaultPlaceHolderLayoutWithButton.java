/*
 * Extends the default placeholder with a button whose clicks reach the callback only when it
 * implements PlaceHolderCallbackWithButton, which receives the button and the current state.
 * bindViews and setState first run the parent's versions, then add the button lookup and the
 * button label. The label is set for the empty and error states; loading leaves it as it was.
 */
package com.ralsavex.uilib.zzplaceholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 默认占位页面 有按钮可点击 按钮文字自己设
 */
public class DefaultPlaceHolderLayoutWithButton extends DefaultPlaceHolderLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Button button;

    public DefaultPlaceHolderLayoutWithButton(@NonNull Context context) {
        super(context);
    }

    public DefaultPlaceHolderLayoutWithButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultPlaceHolderLayoutWithButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout must hold a view with id button in addition to the ids the parent looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_place_holder_default_with_button;
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13326, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // The parent binds the image and text first; without this call those fields would stay
        // null when setState uses them.
        super.bindViews(view);
        button = view.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13330,
                        new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Plain callbacks get no button events; unlike the image and text clicks, this
                // path does not consult isClickEnabled.
                if (callback instanceof PlaceHolderCallbackWithButton) {
                    ((PlaceHolderCallbackWithButton) callback).onButtonAction(button, currentState);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setState(State state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 13327,
                new Class[]{State.class}, void.class).isSupported) {
            return;
        }
        // The parent updates the image, text and background first; this override only adds the
        // button label afterwards.
        super.setState(state);
        switch (state) {
            case LOADING:
                break;
            case EMPTY:
                // In the empty state the button shows the vo's loadingButtonText, whose default
                // comes from PlaceHolderConfig.defaultEmptyText.
                if (viewInitialized) {
                    button.setText(defaultPlaceHolderVo.loadingButtonText);
                }
                break;
            case ERROR:
                if (viewInitialized) {
                    button.setText(defaultPlaceHolderVo.errorButtonText);
                }
                break;
            default:
                break;
        }
    }
}
