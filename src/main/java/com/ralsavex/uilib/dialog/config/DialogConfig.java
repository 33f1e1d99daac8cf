/*
 * Keeps a static registry that maps a dialog type string to the ICommonDialog class that renders
 * it and to the class of data that dialog expects. The static initializer fills both maps once,
 * when the class is first used, by calling register for every built-in type. register writes the
 * same key into both maps, so a type found in one is also found in the other. getDialog later
 * looks a type up in dialogClasses and builds a new instance by reflection, returning null instead
 * of throwing. Both maps are public, so other code can read or change them directly.
 */
package com.ralsavex.uilib.dialog.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.base.abtest.ABTestMockDialog;
import com.ralsavex.base.abtest.MockCandidateVo;
import com.ralsavex.base.notification.permission.GrantNotificationPermissionDialog;
import com.ralsavex.base.notification.permission.GrantNotificationPermissionDialogParam;
import com.ralsavex.base.share.ui.BaseShareDialog;
import com.ralsavex.base.share.ui.EditGoodsShareDialog;
import com.ralsavex.base.share.ui.PersonalShareDialog;
import com.ralsavex.base.share.ui.PosterShareDialog;
import com.ralsavex.base.share.vo.BaseShareDialogParam;
import com.ralsavex.base.share.vo.ShareChannelVo;
import com.ralsavex.module.filetransfer.dialog.SimpleDialog;
import com.ralsavex.uilib.dialog.CountDownTitleContentWithTwoButtonsDialog;
import com.ralsavex.uilib.dialog.framework.ICommonDialog;
import com.ralsavex.uilib.dialog.module.BottomImagePopDialog;
import com.ralsavex.uilib.dialog.module.BottomPublishDialog;
import com.ralsavex.uilib.dialog.module.BottomSingleSelectMenuDialog;
import com.ralsavex.uilib.dialog.module.C2BMixContentDialog;
import com.ralsavex.uilib.dialog.module.CallPhoneTipDialog;
import com.ralsavex.uilib.dialog.module.ContentDialog;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleB;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleB2;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleC;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleD;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleD2;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleE;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleE2;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleF;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleG;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleG2;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleH;
import com.ralsavex.uilib.dialog.module.CountDownPopDialog;
import com.ralsavex.uilib.dialog.module.HitNewMediaDialog;
import com.ralsavex.uilib.dialog.module.IMRiskAlertDialog;
import com.ralsavex.uilib.dialog.module.ImageContentDialog;
import com.ralsavex.uilib.dialog.module.ImageContentDialogAllHigh;
import com.ralsavex.uilib.dialog.module.ImageContentDialogAllHighVertical;
import com.ralsavex.uilib.dialog.module.ImageContentDialogBottomHighVertical;
import com.ralsavex.uilib.dialog.module.ImageContentDialogLeftHigh;
import com.ralsavex.uilib.dialog.module.ImageContentDialogNoHigh;
import com.ralsavex.uilib.dialog.module.ImageContentDialogNoHighVertical;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleB;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleB2;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleBAllHigh;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleBAllHighVertical;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleBLeftHigh;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleBNoHigh;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleBNoHighVertical;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleBTopHigh;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleC;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleC2;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleD;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleD2;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleE;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleE2;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleF;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleF2;
import com.ralsavex.uilib.dialog.module.ImageContentDialogTopHighVertical;
import com.ralsavex.uilib.dialog.module.ImageDialog;
import com.ralsavex.uilib.dialog.module.ImageDialogVo;
import com.ralsavex.uilib.dialog.module.ImageTitleButtonDialog;
import com.ralsavex.uilib.dialog.module.ImageTitleButtonDialogB;
import com.ralsavex.uilib.dialog.module.ImageTitleButtonDialogStyleB;
import com.ralsavex.uilib.dialog.module.ImageTitleButtonDialogStyleC;
import com.ralsavex.uilib.dialog.module.ImageTitleButtonDialogStyleD;
import com.ralsavex.uilib.dialog.module.ImageTitleButtonDialogStyleD2;
import com.ralsavex.uilib.dialog.module.NewComerDialog;
import com.ralsavex.uilib.dialog.module.NewFeatureGuideDialog;
import com.ralsavex.uilib.dialog.module.RealPersonVerifyDialog;
import com.ralsavex.uilib.dialog.module.SubscribeSuccessDialog;
import com.ralsavex.uilib.dialog.module.VideoGuideDialog;
import com.ralsavex.uilib.dialog.module.VideoGuideDialogVo;
import com.ralsavex.uilib.zzcommand.CmdDialogModule;
import com.ralsavex.uilib.zzcommand.JudgeContentVo;
import com.ralsavex.uilib.zzcommand.JudgeDialogModule;
import com.ralsavex.uilib.zzcommand.QRCodeTipsDialog;
import com.ralsavex.zztong.webview.wrapper.dialog.CertificateContentDialog;
import com.ralsavex.zztong.webview.wrapper.dialog.WebviewLoadingDialog;
import com.ralsavex.zztong.webview.wrapper.dialog.WebviewLoadingDialogVo;

