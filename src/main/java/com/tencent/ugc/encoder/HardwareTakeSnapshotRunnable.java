/*
 * Defers a snapshot request on a HardwareVideoEncoder. create captures the encoder and a
 * TakeSnapshotListener, and run passes both to HardwareVideoEncoder._lambda$takeSnapshot$4 between
 * the instrumentation hooks.
 */
package com.tencent.ugc.encoder;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.tencent.ugc.videobase.base.TakeSnapshotListener;

@NBSInstrumented
public final class HardwareTakeSnapshotRunnable implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

  private final HardwareVideoEncoder encoder;

  /**
   * The listener is handed on as given, null included; this class never calls it itself.
   */
  private final TakeSnapshotListener listener;

  private HardwareTakeSnapshotRunnable(HardwareVideoEncoder encoder, TakeSnapshotListener listener) {
    this.encoder = encoder;
    this.listener = listener;
  }

  public static Runnable create(HardwareVideoEncoder paramHardwareVideoEncoder, TakeSnapshotListener paramTakeSnapshotListener) {
    return new HardwareTakeSnapshotRunnable(paramHardwareVideoEncoder, paramTakeSnapshotListener);
  }

  @Override
  public final void run() {
    // Copied into a local so the null check and preRunMethod see the same reference even if the
    // public field changes meanwhile.
    NBSRunnableInspect nbsHandler = this.nbsHandler;
    if (nbsHandler != null) {
      nbsHandler.preRunMethod();
    }
    HardwareVideoEncoder._lambda$takeSnapshot$4(this.encoder, this.listener);
    NBSRunnableInspect nbsHandler1 = this.nbsHandler;
    if (nbsHandler1 != null) {
      nbsHandler1.sufRunMethod();
    }
  }
}
