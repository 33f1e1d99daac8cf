/*
 * Defers HardwareVideoEncoder.HardwareVideoEncoderCallback.handleEncodeError for one callback.
 * create stores the callback, and run makes the call between the instrumentation hooks
 * preRunMethod and sufRunMethod.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class HardwareCallbackRunnableA implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final HardwareVideoEncoder.HardwareVideoEncoderCallback callback;

  private HardwareCallbackRunnableA(HardwareVideoEncoder.HardwareVideoEncoderCallback callback) {
    this.callback = callback;
  }

  public static Runnable create(HardwareVideoEncoder.HardwareVideoEncoderCallback paramHardwareVideoEncoderCallback) {
    return new HardwareCallbackRunnableA(paramHardwareVideoEncoderCallback);
  }

  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    // No try/finally surrounds this call, so if it throws, sufRunMethod is skipped and the
    // exception leaves run.
    HardwareVideoEncoder.HardwareVideoEncoderCallback.handleEncodeError(this.callback);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
