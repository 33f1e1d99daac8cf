/*
 * Defers delivery of an android MediaFormat. create captures a callback and the format, and run
 * passes both to HardwareVideoEncoder.HardwareVideoEncoderCallback.deliverOutputFormat between the
 * instrumentation hooks.
 */
package com.tencent.ugc.encoder;

import android.media.MediaFormat;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class HardwareFormatChangedRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  /**
   * Only the reference is kept. MediaFormat is mutable, so any change made to the object after
   * create and before run is what the callback receives.
   */
  private final MediaFormat format;

  private final HardwareVideoEncoder.HardwareVideoEncoderCallback callback;

  private HardwareFormatChangedRunnable(HardwareVideoEncoder.HardwareVideoEncoderCallback callback, MediaFormat format) {
    this.callback = callback;
    this.format = format;
  }

  public static Runnable create(HardwareVideoEncoder.HardwareVideoEncoderCallback paramHardwareVideoEncoderCallback, MediaFormat paramMediaFormat) {
    return new HardwareFormatChangedRunnable(paramHardwareVideoEncoderCallback, paramMediaFormat);
  }

  @Override
  public final void run() {
    // Read into a local so that a concurrent reassignment of the public field cannot turn the
    // checked value null before preRunMethod is called.
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    HardwareVideoEncoder.HardwareVideoEncoderCallback.deliverOutputFormat(this.callback, this.format);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
