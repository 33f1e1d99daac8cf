/*
 * Wraps one encoded-frame delivery from the controller as a Runnable. create captures a controller
 * callback, a boolean and an EncodedVideoFrame. run later passes all three to
 * UGCVideoEncodeController.UGCVideoEncodeControllerCallback.deliverEncodedFrame, between the
 * instrumentation hooks.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.tencent.ugc.videobase.common.EncodedVideoFrame;

@NBSInstrumented
public final class UGCOutputFrameRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  /**
   * Passed on unchanged with the same name it has here; this class never reads it itself.
   */
  private final boolean flag;

  /**
   * Only the reference is kept, so the callback receives the frame object as it is when run
   * executes, not a copy.
   */
  private final EncodedVideoFrame frame;

  private final UGCVideoEncodeController.UGCVideoEncodeControllerCallback controllerCallback;

  private UGCOutputFrameRunnable(UGCVideoEncodeController.UGCVideoEncodeControllerCallback controllerCallback,
                                 boolean flag,
                                 EncodedVideoFrame frame) {
    this.controllerCallback = controllerCallback;
    this.flag = flag;
    this.frame = frame;
  }

  public static Runnable create(UGCVideoEncodeController.UGCVideoEncodeControllerCallback paramUGCVideoEncodeControllerCallback, boolean paramBoolean, EncodedVideoFrame paramEncodedVideoFrame) {
    return new UGCOutputFrameRunnable(paramUGCVideoEncodeControllerCallback, paramBoolean, paramEncodedVideoFrame);
  }

  @Override
  public final void run() {
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    // The argument order is callback, flag, frame, unlike HardwareCallbackFrameRunnable's
    // callback, frame, flag. create, the constructor and this call use the same order, so any
    // change must keep all three in step.
    UGCVideoEncodeController.UGCVideoEncodeControllerCallback.deliverEncodedFrame(this.controllerCallback, this.flag, this.frame);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
