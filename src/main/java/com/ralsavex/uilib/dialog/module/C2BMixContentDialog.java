/*
 * Shows a bottom dialog that combines a background, a user block, a main picture, a device block
 * with a price, an action button and a close icon, all filled from DialogParams. initView looks up
 * every view, wires the close icon and sets the price typeface. initData then loads images and
 * text and stores jump links in view tags, so it needs initView to have run first. onClick closes
 * the dialog before reporting a code: 1004 for the button, 1003 for a tap on the root and 1000 for
 * the close icon. The first two also open, through ZZRouter, the link held in the tapped view's
 * tag.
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
import com.ralsavex.module.zzutils.impl.UtilExport;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.util.ZZFontHelper;
import com.ralsavex.zzrouter.core.ZZRouter;

/**
 * C2B 服务内容底弹
 */
@NBSInstrumented
@DialogDataType(name = "C2BMixContentDialog")
public class C2BMixContentDialog extends BaseLifeCycleDialog<C2BMixContentDialog.DialogParams> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * C2B background
     */
    public ZZSimpleDraweeView sdvBg;
    public ZZSimpleDraweeView sdvAvatar;
    public ZZSimpleDraweeView sdvLabel;
    public ZZTextView tvNickName;
    public ZZTextView tvRec;
    public ZZSimpleDraweeView sdvMain;
    public ZZSimpleDraweeView sdvDevice;
    public ZZTextView tvDeviceName;
    public ZZTextView tvPrice;
    public ZZTextView tvPriceDesc;
    public ZZSimpleDraweeView sdvDeviceLabel;
    public ZZTextView tvBtn;
    public ImageView ivClose;
    public View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.c2b_mix_content_dialog;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogParam<DialogParams> params = getParams();
        // With no params or no data nothing is loaded, and only the close icon has a listener,
        // because the button and the root are wired further down.
        if (params == null || params.data == null) {
            return;
        }

        DialogParams dialogParams = params.data;

        // 整体背景
        {
            UIImageUtils.setImageUrlNoAutoPlay(sdvBg, UIImageUtils.getUrlWithSize(dialogParams.backgroundUrl, 0));
        }

        // 用户
        if (dialogParams.userInfo != null) {

            UIImageUtils.setImageUrlNoAutoPlay(sdvAvatar, UIImageUtils.getUrlWithSize(dialogParams.userInfo.userImg, 0));
            UIImageUtils.setImageUrlNoAutoPlay(sdvLabel, UIImageUtils.getUrlWithSize(dialogParams.userInfo.userLabelImg, 0));

            tvNickName.setText(dialogParams.userInfo.userName);
            tvRec.setText(dialogParams.userInfo.userRecText);
        }
        // Main
        {
            UIImageUtils.setImageUrlNoAutoPlay(sdvMain, UIImageUtils.getUrlWithSize(dialogParams.imgUrl, 0));
        }
        // Device
        if (dialogParams.modelInfo != null) {
            UIImageUtils.setImageUrlNoAutoPlay(sdvDevice, UIImageUtils.getUrlWithSize(dialogParams.modelInfo.modelPic, 0));
            UIImageUtils.setImageUrlNoAutoPlay(sdvDeviceLabel, UIImageUtils.getUrlWithSize(dialogParams.modelInfo.modelLabelPic, 0));

            tvDeviceName.setText(dialogParams.modelInfo.modelTitle);
            tvPrice.setText(UtilExport.PRICE.getPriceByFenIgnoreInt(dialogParams.modelInfo.modelPrice, 12, 22));
            tvPriceDesc.setText(dialogParams.modelInfo.modelDesc);
        }

        // Button
        if (dialogParams.buttonInfo != null) {
            tvBtn.setText(dialogParams.buttonInfo.buttonText);
            tvBtn.setOnClickListener(this);
            tvBtn.setTag(dialogParams.buttonInfo.jumpUrl);
        }
        // Root
        {
            // The root always gets a listener, even when jumpUrl is null, and onClick reads this
            // tag back.
            rootView.setOnClickListener(this);
            rootView.setTag(dialogParams.jumpUrl);
        }
    }

    @Override
    public void initView(BaseDialog<DialogParams> baseDialog, @NonNull View root) {
        if (PatchProxy.proxy(new Object[]{baseDialog, root}, this, changeQuickRedirect, false, 11111, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        rootView = root.findViewById(R.id.cl_root);
        sdvBg = root.findViewById(R.id.sdv_c2b_bg);

        sdvAvatar = root.findViewById(R.id.sdv_c2b_user_avatar);
        sdvLabel = root.findViewById(R.id.sdv_c2b_user_label);
        tvNickName = root.findViewById(R.id.tv_nick_name);
        tvRec = root.findViewById(R.id.tv_user_recommend);

        sdvMain = root.findViewById(R.id.keep_sdv_main);

        sdvDevice = root.findViewById(R.id.keep_sdv_local_device);
        sdvDeviceLabel = root.findViewById(R.id.sdv_local_label);
        tvDeviceName = root.findViewById(R.id.tv_device_name);
        tvPrice = root.findViewById(R.id.tv_price);
        tvPriceDesc = root.findViewById(R.id.tv_price_desc);

        tvBtn = root.findViewById(R.id.tv_btn);
        ivClose = root.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        // The typeface is set here rather than in initData, so it is in place even when no model
        // data arrives.
        tvPrice.setTypeface(ZZFontHelper.extraBoldTypeface);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11113, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.tv_btn) {
            //按钮被点击
            closeDialog();
            callBack(1004);

            // The instanceof check skips navigation when the button's tag is null or is not a
            // string.
            if (v.getTag() instanceof String) {
                String jumpUrl = (String) v.getTag();
                ZZRouter.parseUrl(jumpUrl).navigation(v.getContext());
            }

        } else if (v.getId() == R.id.cl_root) {
            // root view clicked
            closeDialog();
            callBack(1003);
            // The root's tag is cast without a check; it holds dialogParams.jumpUrl as set in
            // initData.
            String jumpUrl = (String) v.getTag();
            ZZRouter.parseUrl(jumpUrl).navigation(v.getContext());
        } else if (v.getId() == R.id.iv_close) {
            // 关闭图标被点击
            closeDialog();
            callBack(1000);
        }
        NBSActionInstrumentation.onClickEventExit();

    }

    @Keep
    public static class DialogParams {

        /**
         * 整体背景
         */
        public String backgroundUrl;

        /**
         * 用户信息
         */
        public UserInfoVo userInfo;

        /**
         * 主图
         */
        public String imgUrl;
        public String imgWidth;
        public String imgHeight;

        /**
         * 机型信息
         */
        public ModelInfoVo modelInfo;

        /**
         * 按钮
         */
        public ButtonVo buttonInfo;

        /**
         * 弹窗整体点击跳转
         */
        public String jumpUrl;

        @Keep
        public static class UserInfoVo {
            /**
             * 用户头像
             */
            public String userImg;
            /**
             * 用户标签
             */
            public String userLabelImg;
            /**
             * 用户名字
             */
            public String userName;
            /**
             * 用户推荐语
             */
            public String userRecText;
        }

        @Keep
        public static class ModelInfoVo {
            public String modelPic;
            public String modelLabelPic;
            public String modelTitle;
            /**
             * 单位，分
             */
            public String modelPrice;
            public String modelDesc;
        }

        @Keep
        public static class ButtonVo {
            public String buttonText;

            /**
             * 暂时不用
             */
            public String buttonType;

            public String jumpUrl;
        }
    }

}
