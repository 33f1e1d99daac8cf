/*
 * Declares IOverScrollDecor, a memberless interface the bounce decorator base implements.
 */
package com.ralsavex.uilib.overscroll;

public interface IOverScrollDecor {
}
