/*
 * FrameLayout that shows a centered loading layout with optional prompt text. The XML constructors
 * read the text and a text appearance resource. onFinishInflate, which the framework invokes after
 * XML inflation, inflates layout_load_view once, adds it centered, applies the appearance and
 * passes the text through setLoadingText. Until then setLoadingText only stores the text. An
 * instance built with the Context-only constructor and never inflated from XML therefore never
 * shows the layout.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralbenor.platformsdk.R;

public class BaseLoadingView extends FrameLayout {
    public View loadingView;
    public TextView promptView;

    /**
     * Pending prompt text, taken from attributes or from an early setLoadingText call and applied
     * in onFinishInflate.
     */
    public String text;

    /**
     * -1 means no appearance attribute was given.
     */
    public int appearanceRes;

    public final void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseLoadingView);
        text = typedArray.getString(R.styleable.BaseLoadingView_text);
        appearanceRes = typedArray.getResourceId(R.styleable.BaseLoadingView_appearance, -1);
        typedArray.recycle();
    }

    public BaseLoadingView(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The guard stops a second call from adding another copy of the layout.
        if (loadingView == null) {
            // With a null parent, the root's own layout params are dropped, so explicit
            // WRAP_CONTENT params, centered in the frame, are supplied when adding it.
            loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_view, null);
            FrameLayout.LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;

            ProgressBar progressBar = loadingView.findViewById(R.id.shapeLoadingView);
            promptView = (TextView) loadingView.findViewById(R.id.promptTV);
            addView(loadingView, layoutParams);
        }

        if (appearanceRes != -1) {
            promptView.setTextAppearance(getContext(), appearanceRes);
        }

        // Runs after promptView is assigned, so the text is applied to the prompt.
        setLoadingText(text);
    }

    public void setLoadingText(CharSequence text) {
        // Without the inflated layout, keep the text for onFinishInflate.
        if (promptView == null) {
            // null stays null; any other CharSequence is flattened to a String, which drops spans.
            this.text = text == null ? null : text.toString();
            return;
        }
        // TextUtils.isEmpty treats null and zero-length text alike, so both hide the prompt with
        // GONE.
        if (TextUtils.isEmpty(text)) {
            promptView.setVisibility(GONE);
        } else {
            promptView.setVisibility(VISIBLE);
        }
        promptView.setText(text);
    }

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        parseAttributes(context, attrs);
    }

    public BaseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

}
