/*
 * Displays a loading dialog for a web view in one of two modes, chosen from the
 * WebviewLoadingDialogVo passed as the dialog's data. initView looks up views from the inflated
 * layout into public fields, and initData then fills them. With no full-screen image URL it shows
 * the normal layout with an animated image, background color and text; otherwise it hides that
 * layout and shows one full-screen image. Tapping the close icon or pressing back both report -1
 * through callBack and close the dialog.
 */
package com.ralsavex.zztong.webview.wrapper.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.StringUtil;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.util.ZZStatusBarUtils;
import com.ralsavex.zztong.webview.wrapper.R;

/**
 * Description: ui主导的定制弹框
 */
@NBSInstrumented
@DialogDataType(name = "WebviewLoadingDialog")
public class WebviewLoadingDialog extends BaseDialog<WebviewLoadingDialogVo> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These view fields stay null until initView assigns them, and findViewById leaves a field
     * null when the layout lacks that id. initData checks each one before use.
     */
    public TextView middleText;
    public SimpleDraweeView middleGifIcon;
    public SimpleDraweeView leftCloseIcon;
    public FrameLayout webViewLoadingBg;
    public SimpleDraweeView fullScreenImage;
    public View layoutNormal;

    @Override
    public int getLayoutId() {
        return R.layout.webview_loading_dialog;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The close icon's top margin is set to the status bar height so it sits below the bar.
        // The cast requires the icon's layout params to be margin params.
        if (this.leftCloseIcon != null) {
            this.leftCloseIcon.setOnClickListener(this);
            ((ViewGroup.MarginLayoutParams) this.leftCloseIcon.getLayoutParams()).topMargin = ZZStatusBarUtils.getStatusBarHeight();
        }
        DialogParam<WebviewLoadingDialogVo> params = getParams();
        if(params != null){
            WebviewLoadingDialogVo data = params.getData();
            if(data != null){
                StringUtil stringUtil = UtilExport.STRING;

                // An empty full-screen URL selects the normal mode. For example, data with only
                // gifUrl and text set shows the animated image and text, while any non-empty
                // fullImageUrl hides them.
                if (stringUtil.isEmpty(data.fullImageUrl, false)) {
                    if (layoutNormal != null) layoutNormal.setVisibility(View.VISIBLE);
                    if (fullScreenImage != null) {
                        fullScreenImage.setVisibility(View.GONE);
                    }
                    if (middleGifIcon != null) {
                        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                                .setUri(UIImageUtils.getResizedUrl(params.getData().gifUrl, 0));
                        // Autoplay starts the animated image as soon as it loads.
                        builder.setAutoPlayAnimations(true);
                        AbstractDraweeController controller = builder.build();

                        middleGifIcon.setController(controller);
                    }
                    if (webViewLoadingBg != null) {
                        // backgroundColor is applied directly as an int color; left unset it is 0,
                        // which is fully transparent.
                        webViewLoadingBg.setBackgroundColor(params.getData().backgroundColor);
                    }
                    // Text is replaced only when it is non-empty, so a null or empty value keeps
                    // the layout's own text. The text color below is applied either way.
                    if (this.middleText != null && !stringUtil.isNullOrEmpty(params.getData().text, false)) {
                        this.middleText.setText(params.getData().text);
                    }
                    if (middleText != null) {
                        middleText.setTextColor(params.getData().textColor);
                    }
                } else {
                    if (layoutNormal != null) layoutNormal.setVisibility(View.GONE);

                    if (fullScreenImage != null) {
                        fullScreenImage.setVisibility(View.VISIBLE);
                        // The URL is resized against the display height, and setOldController lets
                        // Fresco reuse the view's current controller.
                        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                                .setUri(UIImageUtils.getResizedUrl(data.fullImageUrl,
                                        UtilExport.DEVICE.getDisplayHeight()));
                        builder.setAutoPlayAnimations(true);
                        builder.setOldController(fullScreenImage.getController());
                        AbstractDraweeController controller = builder.build();
                        fullScreenImage.setController(controller);
                    }
                }
            }
        }
    }

    @Override
    public void initView(BaseDialog dialog, @NonNull View dialogView) {
        if (PatchProxy.proxy(new Object[]{dialog, dialogView}, this, changeQuickRedirect, false, 17352, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Binds each view by id from the inflated dialog view; initData later reads these fields.
        layoutNormal = dialogView.findViewById(R.id.layout_normal);
        leftCloseIcon = dialogView.findViewById(R.id.left_close_icon);
        middleGifIcon = dialogView.findViewById(R.id.middle_gif_icon);
        webViewLoadingBg = dialogView.findViewById(R.id.web_view_loading_bg);
        middleText = dialogView.findViewById(R.id.middle_text);
        fullScreenImage = dialogView.findViewById(R.id.sdv_full);
    }

    @Override
    public void onBackPress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back press reports -1 before closing, the same result as tapping the close icon.
        callBack(-1);
        closeDialog();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17354, new Class[]{View.class},
                Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The click is recorded for auto tracking before the dialog reports -1 and closes.
        // initData registers this listener only on the close icon.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);

        callBack(-1);
        closeDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

}
