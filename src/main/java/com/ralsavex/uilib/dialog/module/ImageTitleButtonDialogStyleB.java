/*
 * Builds a two-button dialog, registered under the
 * "imageTitleLeftAndRightTwoBtnTypeRightHighDialogType" data type, with an optional top image and
 * an optional title on the common_dialog_layout_image_title_button_b layout. initView finds the
 * close icon, image, title and both buttons, makes this class their click listener and sizes the
 * image from the dialog data. initData reads those fields, so it must run after initView. It loads
 * the image, applies the transparent style, and fills or hides the title and buttons from
 * getParams(). onClick turns a tap into a callback code and closes the dialog for either button or
 * the close icon, but keeps it open for the image.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.util.UIImageUtils;

/**
 * 图片标题按钮，图片不一定有
 *
 */
@NBSInstrumented
@DialogDataType(name = "imageTitleLeftAndRightTwoBtnTypeRightHighDialogType")
public class ImageTitleButtonDialogStyleB extends BaseDialog<ImageDialogVo> implements View.OnClickListener {
    /**
     * Static redirect handle passed, with a per-method number, into every PatchProxy.proxy call
     * here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ZZImageView mIvClose;
    private SimpleDraweeView mSdvImage;
    private ZZTextView mTvTitle;
    private ZZTextView mTvOperateOne;
    private ZZTextView mTvOperateTwo;
    private ZZRelativeLayout mRlBackground;
    private ZZLinearLayout mLlBackground;

    /**
     * 返回资源文件
     *
     * @return 返回layout
     */
    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_image_title_button_b;
    }

    /**
     * 初始化所有试图
     *
     * @param popupWindow 当类型
     * @param view        当前view
     */
    @Override
    public void initView(BaseDialog<ImageDialogVo> popupWindow, @NonNull View view) {
        // When the proxy reports the call as supported, the lookups and sizing below are skipped.
        if (PatchProxy.proxy(new Object[]{popupWindow, view}, this, changeQuickRedirect, false, 11192, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        mIvClose = view.findViewById(R.id.common_dialog_close_btn);
        mIvClose.setOnClickListener(this);
        mSdvImage = view.findViewById(R.id.common_dialog_top_image);
        mSdvImage.setOnClickListener(this);
        mRlBackground = view.findViewById(R.id.background);
        mLlBackground = view.findViewById(R.id.common_dialog_linear_layout);
        mTvTitle = view.findViewById(R.id.common_dialog_title_text);
        mTvOperateOne = view.findViewById(R.id.common_dialog_operate_one_btn);
        mTvOperateOne.setOnClickListener(this);
        // The second button shares this listener; onClick tells the two apart by view ID.
        mTvOperateTwo = view.findViewById(R.id.common_dialog_operate_two_btn);
        mTvOperateTwo.setOnClickListener(this);
        // Params are checked only after the lookups, so a dialog without params still has working
        // listeners.
        if (getParams() == null) {
            return;
        }

        final ImageDialogVo vo = getParams().data;
        // Worked case: a vo height of 0 is replaced by the common_dialog_image_hight dimension,
        // while a height of 240 makes the image 240 tall. The width never comes from the data.
        int imageHight = 0;
        if (vo != null) {
            imageHight = vo.getDialogHeight();
        }

        int imageWidth = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_image_width);
        if (imageHight == 0) {
            imageHight = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_image_hight);
        }

        ViewGroup.LayoutParams layoutParams = mSdvImage.getLayoutParams();
        // The size is written into the existing params object; if there are no params, the
        // layout's size is kept.
        if (layoutParams != null) {
            layoutParams.width = imageWidth;
            layoutParams.height = imageHight;
        }

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11193, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without params nothing is bound and the layout defaults stay visible.
        if (getParams() == null) {
            return;
        }

        String topTitle = getParams().title;
        String operativeText = getParams().content;
        String[] buttonTxts = getParams().buttonTexts;
        String imgUrl = getParams().imageUrl;
        final ImageDialogVo vo = getParams().data;

        // The image loads through UIImageUtils without auto-play; a URL that counts as empty hides
        // the image with GONE.
        if (!UtilExport.STRING.isEmpty(imgUrl, true)) {
            UIImageUtils.setImageUrlNoAutoPlay(mSdvImage, imgUrl);
        } else {
            mSdvImage.setVisibility(View.GONE);
        }

        // Only an explicit transparent flag swaps both backgrounds to the rounded, background-free
        // drawable.
        if (vo != null && vo.isImageNeedTransparent()) {
            mRlBackground.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
            mSdvImage.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
        }

        if (UtilExport.STRING.isEmpty(topTitle, true)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(topTitle);
        }

        // Exactly two texts fill the buttons in order, buttonTxts[0] to the first and
        // buttonTxts[1] to the second; a null or empty array hides both.
        if (buttonTxts != null && buttonTxts.length != 0) {
            if (2 == buttonTxts.length) {
                mTvOperateOne.setText(buttonTxts[0]);
                mTvOperateTwo.setText(buttonTxts[1]);
            } else if (1 == buttonTxts.length) {
                // a single button text is ignored by this style
            } else {
                // other button counts are ignored by this style
            }
        } else {
            mTvOperateOne.setVisibility(View.GONE);
            mTvOperateTwo.setVisibility(View.GONE);
        }

    }

    /**
     * 按钮点击事件
     *
     * @param v 当前view
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Each return path calls onClickEventExit, so it stays paired with the enter call.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11194, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Tracking runs before the ID checks, so every tapped view is recorded.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // The first button reports 1001 and the second 1002, each before closeDialog, so the
        // callback runs while the dialog is still open.
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1001);
            closeDialog();
            NBSActionInstrumentation.onClickEventExit();
            return;
        } else if (v.getId() == R.id.common_dialog_operate_two_btn) {
            callBack(1002);
            closeDialog();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // The image reports 1005 and leaves the dialog open.
        if (v.getId() == R.id.common_dialog_top_image) {
            callBack(1005);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // The close icon reports 1000 and then dismisses.
        if (v.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // A view that matches no ID still ends the click with this exit call.
        NBSActionInstrumentation.onClickEventExit();
    }
}
