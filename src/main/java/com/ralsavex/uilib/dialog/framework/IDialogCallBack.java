/*
 * Marker interface with no members; it only carries the type parameter.
 */
package com.ralsavex.uilib.dialog.framework;

public interface IDialogCallBack<T> {
}
