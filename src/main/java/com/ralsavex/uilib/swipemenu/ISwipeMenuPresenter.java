/*
 * Declares the ISwipeMenuPresenter interface, which has no methods of its own.
 */
package com.ralsavex.uilib.swipemenu;

public interface ISwipeMenuPresenter {
}
