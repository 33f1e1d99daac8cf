/*
 * Declares IOverScrollDecoratorAdapter, a memberless interface implemented by the two adapter
 * classes.
 */
package com.ralsavex.uilib.overscroll.adapters;

public interface IOverScrollDecoratorAdapter {
}
