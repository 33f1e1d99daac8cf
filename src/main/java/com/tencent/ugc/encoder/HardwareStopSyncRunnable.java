/*
 * Lets HardwareVideoEncoder._lambda$stopSync$1 be posted as a task for one encoder. create
 * captures the encoder, and run makes the call between the instrumentation hooks.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class HardwareStopSyncRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final HardwareVideoEncoder encoder;

  private HardwareStopSyncRunnable(HardwareVideoEncoder encoder) {
    this.encoder = encoder;
  }

  public static Runnable create(HardwareVideoEncoder paramHardwareVideoEncoder) {
    return new HardwareStopSyncRunnable(paramHardwareVideoEncoder);
  }

  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    // No try/finally surrounds this call, so an exception from it leaves run before sufRunMethod
    // is reached.
    HardwareVideoEncoder._lambda$stopSync$1(this.encoder);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
