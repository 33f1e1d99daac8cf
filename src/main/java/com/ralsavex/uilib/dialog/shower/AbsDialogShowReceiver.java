package com.ralsavex.uilib.dialog.shower;

import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.page.CloseableDialog;

/**
 * 抽象Dialog展示接受者
 */
public abstract class AbsDialogShowReceiver {


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建弹窗展示接受者，DialogShowerImpl 是唯一实现
     */
    public static AbsDialogShowReceiver create() {
        return new DialogShowerImpl();
    }

    /**
     * 弹窗展示接受方，展示弹窗并返回可关闭的弹窗
     *
     * @param fm                fragment manager.
     * @param dialogWindowStyle dialog impl specific.
     * @param params            dialog specific params
     * @param dialogType        dialog type.
     * @param callBack          callback.
     * @return the real dialog.
     */
     public abstract CloseableDialog show(FragmentManager fm, DialogWindowStyle dialogWindowStyle,
                                DialogParam<?> params, final String dialogType, DialogCallBack<?> callBack);

}
