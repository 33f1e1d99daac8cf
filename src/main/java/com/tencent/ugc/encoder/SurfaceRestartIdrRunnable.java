/*
 * Lets SurfaceInputVideoEncoder.restartIDRFrame be posted as a task. create captures the encoder,
 * and run calls the method on the executing thread, between the instrumentation hooks.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SurfaceRestartIdrRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final SurfaceInputVideoEncoder encoder;

  private SurfaceRestartIdrRunnable(SurfaceInputVideoEncoder encoder) {
    this.encoder = encoder;
  }

  public static Runnable create(SurfaceInputVideoEncoder paramSurfaceInputVideoEncoder) {
    return new SurfaceRestartIdrRunnable(paramSurfaceInputVideoEncoder);
  }

  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    // The call runs on whichever thread executes this Runnable; the code that posts the task
    // chooses that thread.
    this.encoder.restartIDRFrame();
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
