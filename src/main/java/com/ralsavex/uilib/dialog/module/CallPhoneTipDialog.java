/*
 * Shows a call prompt built from a Vo. initView looks up the avatar, name, description, tip, call
 * button, close icon and badge views. initData copies each non-empty Vo field into its view,
 * masking the phone number through getHideMobile before joining it with the tip text. initData
 * uses the view fields that initView assigns, so initView has to run first. A click on the call
 * button or the close icon reports POSITION_BUTTON or POSITION_CLOSE through callBack and then
 * closes the dialog.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZButton;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

/**
 * <p>
 * 打电话给TA弹窗
 * 弹窗样式如下:
 * <pre>
 *     +-----------------------------------------------------------+
 *     |                                            (*)            |
 *     |                      头像                                 |
 *     |                      用户名                               |
 *     |                      用户描述信息                           |
 *     |                      手机号                                |
 *     |                      (文字提示)                            |
 *     |                      |  btn |                            |
 *     |                                                           |
 *     +-----------------------------------------------------------+
 * </pre>
 *
 * </p>
 */
@NBSInstrumented
@DialogDataType(name = "callPhoneTipDialog")
public class CallPhoneTipDialog extends BaseDialog<CallPhoneTipDialog.Vo> implements View.OnClickListener {

    /**
     * 按钮.
     */
    public final static int POSITION_BUTTON = 1;
    /**
     * 关闭.
     */
    public final static int POSITION_CLOSE = 2;

    /**
     * Read by every PatchProxy.proxy call in this class. When a call reports isSupported, the
     * method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 头像
     */
    private SimpleDraweeView mSdHead;
    /**
     * 标识
     */
    private ZZImageView mIvLabelIcon;
    /**
     * 名字
     */
    private ZZTextView mTvName;
    /**
     * 描述
     */
    private ZZTextView mTvDesc;
    /**
     * 展示的手机号文字提示
     */
    private ZZTextView mTvTip;
    /**
     * 拨打电话按钮
     */
    private ZZButton mBtnCall;

    @Override
    public int getLayoutId() {
        return R.layout.layout_call_phone_tip_dialog;
    }

    @Override
    public void initView(BaseDialog<Vo> baseDialog, @NonNull View contentView) {
        // If the redirect reports isSupported, the lookups below are skipped and every view field
        // stays unassigned.
        if (PatchProxy.proxy(new Object[]{baseDialog, contentView}, this, changeQuickRedirect, false, 11114,
                new Class[]{BaseDialog.class, View.class}, void.class).isSupported) {
            return;
        }
        // The close icon is only wired for clicks and not kept in a field; onClick tells it apart
        // from the call button by its id.
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        mSdHead = contentView.findViewById(R.id.sd_head);
        mTvName = contentView.findViewById(R.id.tv_name);
        mTvDesc = contentView.findViewById(R.id.tv_desc);
        mTvTip = contentView.findViewById(R.id.tv_tip);
        mBtnCall = contentView.findViewById(R.id.btn_call);
        mBtnCall.setOnClickListener(this);
        mIvLabelIcon = contentView.findViewById(R.id.iv_label_icon);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11115, new Class[0],
                void.class).isSupported) {
            return;
        }
        // With no params or no data nothing is applied, so every view keeps what the layout
        // defines.
        if (getParams() == null) {
            return;
        }
        Vo vo = getParams().data;
        if (vo == null) {
            return;
        }
        // Each field is applied only when it passes the isEmpty check. A failing value leaves the
        // layout's default in the view rather than clearing it.
        if (!UtilGetter.stringUtil().isEmpty(vo.headUrl, true)) {
            UIImageUtils.setImageUrlNoAutoPlay(mSdHead, vo.headUrl);
        }
        if (!UtilGetter.stringUtil().isEmpty(vo.name, true)) {
            mTvName.setText(vo.name);
        }
        if (!UtilGetter.stringUtil().isEmpty(vo.desc, true)) {
            mTvDesc.setText(vo.desc);
        }
        // The tip line needs both a phone and a tip text. For example, phone "12345678901" with
        // tip "tip" is shown as "123****8901,tip".
        if (!UtilGetter.stringUtil().isEmpty(vo.phone, true)
                && !UtilGetter.stringUtil().isEmpty(vo.tipText, false)) {
            String phoneStr = getHideMobile(vo.phone) + "," + vo.tipText;
            mTvTip.setText(phoneStr);
        }
        if (!UtilGetter.stringUtil().isEmpty(vo.btnText, true)) {
            mBtnCall.setText(vo.btnText);
        }
        // The badge is only ever made visible here. When isVerify is false, its visibility stays
        // as the layout sets it.
        if (vo.isVerify) {
            mIvLabelIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 手机号隐藏规则
     *
     * @param mobile 手机号
     * @return 隐藏手机号之后的字符串
     */
    private String getHideMobile(String mobile) {
        // When the redirect reports isSupported, its result replaces the masked string built
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mobile}, this, changeQuickRedirect, false, 11117,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        // For strings longer than 6 characters, the characters at indexes 3 through 6 become '*'.
        // For example, "12345678901" (11 characters) becomes "123****8901" and "1234567" becomes
        // "123****". Strings of 6 or fewer characters come back unchanged. initData only calls
        // this after vo.phone passes its isEmpty check.
        if (mobile.length() > 6) {
            for (int i = 0; i < mobile.length(); i++) {
                char c = mobile.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            mobile = sb.toString();
        }
        return mobile;
    }

    @Override
    public void onClick(View v) {
        // Every way out of this method calls onClickEventExit to match this enter call, including
        // the early return below.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11116, new Class[]{View.class},
                void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Tracking runs before the id is checked, so it records any view routed to this listener.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Both clickable ids report their position through callBack first and call closeDialog
        // second. Any other view is only tracked.
        if (v.getId() == R.id.btn_call) {
            callBack(POSITION_BUTTON);
            closeDialog();
        } else if (v.getId() == R.id.iv_close) {
            callBack(POSITION_CLOSE);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Payload that initData reads from getParams().data. A String that fails the isEmpty check
     * leaves its view untouched, and isVerify can only turn the badge on.
     */
    public static class Vo {
        /**
         * 头像地址
         */
        public String headUrl;
        /**
         * 名字
         */
        public String name;
        /**
         * 描述
         */
        public String desc;
        /**
         * 电话号码
         */
        public String phone;
        /**
         * 电话号码的文字提示
         */
        public String tipText;
        /**
         * 拨打电话按钮的文字
         */
        public String btnText;
        /**
         * 是否有认证标识
         */
        public boolean isVerify;
    }
}
