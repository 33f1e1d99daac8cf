/*
 * Builds a dialog with an optional top image, an optional title, left and right action buttons and
 * a close icon. After the framework inflates the layout named by getLayoutId, initView looks up
 * the views, attaches click handling and sets the image size. initData then writes the image,
 * background, title and button labels from getParams(), so it needs the fields initView assigned.
 * onClick maps each tapped view to a numeric callBack code and dismisses the dialog except when
 * the image is tapped.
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
import com.ralsavex.uilib.dialog.config.DialogConfig;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.util.UIImageUtils;

/**
 * 有图片、标题及左右双按钮的弹窗
 */
@NBSInstrumented
@DialogDataType(name = "imageTitleLeftAndRightTwoBtnTypeNoHighDialogType")
public class ImageTitleButtonDialogStyleD2 extends BaseDialog<ImageDialogVo> implements View.OnClickListener {
    /**
     * Hook consulted by every PatchProxy.proxy check in this class; a supported result means a
     * Robust patch handled the call, so the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 关闭按钮
     */
    private ZZImageView mIvClose;
    /**
     * 图片
     */
    private SimpleDraweeView mSdvImage;
    /**
     * 图片背景
     */
    private ZZRelativeLayout mRlBackground;
    /**
     * 视图背景
     */
    private ZZLinearLayout mLlBackground;
    /**
     * 标题
     */
    private ZZTextView mTvTitle;

    /**
     * 左侧操作按钮
     */
    private ZZTextView mTvOperateOne;

    /**
     * 右侧操作按钮
     */
    private ZZTextView mTvOperateTwo;

    @Override
    public int getLayoutId() {
        // Every id that initView looks up must exist in this layout; a missing one gives null from
        // findViewById and a NullPointerException when its listener is set.
        return R.layout.common_dialog_layout_image_title_button_d2;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11202, new Class[0], Void.TYPE).isSupported
                || getParams() == null) {
            return;
        }
        String title = getParams().title;
        String content = getParams().content;
        String[] buttonTexts = getParams().buttonTexts;
        String imageUrl = getParams().imageUrl;
        ImageDialogVo data = getParams().data;
        // 图片
        if (!UtilExport.STRING.isEmpty(imageUrl, true)) {
            UIImageUtils.setImageUrlNoAutoPlay(mSdvImage, imageUrl);
        } else {
            mSdvImage.setVisibility(View.GONE);
        }

        // 使用透明的背景（不设置背景，默认就是透明）
        if (data != null && data.isImageNeedTransparent()) {
            mRlBackground.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
            mSdvImage.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
        }

        // 标题
        if (UtilExport.STRING.isEmpty(title, true)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
        }

        // Null or empty texts hide both buttons; a two-element array fills left then right, so
        // {"Later", "Go"} shows Later on the left.
        if (buttonTexts == null || buttonTexts.length == 0) {
            mTvOperateOne.setVisibility(View.GONE);
            mTvOperateTwo.setVisibility(View.GONE);
        } else if (2 == buttonTexts.length) {
            mTvOperateOne.setText(buttonTexts[0]);
            mTvOperateTwo.setText(buttonTexts[1]);
        } else if (DialogConfig.getSingleTextStandard() == buttonTexts.length) { // 1个按钮达到标准
        } else { // 1个按钮未达标
        }

    }

    /**
     * Click handling goes only to the close icon, the image and the two buttons; the title and
     * background views get no listener.
     */
    @Override
    public void initView(BaseDialog<ImageDialogVo> baseDialog, @NonNull View inflate) {
        if (PatchProxy.proxy(new Object[]{baseDialog, inflate}, this, changeQuickRedirect, false, 11201, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        mIvClose = inflate.findViewById(R.id.common_dialog_close_btn);
        mIvClose.setOnClickListener(this);
        mSdvImage = inflate.findViewById(R.id.common_dialog_top_image);
        mSdvImage.setOnClickListener(this);
        mRlBackground = inflate.findViewById(R.id.background);
        mLlBackground = inflate.findViewById(R.id.common_dialog_linear_layout);
        mTvTitle = inflate.findViewById(R.id.common_dialog_title_text);
        mTvOperateOne = inflate.findViewById(R.id.common_dialog_operate_one_btn);
        mTvOperateOne.setOnClickListener(this);
        mTvOperateTwo = inflate.findViewById(R.id.common_dialog_operate_two_btn);
        mTvOperateTwo.setOnClickListener(this);
        if (getParams() == null) {
            return;
        }
        ImageDialogVo data = getParams().data;
        // With null data or a reported height of 0, the default dimension resource is used; width
        // is always taken from its own resource, whatever data holds.
        int imageHeight = data != null ? data.getDialogHeight() : 0;
        int imageWidth = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_image_width);
        if (imageHeight == 0) {
            imageHeight = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_image_hight);
        }
        ViewGroup.LayoutParams layoutParams = mSdvImage.getLayoutParams();
        // Mutates the params the view already carries; when there are none, the layout's own size
        // is kept.
        if (layoutParams != null) {
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
        }
    }

    @Override
    public void onClick(View v) {
        // Every exit path must call onClickEventExit after this, including the early return for a
        // patched call.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11203, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Codes: 1001 left and 1002 right, both closing; 1005 for the image, which keeps the
        // dialog open; 1000 for the close icon, which closes. Other views are only tracked.
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1001);
            closeDialog();
        } else if (v.getId() == R.id.common_dialog_operate_two_btn) {
            callBack(1002);
            closeDialog();
        } else if (v.getId() == R.id.common_dialog_top_image) {
            callBack(1005);
        } else if (v.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
