/*
 * Defers starting a HardwareVideoEncoder. create captures the encoder, a VideoEncodeParams and a
 * VideoEncoderListener, and run calls HardwareVideoEncoder._lambda$start$0 with them, between the
 * instrumentation hooks preRunMethod and sufRunMethod.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class HardwareStartRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final HardwareVideoEncoder encoder;
  
  /**
   * Only the reference is kept, so edits made to this params object between create and run are
   * seen by the start call.
   */
  private final VideoEncodeParams params;
  
  private final VideoEncoderInterface.VideoEncoderListener listener;
  
  private HardwareStartRunnable(HardwareVideoEncoder encoder, VideoEncodeParams params, VideoEncoderInterface.VideoEncoderListener listener) {
    this.encoder = encoder;
    this.params = params;
    this.listener = listener;
  }
  
  public static Runnable create(HardwareVideoEncoder paramHardwareVideoEncoder, VideoEncodeParams paramVideoEncodeParams, VideoEncoderInterface.VideoEncoderListener paramVideoEncoderListener) {
    return new HardwareStartRunnable(paramHardwareVideoEncoder, paramVideoEncodeParams, paramVideoEncoderListener);
  }
  
  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    // The argument order is encoder, params, listener, the same order create and the constructor
    // take.
    HardwareVideoEncoder._lambda$start$0(this.encoder, this.params, this.listener);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
