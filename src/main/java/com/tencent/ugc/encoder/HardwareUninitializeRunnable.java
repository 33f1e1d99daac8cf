/*
 * Lets HardwareVideoEncoder._lambda$uninitialize$3 be posted as a task for one encoder. create
 * captures the encoder, and run makes the call between the instrumentation hooks.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class HardwareUninitializeRunnable implements Runnable {
  /**
   * Each instance creates its own handler. Because the field is public and mutable, run checks it
   * for null before each hook.
   */
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final HardwareVideoEncoder encoder;

  private HardwareUninitializeRunnable(HardwareVideoEncoder encoder) {
    this.encoder = encoder;
  }

  public static Runnable create(HardwareVideoEncoder paramHardwareVideoEncoder) {
    return new HardwareUninitializeRunnable(paramHardwareVideoEncoder);
  }

  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    HardwareVideoEncoder._lambda$uninitialize$3(this.encoder);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
