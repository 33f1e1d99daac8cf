/*
 * Queues a bitrate change for a HardwareVideoEncoder. create captures the encoder and an int, and
 * run forwards both to HardwareVideoEncoder._lambda$setBitrate$2 inside the instrumentation hooks.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class HardwareSetBitrateRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final HardwareVideoEncoder encoder;

  /**
   * Passed through as given, with no range check here, so a zero or negative value reaches the
   * encoder unchanged.
   */
  private final int bitrate;

  private HardwareSetBitrateRunnable(HardwareVideoEncoder encoder, int bitrate) {
    this.encoder = encoder;
    this.bitrate = bitrate;
  }

  public static Runnable create(HardwareVideoEncoder paramHardwareVideoEncoder, int paramInt) {
    return new HardwareSetBitrateRunnable(paramHardwareVideoEncoder, paramInt);
  }

  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    HardwareVideoEncoder._lambda$setBitrate$2(this.encoder, this.bitrate);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
