/*
 * Wraps SoftwareEncoderWrapper._lambda$restartIDRFrame$3 for one wrapper as a Runnable. create
 * captures the wrapper, and run makes the call between the instrumentation hooks.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SoftwareRestartIdrRunnable implements Runnable {
  /**
   * Each instance creates its own handler. The field is public and not final, so run null-checks
   * it before both hooks.
   */
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final SoftwareEncoderWrapper wrapper;

  private SoftwareRestartIdrRunnable(SoftwareEncoderWrapper wrapper) {
    this.wrapper = wrapper;
  }

  public static Runnable create(SoftwareEncoderWrapper paramSoftwareEncoderWrapper) {
    return new SoftwareRestartIdrRunnable(paramSoftwareEncoderWrapper);
  }

  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    SoftwareEncoderWrapper._lambda$restartIDRFrame$3(this.wrapper);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
