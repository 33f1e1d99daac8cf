/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.ralbenor.platformsdk.logic.core.statusbar;

public class StatusBarUtils {
}
