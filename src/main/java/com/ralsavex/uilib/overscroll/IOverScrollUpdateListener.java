/*
 * Declares IOverScrollUpdateListener, a memberless interface implemented by
 * OverScrollUpdateListenerStub.
 */
package com.ralsavex.uilib.overscroll;

public interface IOverScrollUpdateListener {
}
