/*
 * Declares an interface with no methods.
 */
package com.ralbenor.platformsdk.ui.base.theme;

public interface IBaseTheme {
}
