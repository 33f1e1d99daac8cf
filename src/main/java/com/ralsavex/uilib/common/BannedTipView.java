/*
 * Tip bar built in code as a FrameLayout holding a full-width TextView and an ImageView pinned to
 * the right and centred vertically. setOperationType picks the right-hand icon: a close icon for
 * type 1, an arrow for type 2, or none for type 0. It also rebuilds the text's margins, so the
 * text leaves 33dp for a visible icon and otherwise uses even 12dp side margins. Taps on the icon
 * go to the IBannedOperationListener if one is set, and setBannedTipSpan makes clickable spans in
 * the text respond to taps.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * 类BannedTipView的功能说明：       禁言提示view
 */
@NBSInstrumented
@Deprecated
public class BannedTipView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 整个view水平内边距
     */
    public static final int sideMargin = UtilExport.MATH.dp2px(12.0F);
    /**
     * 整个view垂直内边距
     */
    public static final int verticalMargin = UtilExport.MATH.dp2px(9.0F);
    /**
     * 需要给右侧箭头或close图片留出位置的内边距
     */
    public static final int endMargin = UtilExport.MATH.dp2px(33.0F);


    /**
     * 禁言提示文字
     */
    public TextView tipText;

    /**
     * 右侧箭头或close图片
     */
    public ImageView arrowImage;

    /**
     * 设置禁言tip右侧操作类型
     */
    public int operationType;

    public class Operation {
    }


    public BannedTipView(@NonNull Context context) {

        this(context, null);
    }

    public BannedTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannedTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UtilExport.MATH.dp2px(14.0F);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setBackgroundColor(UtilExport.APP.getColorById(R.color.colorViewBgBanned));
        //设置banned文案
        tipText = new TextView(getContext());
        // The text is added before the image, so in this FrameLayout the image is drawn above it
        // and gets taps first where the two overlap.
        addView(tipText);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // These first margins assume an icon on the right; setOperationType(0) at the end of
        // initView replaces them.
        layoutParams.setMargins(sideMargin, verticalMargin, endMargin, verticalMargin);
        tipText.setLayoutParams(layoutParams);
        tipText.setIncludeFontPadding(false);
        tipText.setTextColor(UtilExport.APP.getColorById(R.color.colorTextBanned));
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tipText.setGravity(Gravity.START);
        //设置右侧箭头或close按钮
        arrowImage = new ImageView(getContext());
        addView(arrowImage);
        // The 12dp padding on each side makes the icon's bounds, and so its tappable area, larger
        // than the drawable.
        arrowImage.setPadding(sideMargin, 0, sideMargin, 0);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        arrowImage.setLayoutParams(layoutParams1);
        // Only the image has this listener, so onClick receives taps on the icon and not on the
        // text.
        arrowImage.setOnClickListener(this);
        // Starts as type 0, with symmetric margins and the icon hidden.
        setOperationType(0);
    }

    /**
     * Null until setBannedOperationListener is called; until then onClick does nothing beyond
     * tracking.
     */
    public IBannedOperationListener operationListener;

    @Override
    public void onClick(View v) {
        // Every return path below calls onClickEventExit, so the instrumentation's enter and exit
        // calls stay paired.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10491, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The click is reported to auto-tracking before the listener runs.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (v.getId() == arrowImage.getId()) {
            if (operationListener != null) {
                operationListener.onOperationClick();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    public void setBannedOperationListener(IBannedOperationListener operationListener) {
        this.operationListener = operationListener;
    }


    public void setBannedTipSpan(SpannableString spannableString) {
        if (PatchProxy.proxy(new Object[]{spannableString}, this, changeQuickRedirect, false, 10485, new Class[]{SpannableString.class}, Void.TYPE).isSupported) {
            return;
        }
        tipText.setText(spannableString);
        tipText.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod lets ClickableSpans in the text receive taps, and the transparent
        // highlight keeps a pressed link from being shaded.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置禁言栏的右侧操作状态，默认0
     *
     * @param operationType 0，纯文字，右侧无操作；
     *                      1，最右侧显示关闭按钮；
     *                      2，最右侧显示向右箭头
     */
    public void setOperationType(int operationType) {
        if (PatchProxy.proxy(new Object[]{new Integer(operationType)}, this, changeQuickRedirect, false, 10486, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.operationType = operationType;
        // Margins and the icon are rebuilt at once, so the type can be changed at any time after
        // construction.
        setOperationContent();
    }

    /**
     * 根据类型确定右侧图标和边距
     */
    private void setOperationContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Drawable drawable;
        // Fresh params are built on each call, starting with zero margins; a type that matches no
        // case keeps those zero margins and leaves the icon's drawable and visibility as they
        // were.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        switch (operationType) {
            case 0:
                //no operation out of text, layout two sides with the same margin
                layoutParams.setMargins(sideMargin, verticalMargin, sideMargin, verticalMargin);
                // Type 0 applies these params to the text here, and every type applies them to
                // the text again after the switch.
                tipText.setLayoutParams(layoutParams);
                // GONE removes the icon from layout and from touch, so its click listener cannot
                // fire.
                arrowImage.setVisibility(GONE);
                break;
            case 1:
                // close button on the right
                layoutParams.setMargins(sideMargin, verticalMargin, endMargin, verticalMargin);

                // Types 1 and 2 share the 33dp right margin and differ only in this drawable; in
                // both, the icon is shown and can be tapped.
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_bannedtip_close);
                arrowImage.setImageDrawable(drawable);
                arrowImage.setVisibility(VISIBLE);
                break;
            case 2:
                // arrow on the right
                layoutParams.setMargins(sideMargin, verticalMargin, endMargin, verticalMargin);
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_bannedtip_arrow);
                arrowImage.setImageDrawable(drawable);
                arrowImage.setVisibility(VISIBLE);
                break;
        }
        // The params built for the text are assigned to the text for every type, including one
        // that matches no case.
        tipText.setLayoutParams(layoutParams);
    }


    /**
     * 监听禁言区域事件（点击关闭／详情）
     */
    public interface IBannedOperationListener {
        /**
         * 禁言栏右侧图标点击事件
         */
        void onOperationClick();
    }
}
