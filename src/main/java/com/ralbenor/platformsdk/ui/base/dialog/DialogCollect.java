/*
 * Declares an interface with no methods.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

public interface DialogCollect {
}