import java.util.HashMap;

/**
 * Dialog参数配置
 */
public final class DialogConfig {
    /**
     * Hook field handed to PatchProxy.proxy in register; the proxy's result decides whether
     * register runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * dialog类型和dialog类映射
     */
    public static HashMap<String, Class<? extends ICommonDialog>> dialogClasses = new HashMap<>();

    /**
     * dialog类型和参数类映射
     */
    public static HashMap<String, Class<?>> dialogParamClasses = new HashMap<>();


    static {
        // Each line ties one type string to a dialog class and a data class, and Object.class is
        // recorded for types that take no specific data class. Because register uses HashMap.put,
        // a later line reusing a type would silently replace the earlier dialog and data classes
        // for that type.
        register("topImageTitleContentLeftAndRightTwoBtnTypeAllHigh", ImageContentDialogAllHigh.class, Object.class);
        // This type records Integer.class as its data class, so its data is a boxed int rather
        // than a dedicated value object.
        register("zzCommandControllerDialog", CmdDialogModule.class, Integer.class);
        register("videoGuideDialog", VideoGuideDialog.class, VideoGuideDialogVo.class);
        // The share dialogs take different data classes: the base share dialog takes
        // BaseShareDialogParam, while the personal and poster share dialogs further down take
        // ShareChannelVo.
        register("BasePageBaseShareDialog", BaseShareDialog.class, BaseShareDialogParam.class);
        register("middleImageTitleContentTopAndBottomTwoBtnTypeAllHigh", ImageContentDialogStyleBAllHighVertical.class, Object.class);
        register("middleImageTitleContentLeftAndRightTwoBtnTypeHigh", ImageContentDialogStyleBLeftHigh.class, Object.class);
        register("ModuleMy_Simple", SimpleDialog.class, Object.class);
        // The data class is an array type, so the data recorded for this menu dialog is
        // String[].class.
        register("BottomSingleSelectMenuDialog", BottomSingleSelectMenuDialog.class, String[].class);
        register("middleImageTitleContentLeftAndRightTwoBtnTypeAllHigh", ImageContentDialogStyleBAllHigh.class, Object.class);
        register("CertificateDialog", CertificateContentDialog.class, Object.class);
        // These image-title-button variants all use the top-level ImageDialogVo imported from the
        // module package, which is a different class from the nested ImageDialog.ImageDialogVo
        // used by imageDialogType.
        register("imageTitleLeftAndRightTwoBtnTypeRightHighDialogType", ImageTitleButtonDialogStyleB.class, ImageDialogVo.class);
        register("imageTitleLeftAndRightTwoBtnTypeLeftHighDialogType", ImageTitleButtonDialogStyleC.class, ImageDialogVo.class);
        register("imageTitleLeftAndRightTwoBtnTypeAllHighDialogType", ImageTitleButtonDialogStyleD.class, ImageDialogVo.class);
        register("posterEditShareDialog", EditGoodsShareDialog.class, Object.class);
        // Several dialogs, such as this one, hitNewMediaDialog, bottomImageDialog and
        // newComerDialog, declare their data class as a type nested in the dialog class itself.
        register("C2BMixContentDialog", C2BMixContentDialog.class, C2BMixContentDialog.DialogParams.class);
        register("hitNewMediaDialog", HitNewMediaDialog.class, HitNewMediaDialog.DialogParams.class);
        register("topImageTitleContentLeftAndRightTwoBtnTypeAllHighVertical", ImageContentDialogAllHighVertical.class, Object.class);
        register("middleImageTitleContentLeftAndRightTwoBtnTypeNoHigh", ImageContentDialogStyleBNoHigh.class, Object.class);
        register("imageTitleButtonDialogTypeNoHigh", ImageTitleButtonDialogB.class, ImageDialogVo.class);
        // The command result dialog takes JudgeContentVo, unlike the controller dialog above,
        // which takes Integer.
        register("zzCommandControllerResultDialog", JudgeDialogModule.class, JudgeContentVo.class);
        register("topImageTitleContentLeftAndRightTwoBtnTypeVertical", ImageContentDialogBottomHighVertical.class, Object.class);
        // Dialogs from other packages, such as this webview loading dialog, are registered here as
        // well, so this config class imports from those packages.
        register("WebviewLoadingDialog", WebviewLoadingDialog.class, WebviewLoadingDialogVo.class);
        register("bottomImageDialog", BottomImagePopDialog.class, BottomImagePopDialog.BottomImageDialogParams.class);
        register("titleContentTopAndBottomTwoBtnType", ContentDialogStyleB.class, Object.class);
        register("titleContentHightLightSingleBtnType", ContentDialogStyleG.class, Object.class);
        register("HTitleContentLeftAndRightTwoBtnType", ContentDialogStyleH.class, Object.class);
        register("titleContentLeftGravityLeftAndRightTwoBtnTypeNoHigh", ContentDialogStyleE.class, Object.class);
        register("titleContentTopAndBottomTwoBtnTypeNoHigh", ContentDialogStyleF.class, Object.class);
        register("titleContentTopAndBottomTwoBtnTypeLeft", ContentDialogStyleC.class, Object.class);
        register("titleContentLeftGravityLeft_AndRightTwoBtnType", ContentDialogStyleD.class, Object.class);
        register("topImageTitleContentLeftAndRightTwoBtnType", ImageContentDialog.class, Object.class);
        register("bottomPublishDialog", BottomPublishDialog.class, BottomPublishDialog.BottomPublishDialogParams.class);
        register("middleImageTitleContentTopAndBottomTwoBtnTypeHigh", ImageContentDialogStyleBTopHigh.class, Object.class);
        register("personalShareDialog", PersonalShareDialog.class, ShareChannelVo.class);
        register("titleContentLeftAndRightTwoBtnType", ContentDialog.class, Object.class);
        // Uses the nested ImageDialog.ImageDialogVo, not the top-level ImageDialogVo imported
        // above; the two classes share a simple name, so the qualifier is what tells them apart
        // here.
        register("imageDialogType", ImageDialog.class, ImageDialog.ImageDialogVo.class);
        register("bearImageTitleContentLeftAndRightTwoBtnType", ImageContentDialogStyleC.class, Object.class);
        register("middleImageTitleContentLeftAndRightTwoBtnType", ImageContentDialogStyleB.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnTypeNoHigh", ImageContentDialogStyleE.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnTypeHigh", ImageContentDialogStyleD.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnTypeAllHighLight", ImageContentDialogStyleF.class, Object.class);
        register("topImageTitleContentLeftAndRightTwoBtnTypeNoHigh", ImageContentDialogNoHigh.class, Object.class);
        register("imageTitleLeftAndRightTwoBtnTypeNoHighDialogType", ImageTitleButtonDialogStyleD2.class, ImageDialogVo.class);
        register("subscribeSuccessDialog", SubscribeSuccessDialog.class, Object.class);
        register("ABTestMockDialog", ABTestMockDialog.class, MockCandidateVo.class);
        register("topImageTitleContentLeftAndRightTwoBtnTypeHigh", ImageContentDialogLeftHigh.class, Object.class);
        register("middleImageTitleContentTopAndBottomTwoBtnTypeNoHigh", ImageContentDialogStyleBNoHighVertical.class, Object.class);
        register("posterShareDialog", PosterShareDialog.class, ShareChannelVo.class);
        register("countDownTitleContentLeftAndRightTwoButtonType", CountDownTitleContentWithTwoButtonsDialog.class, Object.class);
        register("topImageTitleContentLeftAndRightTwoBtnTypeHighVertical", ImageContentDialogTopHighVertical.class, Object.class);
        register("IMRiskAlertDialog", IMRiskAlertDialog.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnTypeTopHighVertical", ImageContentDialogStyleD2.class, Object.class);
        register("middleImageTitleContentTopAndBottomTwoBtnType", ImageContentDialogStyleB2.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnTypeBottomHighVertical", ImageContentDialogStyleC2.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnTypeAllHighVertical", ImageContentDialogStyleF2.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnTypeNoHighVertical", ImageContentDialogStyleE2.class, Object.class);
        register("imageTitleButtonDialogType", ImageTitleButtonDialog.class, ImageDialogVo.class);
        register("grantNotificationPermissionDialog", GrantNotificationPermissionDialog.class, GrantNotificationPermissionDialogParam.class);
        // RealPersonVerifyDialog and CallPhoneTipDialog both name their data class Vo, nested in
        // each dialog, so the outer class name is needed to tell the two apart.
        register("realPersonVerifyDialog", RealPersonVerifyDialog.class, RealPersonVerifyDialog.Vo.class);
        register("callPhoneTipDialog", CallPhoneTipDialog.class, CallPhoneTipDialog.Vo.class);
        register("newComerDialog", NewComerDialog.class, NewComerDialog.DialogParams.class);
        register("topImageTitleContentLeftAndRightTwoBtnTypeNoHighVertical", ImageContentDialogNoHighVertical.class, Object.class);
        register("newFeatureGuideDialog", NewFeatureGuideDialog.class, NewFeatureGuideDialog.NewFeatureGuideDialogParams.class);
        register("countDownPopDialog", CountDownPopDialog.class, CountDownPopDialog.CountDownPopParams.class);
        register("titleContentLeftHighlightAndRightTwoBtnType", ContentDialogStyleD2.class, Object.class);
        register("titleContentLeftAndRightTwoBtnTypeNoHigh", ContentDialogStyleE2.class, Object.class);
        register("titleContentSingleBtnType", ContentDialogStyleG2.class, Object.class);
        register("titleContentTopAndBottomTwoBtnTypeBottomHighLight", ContentDialogStyleB2.class, Object.class);
        // Last registration; any type string not listed in this block is unknown to getDialog
        // unless other code calls register or edits the maps later.
        register("scanQRDialogUnrecognize", QRCodeTipsDialog.class, Object.class);
    }

    /**
     * 注册dialog
     *
     * @param type        dialog类型
     * @param dialogClass dialog类
     * @param paramClass  参数类
     */
    public static void register(String type, Class<? extends ICommonDialog> dialogClass, Class<?> paramClass) {
        // If the proxy result reports isSupported, the method returns before touching either map,
        // so neither dialogClasses nor dialogParamClasses gets the new entry.
        if (PatchProxy.proxy(new Object[]{type, dialogClass, paramClass}, null, changeQuickRedirect, true, 10990, new Class[]{String.class, Class.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }

        // Both puts use the same key, so the two maps stay aligned. A repeated type overwrites
        // both old values. With a null dialogClass the key is still stored, and getDialog then
        // treats it like an unknown type.
        dialogClasses.put(type, dialogClass);
        dialogParamClasses.put(type, paramClass);
    }

    /**
     * 按类型创建dialog实例，类型未注册或无法实例化时返回null
     */
    public static ICommonDialog getDialog(String type) {
        // HashMap allows a null key, so a null type is looked up normally and yields null unless
        // some call registered a null type.
        Class<? extends ICommonDialog> dialogClass = dialogClasses.get(type);
        // Unknown types return null here rather than throwing, so every caller must check the
        // result.
        if (dialogClass == null) {
            return null;
        }
        try {
            // Creates a fresh instance on each call through the class's no-argument constructor;
            // nothing is cached, so two calls for the same type give two separate dialogs.
            return dialogClass.newInstance();
        } catch (Exception e) {
            // Any Exception from reflection is swallowed and reported as null, the same result as
            // an unregistered type. This covers a missing or inaccessible no-argument constructor
            // and a checked exception thrown by the constructor itself.
            return null;
        }
    }

    /**
     * 按钮文案只有一个时的标准个数
     */
    public static int getSingleTextStandard() {
        // Returns the constant 1 without reading any state; unlike register, this method and
        // getDialog do not go through PatchProxy.
        return 1;
    }
}
