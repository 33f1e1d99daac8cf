/*
 * Wraps SoftwareEncoderWrapper._lambda$encodeFrame$2 for one wrapper as a Runnable. create
 * captures the wrapper, and run makes the call on the executing thread, between the
 * instrumentation hooks.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SoftwareEncodeFrameRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final SoftwareEncoderWrapper wrapper;

  private SoftwareEncodeFrameRunnable(SoftwareEncoderWrapper wrapper) {
    this.wrapper = wrapper;
  }

  public static Runnable create(SoftwareEncoderWrapper paramSoftwareEncoderWrapper) {
    return new SoftwareEncodeFrameRunnable(paramSoftwareEncoderWrapper);
  }

  @Override
  public final void run() {
    // Read into a local so that a concurrent change to the public field cannot make the checked
    // reference differ from the one used.
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    SoftwareEncoderWrapper._lambda$encodeFrame$2(this.wrapper);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
