/*
 * Defers HardwareVideoEncoder.HardwareVideoEncoderCallback.handleEncodeEnd for one callback.
 * create stores the callback, and run makes the call on whatever thread executes the task, between
 * the instrumentation hooks.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public final class HardwareCallbackRunnableB implements Runnable {
  /**
   * Each instance creates its own handler. The field is public and not final, so it may be
   * replaced or cleared, which is why run checks it for null before each hook.
   */
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final HardwareVideoEncoder.HardwareVideoEncoderCallback callback;

  private HardwareCallbackRunnableB(HardwareVideoEncoder.HardwareVideoEncoderCallback callback) {
    this.callback = callback;
  }

  public static Runnable create(HardwareVideoEncoder.HardwareVideoEncoderCallback paramHardwareVideoEncoderCallback) {
    return new HardwareCallbackRunnableB(paramHardwareVideoEncoderCallback);
  }

  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    HardwareVideoEncoder.HardwareVideoEncoderCallback.handleEncodeEnd(this.callback);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
