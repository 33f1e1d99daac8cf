/*
 * Lets UGCVideoEncodeController.encodeFrameInternal be posted as a task. create captures the
 * controller, and run calls the method on the executing thread, between the instrumentation hooks.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class UGCEncodeFrameRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final UGCVideoEncodeController controller;
  
  private UGCEncodeFrameRunnable(UGCVideoEncodeController controller) {
    this.controller = controller;
  }
  
  public static Runnable create(UGCVideoEncodeController paramUGCVideoEncodeController) {
    return new UGCEncodeFrameRunnable(paramUGCVideoEncodeController);
  }
  
  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    // UGCEncodeFrameRunnable2 and UGCEncodeFrameRunnable3 make this same call, so which of the
    // three classes is posted makes no difference to this call.
    this.controller.encodeFrameInternal();
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
