/*
 * Defers starting a SoftwareEncoderWrapper. create captures the wrapper, a VideoEncoderListener
 * and a VideoEncodeParams, and run calls SoftwareEncoderWrapper._lambda$start$1 with them, between
 * the instrumentation hooks preRunMethod and sufRunMethod.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class SoftwareStartRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final SoftwareEncoderWrapper wrapper;

  private final VideoEncoderInterface.VideoEncoderListener listener;

  /**
   * Only the reference is kept, so edits made to the params object between create and run are seen
   * by the start call.
   */
  private final VideoEncodeParams params;

  private SoftwareStartRunnable(SoftwareEncoderWrapper wrapper, VideoEncoderInterface.VideoEncoderListener listener, VideoEncodeParams params) {
    this.wrapper = wrapper;
    this.listener = listener;
    this.params = params;
  }

  public static Runnable create(SoftwareEncoderWrapper paramSoftwareEncoderWrapper, VideoEncoderInterface.VideoEncoderListener paramVideoEncoderListener, VideoEncodeParams paramVideoEncodeParams) {
    return new SoftwareStartRunnable(paramSoftwareEncoderWrapper, paramVideoEncoderListener, paramVideoEncodeParams);
  }

  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    // Here the listener comes before the params, the reverse of HardwareStartRunnable. create and
    // the constructor take them in this same order, so any change must keep all three in step.
    SoftwareEncoderWrapper._lambda$start$1(this.wrapper, this.listener, this.params);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
