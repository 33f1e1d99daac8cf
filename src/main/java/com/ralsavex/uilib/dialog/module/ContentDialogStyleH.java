/*
 * Fills a dialog with a title, content text and up to two side-by-side buttons from getParams().
 * When only one of title and content is given, it shows that text alone in the content view,
 * centred. initView must run first: it looks up the views and registers this object as the click
 * listener for both buttons. initData then sets text and visibility. Clicks report 1001 or 1002
 * and close the dialog unless closeDialogAfterClickButton has been turned off. refreshContentText
 * replaces the content text after the dialog is shown.
 */
package com.ralsavex.uilib.dialog.module;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.CommonStyleButton;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;

/**
 * ContentDialogStyleH 左右两个操作按钮的内容弹窗
 *
 */
@NBSInstrumented
@DialogDataType(name = "HTitleContentLeftAndRightTwoBtnType")
public class ContentDialogStyleH extends BaseDialog implements View.OnClickListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * initData resets this to true, so to keep the dialog open after a button click it has to be
     * cleared after initData has run.
     */
    public boolean closeDialogAfterClickButton = true;
    public ZZTextView mTvTitle;
    public ZZTextView mTvContent;
    public CommonStyleButton mTvOperateOne;
    public CommonStyleButton mTvOperateTwo;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_content_style_h;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11127, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // With no params, every view keeps its text and visibility from the layout.
        if (getParams() == null) {
            return;
        }
        closeDialogAfterClickButton = true;
        String titleStr = getParams().title;
        Spanned titleSpan = getParams().titleSpanned;
        String contentStr = getParams().content;
        Spanned contentSpan = getParams().contentSpanned;
        String[] buttonTextStrArray = getParams().buttonTexts;
        String singleStr = null;
        Spanned singleSpan = null;
        // Single-text case: no title (plain or spanned) but some content. For example, title null
        // and content "abc" give singleStr "abc".
        if(TextUtils.isEmpty(titleStr) && TextUtils.isEmpty(titleSpan)
                && (!TextUtils.isEmpty(contentStr) || !TextUtils.isEmpty(contentSpan))) {
            //只有正文显示正文
            singleStr = contentStr;
            singleSpan = contentSpan;
        }
        // This is the mirror case, and it cannot match together with the one above. When both
        // title and content are empty, neither case applies; the normal branch then leaves the
        // title as it is and hides the content view.
        if(TextUtils.isEmpty(contentStr) && TextUtils.isEmpty(contentSpan)
                && (!TextUtils.isEmpty(titleStr) || !TextUtils.isEmpty(titleSpan))) {
            //只有标题显示标题
            singleStr = titleStr;
            singleSpan = titleSpan;
        }
        // This is reached when both title and content are set, or when both are empty. A plain
        // string takes precedence over its spanned form.
        if(TextUtils.isEmpty(singleStr) && TextUtils.isEmpty(singleSpan) ) {
            // 设置标题
            if (!UtilExport.STRING.isNullOrEmpty(titleStr, false)) {
                mTvTitle.setText(titleStr);
            } else if (titleSpan != null) {
                mTvTitle.setText(titleSpan);
            }
            // 设置正文
            if (UtilExport.STRING.isNullOrEmpty(contentStr, false) && contentSpan == null) {
                mTvContent.setVisibility(View.GONE);
            } else if (!UtilExport.STRING.isNullOrEmpty(contentStr, false)) {
                mTvContent.setText(contentStr);
            } else if (contentSpan != null) {
                mTvContent.setText(contentSpan);
            }
        }else{
            // The title is hidden in every single-text case. The text is placed only when the
            // content view has margin layout params; otherwise the content view keeps its layout
            // text.
            mTvTitle.setVisibility(View.GONE);
            if(mTvContent != null && mTvContent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
                if(!TextUtils.isEmpty(singleStr)) {
                    mTvContent.setText(singleStr);
                }else if(!TextUtils.isEmpty(singleSpan)){
                    mTvContent.setText(singleSpan);
                }
                mTvContent.setIncludeFontPadding(false);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTvContent.getLayoutParams();
                // Both margins are replaced with dialog dimensions, and the view is centred
                // horizontally. requestLayout then applies the new margins.
                layoutParams.topMargin = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_content_margin_top);
                layoutParams.bottomMargin = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_content_margin_bottom);
                mTvContent.setGravity(Gravity.CENTER_HORIZONTAL);
                mTvContent.requestLayout();
            }
        }

        //设置按钮（最多两个）
        if (buttonTextStrArray == null || buttonTextStrArray.length == 0) {
            mTvOperateOne.setVisibility(View.GONE);
            mTvOperateTwo.setVisibility(View.GONE);
            return;
        }
        // A single label goes on the second (right) button and the first is hidden. If that label
        // is empty, both buttons end up hidden.
        if (1 == buttonTextStrArray.length) {
            mTvOperateOne.setVisibility(View.GONE);
            if(!UtilExport.STRING.isNullOrEmpty(buttonTextStrArray[0],false)) {
                mTvOperateTwo.setText(buttonTextStrArray[0]);
            }else{
                mTvOperateTwo.setVisibility(View.GONE);
            }
            return;
        }
        // The three checks cover "both filled", "only first" and "only second", and at most one of
        // them matches. If both labels are empty, none runs and both buttons keep their layout
        // state.
        if (2 == buttonTextStrArray.length) {
            if(!UtilExport.STRING.isNullOrEmpty(buttonTextStrArray[0],false)
                    && !UtilExport.STRING.isNullOrEmpty(buttonTextStrArray[1],false)){
                mTvOperateOne.setText(buttonTextStrArray[0]);
                mTvOperateTwo.setText(buttonTextStrArray[1]);
            } if(!UtilExport.STRING.isNullOrEmpty(buttonTextStrArray[0],false)
                    && UtilExport.STRING.isNullOrEmpty(buttonTextStrArray[1],false)){
                mTvOperateOne.setText(buttonTextStrArray[0]);
                mTvOperateTwo.setVisibility(View.GONE);
            } if(UtilExport.STRING.isNullOrEmpty(buttonTextStrArray[0],false)
                    && !UtilExport.STRING.isNullOrEmpty(buttonTextStrArray[1],false)){
                mTvOperateTwo.setText(buttonTextStrArray[1]);
                mTvOperateOne.setVisibility(View.GONE);
            }
        } else if (2 < buttonTextStrArray.length) {
            Toast.makeText(UtilExport.APP.getApplicationContext(), "参数异常，最多只支持两个button", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initView(BaseDialog dialog, @NonNull View layout) {
        if (PatchProxy.proxy(new Object[]{dialog, layout}, this, changeQuickRedirect, false, 11126, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // initData uses mTvTitle and both buttons without null checks, so this lookup has to
        // happen before initData.
        mTvTitle = layout.findViewById(R.id.common_dialog_title_text);
        mTvContent = layout.findViewById(R.id.common_dialog_content_text);
        mTvOperateOne = layout.findViewById(R.id.common_dialog_operate_one_btn);
        mTvOperateOne.setOnClickListener(this);
        mTvOperateTwo = layout.findViewById(R.id.common_dialog_operate_two_btn);
        mTvOperateTwo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11129, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The tracking hook records the click before any callback is dispatched.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // The left button reports 1001 and the right button 1002; close only follows when the flag
        // is still true.
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1001);
            if(closeDialogAfterClickButton){
                closeDialog();
            }
        } else if (v.getId() == R.id.common_dialog_operate_two_btn) {
            callBack(1002);
            if(closeDialogAfterClickButton){
                closeDialog();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Only the text changes. If initData set the content view to GONE, the new text stays
     * invisible.
     */
    public void refreshContentText(String contentText) {
        if (PatchProxy.proxy(new Object[]{contentText}, this, changeQuickRedirect, false, 11128, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mTvContent.setText(contentText);
    }
}
