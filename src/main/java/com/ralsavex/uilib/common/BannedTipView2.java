/*
 * Tip bar built in code as a horizontal LinearLayout of three TextViews: a tag on the left, the
 * main content taking the leftover width, and an action on the right. Only styling and layout are
 * set here; no text is set, and the three views are exposed as public fields.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * 禁言栏UI
 */
public class BannedTipView2 extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView tagView;
    public TextView contentView;
    public TextView actionView;

    public BannedTipView2(@NonNull Context context) {
        this(context, null);
    }

    public BannedTipView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannedTipView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10493, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(HORIZONTAL);
        setBackgroundColor(UtilExport.APP.getColorById(R.color.colorViewBgBanned));
        int vPadding = UtilExport.MATH.dp2px(13.0F);
        int hPadding = UtilExport.MATH.dp2px(16.0F);
        setPadding(hPadding, vPadding, hPadding, vPadding);
        tagView = new TextView(getContext());
        tagView.setBackgroundResource(R.drawable.bg_label_banned_tip_view);
        tagView.setIncludeFontPadding(false);
        tagView.setTextColor(UtilExport.APP.getColorById(R.color.colorTextBanned2));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tagView.setPadding(UtilExport.MATH.dp2px(5.0F), 0, UtilExport.MATH.dp2px(5.0F), 0);
        LayoutParams tagLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tagLayoutParams.rightMargin = UtilExport.MATH.dp2px(6.0F);
        // In a horizontal row, CENTER gravity centres the tag vertically against the content,
        // which can be taller when it wraps.
        tagLayoutParams.gravity = Gravity.CENTER;
        addView(tagView, tagLayoutParams);

        contentView = new TextView(getContext());
        contentView.setIncludeFontPadding(false);
        contentView.setTextColor(UtilExport.APP.getColorById(R.color.colorTextBanned));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Adds 6dp of extra space between wrapped lines and keeps the normal 1.0 line-height
        // multiplier.
        contentView.setLineSpacing(UtilExport.MATH.dp2px(6.0F), 1.0f);
        LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 gives the content the width left after the tag and the action, which pushes the
        // action to the right edge.
        contentLayoutParams.weight = 1.0f;
        addView(contentView, contentLayoutParams);

        actionView = new TextView(getContext());
        actionView.setIncludeFontPadding(false);
        actionView.setTextColor(UtilExport.APP.getColorById(R.color.colorTextBanned2));
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Sets the gap between the action text and any compound drawable it is given.
        actionView.setCompoundDrawablePadding(UtilExport.MATH.dp2px(6.0F));
        actionView.setGravity(Gravity.CENTER_VERTICAL);
        // Full row height with vertical centre gravity keeps the action's text centred when the
        // content wraps to several lines.
        LayoutParams actionLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        actionLayoutParams.leftMargin = UtilExport.MATH.dp2px(12.0F);
        addView(actionView, actionLayoutParams);
    }
}
