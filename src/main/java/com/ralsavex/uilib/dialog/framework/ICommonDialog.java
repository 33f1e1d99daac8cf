/*
 * Contract between a dialog host and its content page. Setters inject the params, callback,
 * controller, fragment, dialog and container, and initView builds the view. start, end and
 * onBackPress are hooks that BaseDialog implements.
 */
package com.ralsavex.uilib.dialog.framework;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.page.IDialogContainer;

public interface ICommonDialog<T> {

    View initView(ViewGroup parent);

    void start();

    void end(int reason);

    void onBackPress();

    void closeDialog();

    void setParams(DialogParam<T> param);

    void setCallBack(DialogCallBack callBack);

    void setWindow(Object controller);

    void setFragment(Fragment dialog);

    void setOriginalDialog(Dialog dialog);

    void setDialogContainer(IDialogContainer container);
}
