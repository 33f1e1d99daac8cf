/*
 * Lets HardwareVideoEncoder.encodeFrameInternal be posted as a task. create captures the encoder,
 * and run calls that method on whatever thread executes it, with instrumentation hooks before and
 * after.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class HardwareEncodeFrameRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final HardwareVideoEncoder encoder;

  private HardwareEncodeFrameRunnable(HardwareVideoEncoder encoder) {
    this.encoder = encoder;
  }

  public static Runnable create(HardwareVideoEncoder paramHardwareVideoEncoder) {
    return new HardwareEncodeFrameRunnable(paramHardwareVideoEncoder);
  }

  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    // The encoder is not null-checked, so a null given to create fails only later, when run
    // executes.
    this.encoder.encodeFrameInternal();
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
