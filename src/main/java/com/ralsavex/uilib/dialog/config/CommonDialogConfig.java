/*
 * Subclass of DialogCommonKey that adds no fields or methods.
 */
package com.ralsavex.uilib.dialog.config;

public class CommonDialogConfig extends DialogCommonKey {
}
