/*
 * Shows a dialog with an optional top image, title, content text and up to two buttons, all read
 * from the dialog params. initView binds the views and click listeners. initData hides each part
 * whose data is blank and lays out zero, one or two buttons. onClick reports a code per view
 * through callBack: 1001 and 1002 for the buttons, 1000 for the close icon, 1005 for the image.
 * Each button click also closes the dialog while closeDialogAfterClickButton is true.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.common.ZZView;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.util.UIImageUtils;

import java.util.Objects;

/**
 * 带顶部图片头图的Dialog
 *
 */
@DialogDataType(name = "topImageTitleContentLeftAndRightTwoBtnType")
public class ImageContentDialog extends BaseDialog implements View.OnClickListener {
    private ZZTextView mTvTitle;
    private ZZTextView mTvContent;
    private SimpleDraweeView mSdvImage;
    private ZZTextView mTvOperateOne;
    private ZZTextView mTvOperateTwo;
    /**
     * Bound and given a click listener, but hidden here, and nothing in this class makes it
     * visible.
     */
    @Keep
    private ZZImageView mIvClose;
    /**
     * Separates the two buttons and is hidden when only one button is shown.
     */
    private ZZView mMiddleDivider;
    /**
     * 点击按钮后是否关闭弹窗
     */
    public boolean closeDialogAfterClickButton;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_image_content;
    }

    @Override
    public void initView(BaseDialog dialog, @NonNull View rootView) {
        mSdvImage = rootView.findViewById(R.id.common_dialog_top_image);
        mSdvImage.setOnClickListener(this);
        mTvTitle = rootView.findViewById(R.id.common_dialog_title_text);
        mTvContent = rootView.findViewById(R.id.common_dialog_content_text);
        mTvOperateOne = rootView.findViewById(R.id.common_dialog_operate_one_btn);
        mTvOperateOne.setOnClickListener(this);
        mTvOperateTwo = rootView.findViewById(R.id.common_dialog_operate_two_btn);
        mTvOperateTwo.setOnClickListener(this);
        mIvClose = rootView.findViewById(R.id.common_dialog_close_btn);
        mIvClose.setOnClickListener(this);
        mIvClose.setVisibility(View.GONE);
        mMiddleDivider = rootView.findViewById(R.id.common_dialog_btn_middle_divider);
    }

    /**
     * Returns early when params are null, so the views keep their layout defaults. Blank strings
     * are checked with UtilExport.STRING.isEmpty(..., true) before being shown.
     */
    @Override
    public void initData() {
        if (getParams() == null) {
            return;
        }

        Objects.requireNonNull(getParams());
        // Reset to true on every initData, so a caller wanting buttons that stay open must clear
        // the flag after initData runs.
        closeDialogAfterClickButton = true;
        String title = getParams().title;
        String content = getParams().content;
        String[] buttons = getParams().buttonTexts;
        Objects.requireNonNull(getParams());
        String topImage = getParams().imageUrl;
        Objects.requireNonNull(getParams());

        if (!UtilExport.STRING.isEmpty(topImage, true)) {
            UIImageUtils.setImageUrlNoAutoPlay(mSdvImage, topImage);
        } else {
            mSdvImage.setVisibility(View.GONE);
        }

        if (UtilExport.STRING.isEmpty(title, true)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
        }

        if (UtilExport.STRING.isEmpty(content, true)) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setText(content);
        }

        // No buttons hides both. One button hides the second and the divider and takes the
        // single-button background. Two set both texts. An array longer than two matches no
        // branch, so both buttons keep their layout text.
        if (buttons == null || buttons.length == 0) {
            mTvOperateOne.setVisibility(View.GONE);
            mTvOperateTwo.setVisibility(View.GONE);
        } else if (1 == buttons.length) {
            mTvOperateTwo.setVisibility(View.GONE);
            mTvOperateOne.setText(buttons[0]);
            mTvOperateOne.setBackgroundResource(R.drawable.common_dialog_bottom_button_background);
            mMiddleDivider.setVisibility(View.GONE);
        } else if (2 == buttons.length) {
            mTvOperateOne.setText(buttons[0]);
            mTvOperateTwo.setText(buttons[1]);
        }
    }

    @Override
    public void onClick(View view) {
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        // The close icon always closes after reporting 1000. A tap on the top image only reports
        // 1005 and leaves the dialog open.
        if (view.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1001);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
        } else if (view.getId() == R.id.common_dialog_operate_two_btn) {
            callBack(1002);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
        } else if (view.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
        } else if (view.getId() == R.id.common_dialog_top_image) {
            callBack(1005);
        }
    }
}
