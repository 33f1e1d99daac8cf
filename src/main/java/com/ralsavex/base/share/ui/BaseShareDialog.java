/*
 * Shows a one-tap share sheet whose layout and icon ids come from an IShareDialogViewProvider held
 * in the dialog parameters, alongside a ShareInfoProxy and an AbsShareLifecycleListener. initView
 * wires every icon the provider names to this dialog as click listener, and onClick routes each
 * icon id to a platform share, a copy-link flow, poster generation or a close. Platform shares
 * stamp a SharePlatform onto the shared proxy, hand it to ZZShare or ProduceShareUtil, then close
 * the dialog. Every parameter read goes through getters that turn any failure into null, so all
 * later steps must tolerate null.
 */
package com.ralsavex.base.share.ui;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.lego.logic.utils.StringUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.share.framework.ZZShare;
import com.ralsavex.base.share.interf.AbsShareLifecycleListener;
import com.ralsavex.base.share.interf.IShareDialogViewProvider;
import com.ralsavex.base.share.model.ProduceShareUtil;
import com.ralsavex.base.share.model.SharePlatform;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.request.GetShareLinkRequest;
import com.ralsavex.base.share.utils.PosterShareUtil;
import com.ralsavex.base.share.view.AddPosterShareDialogViewProvider;
import com.ralsavex.base.share.view.BaseShareDialogViewProvider;
import com.ralsavex.base.share.vo.BaseShareDialogParam;
import com.ralsavex.base.share.vo.ShareLinkContentVo;
import com.ralsavex.netcontroller.entity.FormRequestEntity;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.util.impl.UtilGetter;

/**
 * 一键分享统一弹窗
 */
@DialogDataType(name = "BasePageBaseShareDialog")
public class BaseShareDialog extends BaseLifeCycleDialog<BaseShareDialogParam> implements View.OnClickListener {

    /**
     * Returns 0 when no view provider can be read, so the layout id rests entirely on the
     * provider.
     */
    @Override
    public int getLayoutId() {
        IShareDialogViewProvider viewProvider = getViewProvider();
        return viewProvider != null ? viewProvider.getLayoutId() : 0;
    }

