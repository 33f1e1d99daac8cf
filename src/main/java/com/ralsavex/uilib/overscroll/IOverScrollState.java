/*
 * Declares IOverScrollState, an interface with no methods or constants.
 */
package com.ralsavex.uilib.overscroll;

public interface IOverScrollState {
}
