/*
 * Shows a single tappable image with a close button, sized from the dialog params. initView finds
 * the views, attaches listeners and resizes the image and its background from ImageDialogVo,
 * falling back to defaults when a size is zero; initData then loads the image URL and may make
 * both backgrounds transparent, using the views initView stored, so it must run after initView.
 * Tapping the image or the close button reports a code through callBack and always closes the
 * dialog.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.util.UIImageUtils;

@NBSInstrumented
@DialogDataType(name = "imageDialogType")
public class ImageDialog extends BaseDialog<ImageDialog.ImageDialogVo> implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These three views are assigned in initView and stay null until it has run.
     */
    private ZZImageView mIvClose;

    private SimpleDraweeView mSdvImage;

    private ZZRelativeLayout mRlBackground;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_image;
    }

    @Override
    public void initData() {
        // If a Robust patch takes this call, none of the binding below happens.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11184, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Without params nothing is bound, so the layout's own image and backgrounds remain.
        if (getParams() == null) {
            return;
        }
        String images = getParams().imageUrl;
        ImageDialogVo data = getParams().data;
        // A blank URL leaves the image view visible with whatever the layout shows; it is not
        // hidden.
        if (!UtilExport.STRING.isEmpty(images, true)) {
            UIImageUtils.setImageUrl(mSdvImage, images);
        }
        if (data != null) {
            // 如果是显示背景图,设置空背景
            if (data.isImageNeedTransparent()) {
                // Container and image get the same drawable; with null data or the flag false, the
                // layout's backgrounds stay.
                mRlBackground.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
                mSdvImage.setBackgroundResource(R.drawable.common_dialog_no_bg_with_rounded_rectangle);
            }
        }
    }

    @Override
    public void initView(BaseDialog<ImageDialogVo> dialog, @NonNull View rootView) {
        if (PatchProxy.proxy(new Object[]{dialog, rootView}, this, changeQuickRedirect, false, 11183, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        mIvClose = rootView.findViewById(R.id.common_dialog_close_btn);
        mSdvImage = rootView.findViewById(R.id.common_dialog_top_image);
        mRlBackground = rootView.findViewById(R.id.common_dialog_background);
        // Listeners are attached before the params check, so the close button and image respond
        // even when no params were supplied.
        mIvClose.setOnClickListener(this);
        mSdvImage.setOnClickListener(this);
        if (getParams() == null) {
            return;
        }
        ImageDialogVo data = getParams().data;
        // Zero means unset: a 0 from the data, or null data, falls back to the defaults below.
        int width = 0;
        int height = 0;
        if (data != null) {
            width = data.getDialogWidth();
            height = data.getDialogHeight();
        }
        if (width == 0) {
            width = (int) UtilExport.APP.getDimension(R.dimen.common_dialog_root_width);
        }
        if (height == 0) {
            // Default image height is dp2px(370).
            height = UtilExport.MATH.dp2px(370);
        }
        // 校正组件宽高
        ViewGroup.LayoutParams layoutParams = mSdvImage.getLayoutParams();
        // Sizes go into the view's existing LayoutParams; if it has none, the view keeps the size
        // its layout defines.
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        // The background is dp2px(72) taller than the image with the same width, e.g. a data
        // height of 600 gives 600 + dp2px(72).
        int backgroundHeight = height + UtilExport.MATH.dp2px(72);
        layoutParams = mRlBackground.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = backgroundHeight;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11185, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Tracking runs only when no patch handled the click.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Both recognised views close the dialog after reporting (image 1005, close 1000); any
        // other id reports nothing.
        if (v.getId() == R.id.common_dialog_top_image) {
            callBack(1005);
            closeDialog();
        } else if (v.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sizing and background options carried in the params' data for this dialog; a zero width or
     * height means use the default.
     */
    public static class ImageDialogVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Keep
        private int dialogWidth;
        @Keep
        private int dialogHeight;
        @Keep
        private boolean isImageNeedTransparent;

        public int getDialogHeight() {
            return dialogHeight;
        }

        public int getDialogWidth() {
            return dialogWidth;
        }

        public void setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
        }

        public void setDialogWidth(int dialogWidth) {
            this.dialogWidth = dialogWidth;
        }

        public boolean isImageNeedTransparent() {
            return isImageNeedTransparent;
        }

        public void setImageNeedTransparent(boolean imageNeedTransparent) {
            isImageNeedTransparent = imageNeedTransparent;
        }
    }
}
