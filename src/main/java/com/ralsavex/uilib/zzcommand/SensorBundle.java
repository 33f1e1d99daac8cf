/*
 * Holds an xAcc value with its timestamp and prints both through toString.
 */
package com.ralsavex.uilib.zzcommand;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 传感器数据
 *
 */
public final class SensorBundle {
  public static ChangeQuickRedirect changeQuickRedirect;
  public float xAcc;
  public long timestamp;

  @Override
  public final String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],
            this,
            changeQuickRedirect,
            false,
            13247,
            new Class[0],
            String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // The printed labels mXAcc and mTimestamp differ from the field names xAcc and timestamp.
    return "SensorBundle{" + "mXAcc=" + xAcc + ", mTimestamp=" + timestamp + '}';
  }
}
