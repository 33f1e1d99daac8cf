/*
 * Provides a dialog with a title, content text and up to two text buttons, plus a close icon that
 * starts hidden; the Style subclasses reuse it with other layouts. initView binds the public view
 * fields. initData reads the title, content and button texts from getParams(). When only one of
 * title or content is given, it collapses them into a single centred text. It then picks which
 * buttons and divider stay visible from the button count and which texts are empty. onClick maps
 * the left button, right button and close icon to codes 1001, 1002 and 1000.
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
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZImageView;

/**
 * <p>
 * 弹窗样式如下:
 * <pre>
 *     +------------------------------------------+
 *     |               mTvTitle                   |
 *     |                                          |
 *     |               mTvContent                 |
 *     |                                          |
 *     |  |mTvOperateOne|  |mTvOperateTwo|        |
 *     +------------------------------------------+
 * </pre>
 * </p>
 */
@NBSInstrumented
@DialogDataType(name = "titleContentLeftAndRightTwoBtnType")
public class ContentDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Static, so a subclass declaring its own changeQuickRedirect hides this one. The PatchProxy
     * calls written in this class still read this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 标题
     */
    public ZZTextView mTvTitle;
    /**
     * 左按钮
     */
    public ZZTextView mTvOperateOne;
    /**
     * 右按钮
     */
    public ZZTextView mTvOperateTwo;
    /**
     * 内容
     */
    public ZZTextView mTvContent;
    /**
     * 点击按钮后自动关闭弹窗
     */
    public boolean closeDialogAfterClickButton = true;
    /**
     * 关闭按钮
     */
    public ZZImageView mIvClose;
    /**
     * 两个按钮的之间的那个分割线
     */
    public View mMiddleDivider;

    @Override
    public int getLayoutId() {
        return R.layout.uilib_common_dialog_layout_content;
    }

    @Override
    public void initView(BaseDialog baseDialog, @NonNull View contentView) {
        if (PatchProxy.proxy(new Object[]{baseDialog, contentView}, this, changeQuickRedirect, false, 11118,
                new Class[]{BaseDialog.class, View.class}, void.class).isSupported) {
            return;
        }
        // initData calls methods on these fields, so it depends on this method having run first.
        mTvTitle = contentView.findViewById(R.id.common_dialog_title_text);
        mTvContent = contentView.findViewById(R.id.common_dialog_content_text);
        mTvOperateOne = contentView.findViewById(R.id.common_dialog_operate_one_btn);
        mTvOperateOne.setOnClickListener(this);
        mTvOperateTwo = contentView.findViewById(R.id.common_dialog_operate_two_btn);
        mTvOperateTwo.setOnClickListener(this);
        // The close icon gets a listener but starts hidden. initData hides it again on every run,
        // so it only shows if something makes it visible after initData.
        mIvClose = contentView.findViewById(R.id.common_dialog_close_btn);
        mIvClose.setOnClickListener(this);
        // 隐藏掉
        mIvClose.setVisibility(View.GONE);
        mMiddleDivider = contentView.findViewById(R.id.common_dialog_btn_middle_divider);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11119, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (getParams() == null) {
            return;
        }
        // Both resets run on every initData call. A caller who wants the buttons to leave the
        // dialog open must clear closeDialogAfterClickButton after this method has run.
        mIvClose.setVisibility(View.GONE);
        closeDialogAfterClickButton = true;
        String title = getParams().title;
        Spanned titleSpanned = getParams().titleSpanned;
        String content = getParams().content;
        Spanned contentSpanned = getParams().contentSpanned;
        String[] buttons = getParams().buttonTexts;

        // These stay null unless exactly one of title and content carries text, counting the plain
        // and spanned forms together. They then hold that one text in both forms.
        String noTitleText = null;
        Spanned noTitleSpannedText = null;
        // For example, a null title with content "OK?" sets noTitleText to "OK?" and
        // noTitleSpannedText to contentSpanned. The branch below then hides the title view.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(titleSpanned)
                && (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(contentSpanned))) {
            noTitleText = content;
            noTitleSpannedText = contentSpanned;
        }

        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(contentSpanned)
                && (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(titleSpanned))) {
            noTitleText = title;
            noTitleSpannedText = titleSpanned;
        }

        //只有一段文字的情况，隐藏title
        if (!TextUtils.isEmpty(noTitleText) || !TextUtils.isEmpty(noTitleSpannedText)) {
            mTvTitle.setVisibility(View.GONE);
            // The single text is only placed when the content view exists and its layout params
            // carry margins. Plain text wins over spanned when both are set.
            if (mTvContent != null && mTvContent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                if (!TextUtils.isEmpty(noTitleText)) {
                    mTvContent.setText(noTitleText);
                } else if (!TextUtils.isEmpty(noTitleSpannedText)) {
                    mTvContent.setText(noTitleSpannedText);
                }
                // Without font padding, the top and bottom margins set just below decide the gap
                // around the text.
                mTvContent.setIncludeFontPadding(false);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTvContent.getLayoutParams();
                marginLayoutParams.topMargin = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_content_margin_top);
                marginLayoutParams.bottomMargin = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_content_margin_bottom);
                mTvContent.setGravity(Gravity.CENTER_HORIZONTAL);
                // The margins were changed on the existing params object. This call makes the view
                // lay out again so they take effect.
                mTvContent.requestLayout();
            }
        } else {
            // When both title and content are present, or neither is, plain strings take priority
            // over spanned ones. If neither content form is set the content view is hidden, while
            // a missing title leaves the title view as it was.
            if (!UtilExport.STRING.isNullOrEmpty(title, false)) {
                mTvTitle.setText(title);
            } else if (titleSpanned != null) {
                mTvTitle.setText(titleSpanned);
            }
            if (!UtilExport.STRING.isNullOrEmpty(content, false)) {
                mTvContent.setText(content);
            } else if (contentSpanned != null) {
                mTvContent.setText(contentSpanned);
            } else {
                mTvContent.setVisibility(View.GONE);
            }
        }

        // 按钮这里没有说先显示右侧 这种类型  直接显示左侧，如果需要则复写这部分代码
        if (buttons == null || buttons.length == 0) {
            // 说明没有按钮
            mTvOperateOne.setVisibility(View.GONE);
            mTvOperateTwo.setVisibility(View.GONE);
        } else if (1 == buttons.length) {
            // With one text, only the left button can show. It takes the bottom button background
            // and the divider is hidden; an empty text hides the left button too, leaving no
            // buttons.
            mTvOperateTwo.setVisibility(View.GONE);
            // 说明只有一个按钮
            if (!UtilExport.STRING.isNullOrEmpty(buttons[0], false)) {
                mTvOperateOne.setText(buttons[0]);
                mTvOperateOne.setBackgroundResource(R.drawable.common_dialog_bottom_button_background);
                mMiddleDivider.setVisibility(View.GONE);
            } else {
                // 说明只有一个按钮但是按钮文案为空
                mTvOperateOne.setVisibility(View.GONE);
                mMiddleDivider.setVisibility(View.GONE);
            }
        } else if (2 == buttons.length) {
            // 两个按钮，其中一个为空的话，只显示另外一个按钮
            if (!UtilExport.STRING.isNullOrEmpty(buttons[0], false)
                    && !UtilExport.STRING.isNullOrEmpty(buttons[1], false)) {
                // 两个按钮都不为空，走默认(左右两个按钮)
                mTvOperateOne.setText(buttons[0]);
                mTvOperateTwo.setText(buttons[1]);
            } else if (!UtilExport.STRING.isNullOrEmpty(buttons[0], false)
                    && UtilExport.STRING.isNullOrEmpty(buttons[1], false)) {
                // 第一个按钮不为空 第二个为空，，所以只显示第一个
                mTvOperateOne.setText(buttons[0]);
                // Whichever single button remains gets the bottom button background, and the
                // divider that sat between the pair is hidden.
                mTvOperateOne.setBackgroundResource(R.drawable.common_dialog_bottom_button_background);
                mMiddleDivider.setVisibility(View.GONE);
                mTvOperateTwo.setVisibility(View.GONE);
            } else if (UtilExport.STRING.isNullOrEmpty(buttons[0], false)
                    && !UtilExport.STRING.isNullOrEmpty(buttons[1], false)) {
                // 第一个为空 第二个是有值的
                mTvOperateTwo.setText(buttons[1]);
                mTvOperateTwo.setBackgroundResource(R.drawable.common_dialog_bottom_button_background);
                mMiddleDivider.setVisibility(View.GONE);
                mTvOperateOne.setVisibility(View.GONE);
            }
        } else {
            // Three or more texts only raise a short toast. Both buttons keep the text and
            // visibility the layout gives them.
            Toast.makeText(UtilExport.APP.getApplicationContext(),
                    "参数异常，最多只支持两个button", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Every way out of this method calls onClickEventExit to match this enter call.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11121, new Class[]{View.class},
                void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // The left button reports 1001 and the right 1002; they close the dialog only while
        // closeDialogAfterClickButton is true. The close icon reports 1000 and always closes. In
        // each case callBack runs before closeDialog.
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1001);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
        } else if (v.getId() == R.id.common_dialog_operate_two_btn) {
            callBack(1002);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
        } else if (v.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 内部刷新视图
     *
     * @param newStr 更新的内容
     */
    public void refreshContentText(String newStr) {
        if (PatchProxy.proxy(new Object[]{newStr}, this, changeQuickRedirect, false, 11120, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Only the text changes. If initData hid the content view, the new text stays hidden, and
        // mTvContent must already have been bound by initView.
        mTvContent.setText(newStr);
    }
}
