/*
 * Shows an optional image, an optional title and at most one action button, plus a close button.
 * initView looks up the views, wires click listeners and sizes the image from a fixed width
 * dimension and a height taken from ImageDialogVo or a default; initData, which uses those views
 * and so must follow initView, binds the URL, title, button text and transparency flag, hiding any
 * element whose data is missing. Clicks report a code through callBack, and the button and close
 * button also dismiss the dialog.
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

@NBSInstrumented
@DialogDataType(name = "imageTitleButtonDialogType")
public class ImageTitleButtonDialog extends BaseDialog<ImageDialogVo> implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in initView; initData dereferences these, so they must be set before it runs.
     */
    private ZZLinearLayout mLlBackground;
    private ZZRelativeLayout mRlBackground;

    private ZZImageView mIvClose;

    private SimpleDraweeView mSdvImage;

    private ZZTextView mTvTitle;
    private ZZTextView mTvOperateOne;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_image_title_button;
    }

    @Override
    public void initData() {
        // A supporting Robust patch replaces the whole binding step.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11187, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // No params means no binding: the layout's defaults stay visible.
        if (getParams() == null) {
            return;
        }
        String title = getParams().title;
        String content = getParams().content;
        String[] button = getParams().buttonTexts;
        String images = getParams().imageUrl;
        ImageDialogVo data = getParams().data;
        // 设置图片
        if (!UtilExport.STRING.isEmpty(images, true)) {
            UIImageUtils.setImageUrlNoAutoPlay(mSdvImage, images);
        } else {
            // With no URL the image view is removed from layout rather than left empty.
            mSdvImage.setVisibility(View.GONE);
        }
        if (data != null) {
            // 如果是显示背景图,设置空背景
            if (data.isImageNeedTransparent()) {
                // Same drawable on container and image; null data or a false flag leaves both
                // unchanged.
                mRlBackground.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
                mSdvImage.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
            }
        }
        // 标题
        if (UtilExport.STRING.isEmpty(title, true)) {
            // A blank title hides the view instead of showing empty text.
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
        }
        // Null or empty texts hide the button; exactly one text sets its label; two or more leave
        // it visible with the layout's text.
        if (button == null || button.length == 0) {
            mTvOperateOne.setVisibility(View.GONE);
        } else if (1 == button.length) {
            mTvOperateOne.setText(button[0]);
        }
    }

    @Override
    public void initView(BaseDialog<ImageDialogVo> dialog, @NonNull View rootView) {
        if (PatchProxy.proxy(new Object[]{dialog, rootView}, this, changeQuickRedirect, false, 11186, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        mIvClose = rootView.findViewById(R.id.common_dialog_close_btn);
        mSdvImage = rootView.findViewById(R.id.common_dialog_top_image);
        mRlBackground = rootView.findViewById(R.id.background);
        mLlBackground = rootView.findViewById(R.id.common_dialog_linear_layout);
        mTvTitle = rootView.findViewById(R.id.common_dialog_title_text);
        mTvOperateOne = rootView.findViewById(R.id.common_dialog_operate_one_btn);
        // Listeners are set before the params check, so all three views respond even without
        // params.
        mIvClose.setOnClickListener(this);
        mSdvImage.setOnClickListener(this);
        mTvOperateOne.setOnClickListener(this);
        if (getParams() == null) {
            return;
        }
        ImageDialogVo data = getParams().data;
        // Height starts at 0 and stays there when data is null, which selects the default below.
        int height = 0;
        if (data != null) {
            height = data.getDialogHeight();
        }
        // Width always comes from the dimension resource; the data's dialogWidth is not consulted
        // here.
        int width = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_image_width);
        if (height == 0) {
            height = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_image_hight);
        }
        // 校正组件宽高
        ViewGroup.LayoutParams layoutParams = mSdvImage.getLayoutParams();
        // Without existing LayoutParams the image keeps the size from its layout.
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11188, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Tracking is skipped whenever a patch handled the click.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // The button reports 1001 and closes; the image reports 1005 but leaves the dialog open;
        // close reports 1000 and closes.
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1001);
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
