/*
 * Nests two empty classes in an interface, one implementing the update listener and one the state
 * listener; each adds only a static Robust redirect field.
 */
package com.ralsavex.uilib.overscroll;

import com.meituan.robust.ChangeQuickRedirect;

@SuppressWarnings("WeakerAccess")
public interface ListenerStubs {
  class OverScrollUpdateListenerStub implements IOverScrollUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
  }

  class OverScrollStateListenerStub implements IOverScrollStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
  }
}
