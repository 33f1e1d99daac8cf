/*
 * Empty base class with no members, extended by CommonDialogConfig.
 */
package com.ralsavex.uilib.dialog.config;

public class DialogCommonKey {
}