    @Override
    public void initView(BaseDialog dialog, @NonNull View view) {
        IShareDialogViewProvider viewProvider = getViewProvider();

        if(viewProvider instanceof BaseShareDialogViewProvider){
            // Spreads five 48dp icons evenly between 22dp side insets: the free width is split
            // into four gaps. With a 1080px display and a dp2px that triples, 1080 - 66 - 66 -
            // 5*144 = 228, giving 57px per gap.
            int width = UtilGetter.device().getDisplayWidth() ;
            int gap = UtilGetter.math().dp2px(22);
            int valGap = width - gap - gap - UtilGetter.math().dp2px(48)*5;
            int internalGap = valGap/4;
            ((RelativeLayout.LayoutParams)view.findViewById(R.id.weixin_icon).getLayoutParams()).setMarginEnd(internalGap);
            ((RelativeLayout.LayoutParams)view.findViewById(R.id.pengyouquan_icon).getLayoutParams()).setMarginEnd(internalGap);
            ((RelativeLayout.LayoutParams)view.findViewById(R.id.kongjian_icon).getLayoutParams()).setMarginStart(internalGap);
            ((RelativeLayout.LayoutParams)view.findViewById(R.id.weibo_icon).getLayoutParams()).setMarginStart(internalGap);
            // The margins were changed on existing LayoutParams objects, so a new layout pass is
            // requested for them to take effect.
            view.requestLayout();
        }

        // initDialogView runs before the lookups so the provider can set up the inflated view
        // first; an id missing from this layout yields a null view and is skipped.
        if (viewProvider != null) {
            viewProvider.initDialogView(this, view);
            int circleIcon = viewProvider.getMomentsIconId();
            int weixinIcon = viewProvider.getWeixinIconId();
            int qzoneIcon = viewProvider.getQzoneIconId();
            int qqIcon = viewProvider.getQqIconId();
            int sinaWeiboIcon = viewProvider.getWeiboIconId();
            int copyLinkIcon = viewProvider.getCopyLinkIconId();
            int closeIcon = viewProvider.getCloseIconId();

            View circleView = view.findViewById(circleIcon);
            if (circleView != null) {
                circleView.setOnClickListener(this);
            }
            View weixinView = view.findViewById(weixinIcon);
            if (weixinView != null) {
                weixinView.setOnClickListener(this);
            }
            View qzoneView = view.findViewById(qzoneIcon);
            if (qzoneView != null) {
                qzoneView.setOnClickListener(this);
            }
            View qqView = view.findViewById(qqIcon);
            if (qqView != null) {
                qqView.setOnClickListener(this);
            }
            View sinaWeiboView = view.findViewById(sinaWeiboIcon);
            if (sinaWeiboView != null) {
                sinaWeiboView.setOnClickListener(this);
            }
            View copyLinkView = view.findViewById(copyLinkIcon);
            if (copyLinkView != null) {
                copyLinkView.setOnClickListener(this);
            }
            View closeView = view.findViewById(closeIcon);
            if (closeView != null) {
                closeView.setOnClickListener(this);
            }
            // Reports the sheet being shown, once per initView, with whatever share info is
            // present, possibly null.
            AbsShareLifecycleListener shareListener = getShareListener();
            if (shareListener != null) {
                shareListener.logPageShare(getShareInfo());
            }

        }

        // Poster wiring is separate from the common icons because only this provider subtype
        // exposes a poster icon id.
        if(viewProvider instanceof AddPosterShareDialogViewProvider){
            AddPosterShareDialogViewProvider addPosterShareDialogViewProvider = (AddPosterShareDialogViewProvider)viewProvider;
            int posterShareIcon = addPosterShareDialogViewProvider.getPosterShareIconId();
            View posterShareView = view.findViewById(posterShareIcon);
            if (posterShareView != null) {
                posterShareView.setOnClickListener(this);
            }
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 分享到微信
     */
    protected void shareToWeixin() {
        // The click is logged before the null check, so the listener may receive a null share info
        // when the share itself is abandoned.
        AbsShareLifecycleListener shareListener = getShareListener();
        if (shareListener != null) {
            shareListener.logPageShareWeixin(getShareInfo());
        }
        if(getShareInfo() == null){
            return;
        }
        // sharePlatform is written onto the proxy held in the dialog parameters, so the value
        // stays on that object after the dialog closes.
        getShareInfo().sharePlatform = SharePlatform.WEIXIN;
        ZZShare.share(getShareInfo(),getShareListener());
        closeDialog();
    }

    /**
     * 分享到朋友圈
     */
    protected void shareToWeixinZone() {
        AbsShareLifecycleListener shareListener = getShareListener();
        if (shareListener != null) {
            shareListener.logPageSharePengyouquan(getShareInfo());
        }
        if(getShareInfo() == null){
            return;
        }
        // For the two coterie targets, the share text is rebuilt as the simple content plus a
        // space and the URL; with content "Hi" and an empty URL the text is just "Hi".
        if("coterie".equals(getShareInfo().getTo()) ||
                "coterieQuestions".equals(getShareInfo().getTo())){
            getShareInfo().setShareText(getShareInfo().getSimpleShareInfoContent() + (StringUtils.isEmpty(getShareInfo().getShareUrl()) ? "" : " " + getShareInfo().getShareUrl()), false);
        }
        // A non-empty image URL sends the share through ProduceShareUtil and returns early, so
        // sharePlatform is not set to WEIXIN_ZONE on that path.
        if(!StringUtils.isEmpty(getShareInfo().getShareImageUrl())){
            ProduceShareUtil.create().produceShare(getShareInfo(),getShareListener());
            closeDialog();
            return;
        }
        getShareInfo().sharePlatform = SharePlatform.WEIXIN_ZONE;
        ZZShare.share(getShareInfo(),getShareListener());
        closeDialog();
    }

    /**
     * 分享到qq空间
     */
    protected void shareToQzone() {
        AbsShareLifecycleListener shareListener = getShareListener();
        if (shareListener != null) {
            shareListener.logPageShareQzone(getShareInfo());
        }
        if(getShareInfo() == null){
            return;
        }
        getShareInfo().sharePlatform = SharePlatform.Q_ZONE;
        ZZShare.share(getShareInfo(),getShareListener());
        closeDialog();
    }

    /**
     * 分享到qq好友
     */
    protected void shareToQq() {
        AbsShareLifecycleListener shareListener = getShareListener();
        if (shareListener != null) {
            shareListener.logPageShareQQ(getShareInfo());
        }
        if(getShareInfo() == null){
            return;
        }
        getShareInfo().sharePlatform = SharePlatform.QQ;
        ZZShare.share(getShareInfo(),getShareListener());
        closeDialog();
    }

    /**
     * 分享到微博
     */
    protected void shareToSinaWeibo() {
        AbsShareLifecycleListener shareListener = getShareListener();
        if (shareListener != null) {
            shareListener.logPageShareSina(getShareInfo());
        }
        if(getShareInfo() == null){
            return;
        }
        getShareInfo().sharePlatform = SharePlatform.SINA_WEIBO;
        ZZShare.share(getShareInfo(),getShareListener());
        closeDialog();
    }

    /**
     * Any exception while reading the parameters, including a null params or data object, is
     * swallowed and yields null.
     */
    protected AbsShareLifecycleListener getShareListener() {
        AbsShareLifecycleListener listener = null;
        try {
            listener = getParams().data.getListener();
        } catch (Throwable e) {

        }
        return listener;
    }

    /**
     * Same null-on-failure rule as getShareListener; callers treat null as no provider.
     */
    protected IShareDialogViewProvider getViewProvider() {
        IShareDialogViewProvider provider = null;
        try {
            provider = getParams().data.getViewProvider();
        } catch (Throwable e) {

        }
        return provider;
    }

    /**
     * Same null-on-failure rule; every share path re-reads this instead of caching it.
     */
    protected ShareInfoProxy getShareInfo() {
        ShareInfoProxy proxy = null;
        try {
            proxy = getParams().data.getShareInfoProxy();
        } catch (Throwable e) {

        }
        return proxy;
    }

    /**
     * Returns the proxy's share text, not its share URL; copyUrl sends this value as the long URL
     * and uses it as the clipboard fallback.
     */
    protected String getShareUrl() {
        ShareInfoProxy shareInfo = getShareInfo();
        return shareInfo != null ? shareInfo.getShareText() : null;
    }


    @Override
    public void onClick(View v) {
        // When a patch registered in changeQuickRedirect reports the call as supported, the whole
        // click handling is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2241, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Click tracking runs for every click, even when no provider is available and nothing else
        // happens.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        IShareDialogViewProvider viewProvider = getViewProvider();
        if (viewProvider == null) {
            return;
        }
        // Ids are tested in a fixed order, so if a provider returns the same id for two icons, the
        // earlier branch wins.
        if (v.getId() == viewProvider.getMomentsIconId()) {
            shareToWeixinZone();
        } else if (v.getId() == viewProvider.getWeixinIconId()) {
            shareToWeixin();
        } else if (v.getId() == viewProvider.getQzoneIconId()) {
            shareToQzone();
        } else if (v.getId() == viewProvider.getQqIconId()) {
            shareToQq();
        } else if (v.getId() == viewProvider.getWeiboIconId()) {
            shareToSinaWeibo();
        } else if (v.getId() == viewProvider.getCopyLinkIconId()) {
            copyUrl();
        } else if (v.getId() == viewProvider.getCloseIconId()) {
            AbsShareLifecycleListener shareListener = getShareListener();
            if (shareListener != null) {
                shareListener.logTopShareMoreCloseClick(getShareInfo());
            }
            closeDialog();
        }else if(viewProvider instanceof AddPosterShareDialogViewProvider){
            AddPosterShareDialogViewProvider addPosterShareDialogViewProvider = (AddPosterShareDialogViewProvider)viewProvider;
            int id = v.getId();
            if(id == R.id.poster_share_icon){
                generatePoster();
            }
        }
    }

    /**
     * 生成海报分享，成功后弹出海报分享弹窗
     */
    private void generatePoster() {
        // The dialog closes before generation starts, and the success callback later reads this
        // closed dialog's params and context.
        closeDialog();
        if (getShareInfo() != null) {
            // The call passes "1" and false to the generator, and the poster sheet opened on
            // success carries "1" as its from extra.
            PosterShareUtil.getInstance().generatePoster(getShareInfo(), getShareListener(), "1", new PosterShareUtil.PosterGenerateListener() {
                @Override
                public void onSuccess() {
                    BaseShareDialogParam param = null;
                    if (getParams() != null && getParams().data != null) {
                        param = getParams().data;
                    }
                    // The poster dialog is shown only when the context is a BaseActivity; any
                    // other context, including null, means nothing appears after a successful
                    // generation.
                    if (getContext() instanceof BaseActivity) {
                        FragmentActivity activity = (BaseActivity) getContext();
                        DialogCommand command = DialogCommand.create();
                        command.tag = "posterShareDialog";
                        DialogWindowStyle style = new DialogWindowStyle();
                        style.gravity = 7;
                        style.canceledOnTouchOutside = true;
                        style.cancelable = true;
                        command.windowStyle = style;
                        DialogParam<BaseShareDialogParam> dialogParam = new DialogParam<>();
                        // The new dialog reuses the same parameter object, so its listener,
                        // provider and share info are shared with this one.
                        dialogParam.data = param;
                        command.param = dialogParam.putExtraString("from", "1").putExtraString("type", "0");
                        command.callBack = new DialogCallBack() {
                            @Override
                            public void callback(DialogCallBackEntity entity) {
                                super.callback(entity);
                            }
                        };
                        command.show(activity.getSupportFragmentManager());
                    }
                }
            }, false);
        }
    }

    /**
     * 复制链接
     */
    private void copyUrl() {
        // Same patch redirect check as onClick, with its own index.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String url = getShareUrl();
        // The success message is displayed before the request is sent, so it appears even if the
        // clipboard is later left unchanged.
        Crouton.makeApplicationText(UtilGetter.app().getStringById(R.string.has_copy_link_to_clip), Style.SUCCESS).display();
        AbsShareLifecycleListener shareListener = getShareListener();
        if (shareListener != null) {
            shareListener.logPageShareCopy(getShareInfo());
        }
        // The share text is sent to be shortened; the clipboard is written only from the callbacks
        // below.
        GetShareLinkRequest shareLinkRequest = FormRequestEntity.get().addReqParamInfo(GetShareLinkRequest.class);
        shareLinkRequest.setLongUrl(url);
        shareLinkRequest.send(null, new IReqWithEntityCaller<ShareLinkContentVo>() {
            @Override
            public void onSuccess(ShareLinkContentVo shareLinkContentVo, IRequestEntity requestEntity) {
                if (PatchProxy.proxy(new Object[]{shareLinkContentVo, requestEntity}, this, changeQuickRedirect, false, 2255, new Class[]{ShareLinkContentVo.class, IRequestEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A successful response with no body falls back to the full share text; a non-null
                // body's short URL is used as returned, even if empty.
                copyToClipboard(shareLinkContentVo == null ? getShareUrl() : shareLinkContentVo.getShortUrl());
            }

            @Override
            public void onError(ReqError reqError, IRequestEntity requestEntity) {
                if (PatchProxy.proxy(new Object[]{reqError, requestEntity}, this, changeQuickRedirect, false, 2257, new Class[]{ReqError.class, IRequestEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A request failure copies the unshortened share text.
                copyToClipboard(getShareUrl());
            }

            @Override
            public void onResponseError(ResponseErrorEntity responseErrorEntity, IRequestEntity requestEntity) {
                if (PatchProxy.proxy(new Object[]{responseErrorEntity, requestEntity}, this, changeQuickRedirect, false, 2256, new Class[]{ResponseErrorEntity.class, IRequestEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A server-side error response takes the same fallback as a failed request.
                copyToClipboard(getShareUrl());
            }
        });
        // Closing does not wait for the request, so the callbacks run after the dialog is gone and
        // rely only on getShareUrl and the application context.
        closeDialog();
    }

    /**
     * Static redirect read by every PatchProxy check in this class; when the patch hook reports a
     * call as supported, that method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 剪贴板中设置内容
     *
     * @param sysShareUrl 目标内容
     */
    private void copyToClipboard(String sysShareUrl) {
        // Same patch redirect check as the other handlers, with its own index.
        if (PatchProxy.proxy(new Object[]{sysShareUrl}, this, changeQuickRedirect, false, 2249, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty value leaves the clipboard unchanged, so a failed lookup never clears
        // what the user had copied.
        if (!UtilGetter.string().isNullOrEmpty(sysShareUrl, false)) {
            // The application context is used because this runs after the dialog has closed; the
            // legacy android.text.ClipboardManager setText stores plain text.
            ClipboardManager clipboardManager = (ClipboardManager) UtilGetter.app().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipboardManager.setText(sysShareUrl);
            }
        }
    }
}
