/*
 * Queues a frame-rate change for a SoftwareEncoderWrapper. create captures the wrapper and an int,
 * and run forwards both to SoftwareEncoderWrapper._lambda$setFps$5 between the instrumentation
 * hooks.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SoftwareSetFpsRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final SoftwareEncoderWrapper wrapper;

  /**
   * Forwarded unchanged with no range check here; for example, zero or a negative value is passed
   * on exactly as received.
   */
  private final int fps;

  private SoftwareSetFpsRunnable(SoftwareEncoderWrapper wrapper, int fps) {
    this.wrapper = wrapper;
    this.fps = fps;
  }

  public static Runnable create(SoftwareEncoderWrapper paramSoftwareEncoderWrapper, int paramInt) {
    return new SoftwareSetFpsRunnable(paramSoftwareEncoderWrapper, paramInt);
  }

  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    SoftwareEncoderWrapper._lambda$setFps$5(this.wrapper, this.fps);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
