/*
 * Sensor listener whose onSensorChanged first offers each event to a PatchProxy hook and returns
 * at once when a patch reports it handled.
 */
package com.ralsavex.uilib.zzcommand;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Sensor listener; accuracy changes are ignored.
 */
public class ShakeSensorListener implements SensorEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13253, new Class[]{SensorEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        throw new NullPointerException();
    }
}
