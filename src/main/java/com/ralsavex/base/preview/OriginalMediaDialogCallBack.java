/*
 * Empty DialogCallBack subtype for original media preview dialogs; it adds no behavior of its own.
 */
package com.ralsavex.base.preview;

import com.ralsavex.uilib.dialog.framework.DialogCallBack;

public class OriginalMediaDialogCallBack extends DialogCallBack {
}
