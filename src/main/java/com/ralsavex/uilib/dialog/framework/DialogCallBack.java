/*
 * Base callback with empty bodies for every hook, so a receiver overrides only the overloads it
 * needs. BaseDialog calls several of them for a single event.
 */
package com.ralsavex.uilib.dialog.framework;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.uilib.dialog.container.IDialogController;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;

public abstract class DialogCallBack<T> implements IDialogCallBack<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void onActualShow(){

    }

    public void callback(DialogCallBackEntity entity) {
    }

    public void callback(DialogCallBackEntity entity, String token) {
    }

    /**
     * Receives the params data; when called through a raw-typed reference, this parameter erases
     * to Object.
     */
    public void callback(DialogCallBackEntity entity, T data) {
    }

    public void callback(DialogCallBackEntity entity, IDialogController controller) {
    }
}
