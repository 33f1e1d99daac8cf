/*
 * Wraps SoftwareEncoderWrapper._lambda$initialize$0 for one wrapper as a postable task. create
 * stores the wrapper, and run makes the call between preRunMethod and sufRunMethod.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SoftwareInitializeRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final SoftwareEncoderWrapper wrapper;

  private SoftwareInitializeRunnable(SoftwareEncoderWrapper wrapper) {
    this.wrapper = wrapper;
  }

  public static Runnable create(SoftwareEncoderWrapper paramSoftwareEncoderWrapper) {
    return new SoftwareInitializeRunnable(paramSoftwareEncoderWrapper);
  }

  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    // An exception from this call leaves run directly, skipping sufRunMethod, because no
    // try/finally surrounds it.
    SoftwareEncoderWrapper._lambda$initialize$0(this.wrapper);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
