/*
 * Click listener that lets the Robust patch proxy take the click first and brackets the work in
 * instrumentation calls. When no patch takes the click, it is passed to the auto-track SDK.
 */
package com.ralsavex.uilib.common;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class EmptyErrorClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void onClick(View view) {
    // Enter and exit calls bracket the click for instrumentation; exit is skipped when the throw
    // below is reached.
    NBSActionInstrumentation.onClickEventEnter(view);
    if (!PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 10544, new Class[] { View.class }, Void.TYPE).isSupported) {
      // On the unpatched path, tracking is the first thing done, so the click is logged with its
      // view before the method leaves.
      AutoTrackClick.INSTANCE.autoTrackOnClick(view);
      throw new NullPointerException();
    }
    NBSActionInstrumentation.onClickEventExit();
  }
}
