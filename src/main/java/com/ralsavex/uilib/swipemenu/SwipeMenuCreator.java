/*
 * Declares the SwipeMenuCreator interface, which has no methods of its own.
 */
package com.ralsavex.uilib.swipemenu;

public interface SwipeMenuCreator {
}
