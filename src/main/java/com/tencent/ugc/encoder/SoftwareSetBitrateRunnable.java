/*
 * Queues a bitrate change for a SoftwareEncoderWrapper. create captures the wrapper and an int,
 * and run forwards both to SoftwareEncoderWrapper._lambda$setBitrate$4 inside the instrumentation
 * hooks.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SoftwareSetBitrateRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final SoftwareEncoderWrapper wrapper;

  /**
   * Passed through as given, with no range check here, so a zero or negative value reaches the
   * wrapper unchanged.
   */
  private final int bitrate;

  private SoftwareSetBitrateRunnable(SoftwareEncoderWrapper wrapper, int bitrate) {
    this.wrapper = wrapper;
    this.bitrate = bitrate;
  }

  public static Runnable create(SoftwareEncoderWrapper paramSoftwareEncoderWrapper, int paramInt) {
    return new SoftwareSetBitrateRunnable(paramSoftwareEncoderWrapper, paramInt);
  }

  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    SoftwareEncoderWrapper._lambda$setBitrate$4(this.wrapper, this.bitrate);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
