/*
 * Shows a pop-up for a featured media post, registered with the dialog framework under the
 * data-type name hitNewMediaDialog. initView looks up the views and sends clicks on the action
 * button and close icon to this dialog's onClick. initData then reads the DialogParams payload and
 * fills the background, title, subtitle, author avatar and name, content image and button, so it
 * depends on the fields initView set. onClick closes the dialog and reports a result code through
 * callBack. For the button it also opens the jump URL kept in the button's tag.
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
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.zzrouter.core.ZZRouter;

/**
 * Description:热门新媒体弹窗
 *
 */
@NBSInstrumented
@DialogDataType(name = "hitNewMediaDialog")
public class HitNewMediaDialog extends BaseLifeCycleDialog<HitNewMediaDialog.DialogParams> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZZSimpleDraweeView sdvBg;
    public ZZTextView tvTitle;
    public ZZTextView tvSubTitle;
    public ZZSimpleDraweeView sdvAvatar;
    public ZZTextView tvNickName;
    public ZZSimpleDraweeView sdvContent;
    public ZZTextView tvBtn;
    public ImageView ivClose;

    @Override
    public int getLayoutId() {
        return R.layout.hit_new_media_dialog;
    }

    @Override
    public void initView(BaseDialog<DialogParams> dialog, @NonNull View view) {
        // When a registered Robust patch reports isSupported, the patch has handled the call and
        // the body below is skipped. The same guard opens initData and onClick.
        if (PatchProxy.proxy(new Object[]{dialog, view}, this, changeQuickRedirect, false, 11147, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        sdvBg = view.findViewById(R.id.sdv_hit_new_media_bg);
        tvTitle = view.findViewById(R.id.tv_hit_new_media_title);
        tvSubTitle = view.findViewById(R.id.tv_hit_new_media_subtitle);
        sdvAvatar = view.findViewById(R.id.sdv_hit_new_media_avatar);
        tvNickName = view.findViewById(R.id.tv_hit_new_media_nickname);
        sdvContent = view.findViewById(R.id.sdv_hit_new_media_content);
        tvBtn = view.findViewById(R.id.tv_hit_new_media_btn);
        tvBtn.setOnClickListener(this);
        ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogParam<DialogParams> params = getParams();
        // Without a payload nothing is filled, and the views keep their layout defaults.
        if (params == null || params.data == null) {
            return;
        }
        DialogParams data = params.data;
        //背景
        UIImageUtils.setImageUrlNoAutoPlay(sdvBg, UIImageUtils.getUrlWithSize(data.backgroundUrl, 0));
        tvTitle.setText(data.title);
        tvSubTitle.setText(data.subTitle);
        ivClose.setOnClickListener(this);

        // Avatar and nickname are set only when userInfo is present; otherwise those views stay as
        // inflated.
        if (data.userInfo != null) {
            UIImageUtils.setImageUrlNoAutoPlay(sdvAvatar, UIImageUtils.getUrlWithSize(data.userInfo.userImg, 0));
            tvNickName.setText(data.userInfo.userName);
        }
        UIImageUtils.setImageUrlNoAutoPlay(sdvContent, UIImageUtils.getUrlWithSize(data.imgUrl, 0));

        if (data.buttonInfo != null) {
            tvBtn.setText(data.buttonInfo.buttonText);
            tvBtn.setOnClickListener(this);
            // The jump URL rides on the view's tag, so onClick can read it without keeping a
            // reference to the payload.
            tvBtn.setTag(data.buttonInfo.jumpUrl);
        }

    }

    @Override
    public void onClick(View v) {
        // The enter call is matched by an exit call on both return paths, including the early
        // patch return.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11149, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The button reports code 1004 and the close icon reports 1000 to the dialog's callback.
        // Any other view id does nothing.
        if (v.getId() == R.id.tv_hit_new_media_btn) {
            closeDialog();
            callBack(1004);
            // The tag is set only when buttonInfo exists. Without it the button just closes and
            // reports 1004 without navigating.
            if (v.getTag() instanceof String) {
                ZZRouter.parseUrl((String) v.getTag()).navigation(v.getContext());
            }
        } else if (v.getId() == R.id.iv_close) {
            closeDialog();
            callBack(1000);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Keep
    public static class DialogParams {
        public String backgroundUrl;
        public String title;
        public String subTitle;
        public C2BMixContentDialog.DialogParams.UserInfoVo userInfo;
        public String imgUrl;
        public String imgWidth;
        public String imgHeight;
        public ButtonVo buttonInfo;

        @Keep
        public static class ButtonVo {
            public String buttonText;
            public String buttonType;
            public String jumpUrl;
            public String btnImg;
        }
    }
}
