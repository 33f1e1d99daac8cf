/*
 * Common contract for dialog containers: dismiss receives a callback.
 */
package com.ralsavex.uilib.dialog.container;

public interface IDialogController {
    void dismiss(Runnable runnable);
}
