/*
 * Builds a dialog, registered under the "imageTitleButtonDialogTypeNoHigh" data type, that shows
 * an optional top image, an optional title and one action button. initView finds the views, makes
 * this class their click listener and sizes the image from the dialog data. initData then fills
 * the image, title and button from getParams(), using the fields initView set, so it must run
 * after initView. onClick turns a tap into a callback code and closes the dialog for the button
 * and the close icon, but not for the image. Each method first hands its call to PatchProxy and
 * returns at once when the proxy reports it as handled.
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
@DialogDataType(name = "imageTitleButtonDialogTypeNoHigh")
public class ImageTitleButtonDialogB extends BaseDialog<ImageDialogVo> implements View.OnClickListener {
    /**
     * Static redirect handle that every PatchProxy.proxy call in this class receives.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ZZImageView mIvClose;
    private SimpleDraweeView mSdvImage;
    private ZZTextView mTvTitle;
    private ZZTextView mTvOperateOne;
    private ZZRelativeLayout mRlBackground;
    private ZZLinearLayout mLlBackground;

    /**
     * 返回资源文件
     *
     * @return 返回layout
     */
    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_image_title_button2;
    }

    /**
     * 初始化所有试图
     *
     * @param popupWindow 当类型
     * @param view        当前view
     */
    @Override
    public void initView(BaseDialog<ImageDialogVo> popupWindow, @NonNull View view) {
        // A supported result means the proxy took the call, so none of the lookups below run.
        if (PatchProxy.proxy(new Object[]{popupWindow, view}, this, changeQuickRedirect, false, 11189, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Listeners are attached before the params check, so taps still reach onClick when the
        // dialog has no params.
        mIvClose = view.findViewById(R.id.common_dialog_close_btn);
        mIvClose.setOnClickListener(this);
        mSdvImage = view.findViewById(R.id.common_dialog_top_image);
        mSdvImage.setOnClickListener(this);
        mRlBackground = view.findViewById(R.id.background);
        mLlBackground = view.findViewById(R.id.common_dialog_linear_layout);
        mTvTitle = view.findViewById(R.id.common_dialog_title_text);
        mTvOperateOne = view.findViewById(R.id.common_dialog_operate_one_btn);
        mTvOperateOne.setOnClickListener(this);
        if (getParams() == null) {
            return;
        }

        final ImageDialogVo vo = getParams().data;
        // The height comes from the data when it is present and nonzero: a null vo or a height of
        // 0 falls back to the common_dialog_image_hight dimension, while a height of 300 is used
        // as is. The width always comes from the dimension, truncated by the int cast.
        int imageHight = 0;
        if (vo != null) {
            imageHight = vo.getDialogHeight();
        }

        int imageWidth = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_image_width);
        if (imageHight == 0) {
            imageHight = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_image_hight);
        }

        ViewGroup.LayoutParams layoutParams = mSdvImage.getLayoutParams();
        // The existing params object is changed in place; with no params the layout's own size
        // stays.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no params nothing is bound, and the views keep what the layout defines.
        if (getParams() == null) {
            return;
        }

        String topTitle = getParams().title;
        String operativeText = getParams().content;
        String[] buttonTxts = getParams().buttonTexts;
        String imgUrl = getParams().imageUrl;
        final ImageDialogVo vo = getParams().data;

        // A URL that counts as empty hides the image with GONE, so it takes no space.
        if (!UtilExport.STRING.isEmpty(imgUrl, true)) {
            UIImageUtils.setImageUrlNoAutoPlay(mSdvImage, imgUrl);
        } else {
            mSdvImage.setVisibility(View.GONE);
        }

        // Both the container and the image take the rounded, background-free drawable; with a null
        // vo the backgrounds stay as laid out.
        if (vo != null && vo.isImageNeedTransparent()) {
            mRlBackground.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
            mSdvImage.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
        }

        if (UtilExport.STRING.isEmpty(topTitle, true)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(topTitle);
        }

        // A null or empty array hides the button; only exactly one text sets its label.
        if (buttonTxts != null && buttonTxts.length != 0) {
            if (1 == buttonTxts.length) {
                mTvOperateOne.setText(buttonTxts[0]);
            } else {
                // other button counts are ignored by this style
            }
        } else {
            mTvOperateOne.setVisibility(View.GONE);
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
        // Every return path calls onClickEventExit, so it stays paired with the enter call above.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11191, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Tracking runs before dispatch, so it also records taps on views that match no branch.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1001);
            closeDialog();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Tapping the image reports 1005 and leaves the dialog open, unlike the button (1001) and
        // the close icon (1000).
        if (v.getId() == R.id.common_dialog_top_image) {
            callBack(1005);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (v.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
