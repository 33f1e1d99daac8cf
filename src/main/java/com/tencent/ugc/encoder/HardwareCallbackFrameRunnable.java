/*
 * Wraps one encoded-frame delivery as a Runnable that can be posted to another thread. create
 * captures a callback, an EncodedVideoFrame and a boolean in final fields. run later passes all
 * three to HardwareVideoEncoder.HardwareVideoEncoderCallback.deliverEncodedFrame, between the
 * instrumentation hooks preRunMethod and sufRunMethod.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.tencent.ugc.videobase.common.EncodedVideoFrame;

@NBSInstrumented
public final class HardwareCallbackFrameRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final EncodedVideoFrame frame;

  private final HardwareVideoEncoder.HardwareVideoEncoderCallback callback;

  /**
   * Passed on unchanged with the same name it has here; this class never reads it itself.
   */
  private final boolean flag;

  private HardwareCallbackFrameRunnable(HardwareVideoEncoder.HardwareVideoEncoderCallback callback, EncodedVideoFrame frame, boolean flag) {
    this.callback = callback;
    this.frame = frame;
    this.flag = flag;
  }

  public static Runnable create(HardwareVideoEncoder.HardwareVideoEncoderCallback paramHardwareVideoEncoderCallback, EncodedVideoFrame paramEncodedVideoFrame, boolean paramBoolean) {
    return new HardwareCallbackFrameRunnable(paramHardwareVideoEncoderCallback, paramEncodedVideoFrame, paramBoolean);
  }

  @Override
  public final void run() {
    // The public field is copied into a local, so the null check and the hook call use the same
    // reference even if the field is reassigned in between.
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    HardwareVideoEncoder.HardwareVideoEncoderCallback.deliverEncodedFrame(this.callback, this.frame, this.flag);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
