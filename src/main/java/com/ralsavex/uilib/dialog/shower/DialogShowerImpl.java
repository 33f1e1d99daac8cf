/*
 * Turns a dialog type string into a shown dialog. It looks up the dialog implementation registered
 * for that type, hands it the params and callback, and wraps it in a DialogFragmentV2. It then
 * copies the window style settings onto the fragment and adds it to the given FragmentManager
 * under a tag built from the type. The returned fragment is the CloseableDialog the caller uses to
 * close it later. show calls callActualShow and then commitDialog, and the handler field is
 * created only when commitDialog needs a delayed close.
 */
package com.ralsavex.uilib.dialog.shower;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.dialog.config.DialogConfig;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.ICommonDialog;
import com.ralsavex.uilib.dialog.page.CloseableDialog;
import com.ralsavex.uilib.dialog.page.DialogFragmentV2;

/**
 * 弹框展示层
 */
public class DialogShowerImpl extends AbsDialogShowReceiver {


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * shared handler.
     */
    public Handler handler;

    @Override
    public CloseableDialog show(FragmentManager fm, @Nullable DialogWindowStyle dialogWindowStyle,
                                DialogParam<?> params, final String dialogType, DialogCallBack<?> callBack) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fm, dialogWindowStyle, params, dialogType, callBack}, this,
                changeQuickRedirect, false, 11348, new Class[]{FragmentManager.class,
                        DialogWindowStyle.class, DialogParam.class, String.class, DialogCallBack.class},
                CloseableDialog.class);
        if (proxyResult.isSupported) {
            return (CloseableDialog) proxyResult.result;
        }

        // Each early return gives null with a warning log: an empty type, no dialog registered for
        // the type, or no fragment created. Callers must handle null.
        if (UtilExport.STRING.isNullOrEmpty(dialogType, false)) {
            ZLog.printLogFormat(30, "DialogShowerImpl%s", "弹窗dialogType为空");
            return null;
        }
        ICommonDialog dialog = DialogConfig.getDialog(dialogType);
        if (dialog == null) {
            ZLog.printLogFormat(30, "DialogShowerImpl%s", "dialog实例为空");
            return null;
        }
        // Params and callback are set on the dialog before it is wrapped in the fragment.
        dialog.setParams(params);
        dialog.setCallBack(callBack);
        DialogFragmentV2 dialogFragment = DialogFragmentV2.create(dialog);

        if (dialogFragment == null) {
            ZLog.printLogFormat(30, "DialogShowerImpl%s", "DialogFragmentV2实例为空");
            return null;
        }
        // Without a window style, the fragment keeps its own defaults, and the fixed settings
        // below, such as blocking touches and the transparent background, are not applied either.
        if (dialogWindowStyle != null) {
            dialogFragment.setDisplayMode(dialogWindowStyle.getGravity());
            dialogFragment.setCanceledOnTouchOutside(dialogWindowStyle.isCanceledOnTouchOutside());
            dialogFragment.setCancelOnOutside(dialogWindowStyle.isFullScreen());
            dialogFragment.setDismissOnBackPress(dialogWindowStyle.isCancelable());
            dialogFragment.setSoftInputMode(dialogWindowStyle.getAnimationRes());
            dialogFragment.setAnimateSide(dialogWindowStyle.isShowTitle());
            dialogFragment.setAnimateBottom(dialogWindowStyle.isDimBehind());
            // Zero from either size getter means unset, so the matching fragment value is left
            // untouched.
            if (dialogWindowStyle.getWidthDp() != 0) {
                dialogFragment.setOutAnimationId(dialogWindowStyle.getWidthDp());
            }
            if (dialogWindowStyle.getHeightDp() != 0) {
                dialogFragment.setCloseAnimationId(dialogWindowStyle.getHeightDp());
            }

            // 固定属性
            dialogFragment.setBlockTouch(true);
            dialogFragment.setDarkStatusBar(false);
            dialogFragment.setNoBgRightAndBottomRect(null);
            dialogFragment.setGrayscale(false);
            // 弹窗设置背景透明
            dialogFragment.setTransparentBg(true);
        }

        // Any exception in the transaction is logged and swallowed; the fragment is still returned
        // even if it was never added.
        try {
            // 拼接tag，用于判定重复弹窗
            String tag = dialogType + (params != null && !TextUtils.isEmpty(params.tag) ? params.tag : "");
            FragmentTransaction transaction = fm.beginTransaction();
            //先判断占位标识fragment是否存在，如果存在则移除
            Fragment prev = fm.findFragmentByTag(tag);
            // An existing fragment with the same tag is removed in the same transaction as the new
            // add, so only the latest dialog for that tag remains.
            if (prev != null) {
                transaction.remove(prev);
                ZLog.printLogFormat(30, "DialogShowerImpl%s", "出现重复弹窗: " + dialogType);
            }
            if (dialogWindowStyle != null) {
                // callActualShow fires before the commit, so the callback's onActualShow runs even
                // if the commit then throws.
                callActualShow(callBack);
                commitDialog(transaction, dialogFragment, tag, -1, dialog);
            } else {
                callActualShow(callBack);
                commitDialog(transaction, dialogFragment, tag, -1, dialog);
                ZLog.printLog(30, "dialogWindowStyle == null");
            }

        } catch (Exception e) {
            ZLog.printLogFormat(30, "DialogShowerImpl%s", "应用置后台时，弹窗出现崩溃: " + dialogType, e);
        }
        ZLog.printLogFormat(20, "DialogShowerImpl%s", "弹窗设置成功，开始展示弹窗，dialogType: " + dialogType);
        return dialogFragment;
    }

    public final void callActualShow(DialogCallBack<?> callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 11351, new Class[]{DialogCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null callback is allowed and only skips the notification.
        if (null != callBack) {
            callBack.onActualShow();
        }
    }

    /**
     * The parameter named dialogType receives the tag built in show, and it becomes the fragment's
     * tag.
     */
    public final void commitDialog(FragmentTransaction transaction, DialogFragmentV2 dialogFragment,
                              String dialogType, int sTimer, ICommonDialog<?> dialog) {
        if (PatchProxy.proxy(new Object[]{transaction, dialogFragment, dialogType, sTimer, dialog}, this,
                changeQuickRedirect, false, 11349, new Class[]{FragmentTransaction.class, DialogFragmentV2.class, String.class, int.class, ICommonDialog.class}, Void.TYPE).isSupported) {
            return;
        }
        // 提交弹框
        transaction.add(dialogFragment, dialogType);
        // commitAllowingStateLoss lets the commit go through after the host has saved its state,
        // for example with the app in the background, where a plain commit would throw. The dialog
        // may then be lost when the state is restored.
        transaction.commitAllowingStateLoss();
        // sTimer is in seconds, so 3 posts a close after 3000 ms. show passes -1, so it never
        // schedules a timed close.
        if (sTimer > 0) {
            // The handler is created on first use and reused afterwards. new Handler() binds to
            // the calling thread's looper, so the first timed commit must run on a thread that has
            // one.
            if (null == this.handler) {
                this.handler = new Handler();
            }
            // 定时关闭弹框
            this.handler.postDelayed(() -> dialog.closeDialog(), sTimer * 1000);
        }
    }


}
