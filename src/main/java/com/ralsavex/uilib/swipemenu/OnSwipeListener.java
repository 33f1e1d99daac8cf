/*
 * Declares the OnSwipeListener interface, which has no methods of its own.
 */
package com.ralsavex.uilib.swipemenu;

public interface OnSwipeListener {
}
