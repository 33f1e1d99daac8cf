/*
 * Lets UGCVideoEncodeController.encodeFrameInternal be posted as a task. create captures the
 * controller, and run makes the call between the instrumentation hooks preRunMethod and
 * sufRunMethod.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class UGCEncodeFrameRunnable2 implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final UGCVideoEncodeController controller;
  
  private UGCEncodeFrameRunnable2(UGCVideoEncodeController controller) {
    this.controller = controller;
  }
  
  public static Runnable create(UGCVideoEncodeController paramUGCVideoEncodeController) {
    return new UGCEncodeFrameRunnable2(paramUGCVideoEncodeController);
  }
  
  @Override
  public final void run() {
    // Read into a local so the null check and preRunMethod use one reference even if the public
    // field is reassigned meanwhile.
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    this.controller.encodeFrameInternal();
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
