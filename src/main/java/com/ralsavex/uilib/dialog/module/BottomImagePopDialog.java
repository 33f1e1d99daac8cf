/*
 * Shows a bottom dialog with one picture and a close icon. Its data arrives as
 * BottomImageDialogParams inside the DialogParam that getParams returns. initView looks up the two
 * views and wires the close icon. initData then sizes and loads the picture and stores the jump
 * link in the picture's tag, so it relies on initView having run first. onClick serves both views:
 * a picture tap reports code 1005, opens the stored link through ZZRouter and closes the dialog,
 * while a close tap reports 1000 and closes.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.ParseUtil;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.zzrouter.core.ZZRouter;

/**
 * 底部图片弹窗 {@link BaseLifeCycleDialog}
 */
@NBSInstrumented
@DialogDataType(name = "bottomImageDialog")
public class BottomImagePopDialog extends BaseLifeCycleDialog<BottomImagePopDialog.BottomImageDialogParams> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ZZSimpleDraweeView sdvImage;
    private ImageView ivClose;

    @Keep
    public static class BottomImageDialogParams {
        /**
         * 图片高
         */
        public String imgHeight;
        /**
         * 图片宽
         */
        public String imgWidth;
        /**
         * 图片url
         */
        public String imgUrl;
        /**
         * 跳转链接
         */
        public String jumpUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_image_dialog_layout;
    }

    @Override
    public void initData() {
        // When PatchProxy reports the call as supported, the body is skipped; every method here
        // opens with the same kind of check.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogParam<BottomImageDialogParams> params = getParams();
        // With no params or no data the picture gets no listener and no tag, so only the close
        // icon responds.
        if (params == null || params.data == null) {
            return;
        }
        BottomImageDialogParams dialogParams = params.data;

        ParseUtil parseUtil = UtilExport.PARSE;
        double height = parseUtil.parseDouble(dialogParams.imgHeight);
        double width = parseUtil.parseDouble(dialogParams.imgWidth);

        // The ratio is applied only when both sizes are positive. For example, width "750" and
        // height "500" give 750 / 500 = 1.5; otherwise the view keeps whatever ratio it already
        // had.
        if (height > 0 && width > 0) {
            sdvImage.setAspectRatio((float) (width / height));
        }

        String realUrl = UIImageUtils.getUrlWithSize(dialogParams.imgUrl, 0);

        UIImageUtils.setImageUrlNoAutoPlay(sdvImage, realUrl);
        sdvImage.setOnClickListener(this);
        // The link travels in the view's tag so onClick can read it back from the clicked view.
        sdvImage.setTag(dialogParams.jumpUrl);
    }

    @Override
    public void initView(BaseDialog<BottomImageDialogParams> baseDialog, @NonNull View root) {
        if (PatchProxy.proxy(new Object[]{baseDialog, root}, this, changeQuickRedirect, false, 11075, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        sdvImage = root.findViewById(R.id.sdv_image);
        ivClose = root.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11077, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Each early return still calls onClickEventExit, to pair with the onClickEventEnter
            // above.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.sdv_image) {
            // 图片被点击
            callBack(1005, getParams());
            // Reads the link stored by initData; only the picture carries one.
            String jumpUrl = (String) v.getTag();
            ZZRouter.parseUrl(jumpUrl).navigation(v.getContext());
            closeDialog();
        } else if (v.getId() == R.id.iv_close) {
            // 关闭图标被点击
            callBack(1000, getParams());
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
