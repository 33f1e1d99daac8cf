/*
 * Lets SurfaceInputVideoEncoder.signalEndOfStream be posted as a task. create captures the
 * encoder, and run makes the call between the instrumentation hooks preRunMethod and sufRunMethod.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SurfaceSignalEndOfStreamRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final SurfaceInputVideoEncoder encoder;

  private SurfaceSignalEndOfStreamRunnable(SurfaceInputVideoEncoder encoder) {
    this.encoder = encoder;
  }

  public static Runnable create(SurfaceInputVideoEncoder paramSurfaceInputVideoEncoder) {
    return new SurfaceSignalEndOfStreamRunnable(paramSurfaceInputVideoEncoder);
  }

  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    // No try/finally surrounds this call, so if it throws, sufRunMethod is not reached and the
    // exception leaves run.
    this.encoder.signalEndOfStream();
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
