/*
 * Declares the device identifier contract: reading the id, optionally with initialization, setting
 * an id factor, reading cached or raw OAID values, and registering listeners alongside a method
 * that notifies them with an id.
 */
package com.ralsavex.module.deviceutil.interf;

import androidx.annotation.NonNull;

/**
 * description: 设备标识
 */
public interface DeviceTokenUtil {

    String getDeviceId();

    void setDeviceIdFactorT(@NonNull String factorT);

    void addDeviceIdInitializedListener(DeviceIdInitializedListener listener);

    void notifyDeviceIdInitialized(String deviceId);

    String getDeviceId(boolean needInit);

    String getDeviceOaidCache();

    String getDeviceOaidRaw();

    interface DeviceIdInitializedListener {
        /**
         * 设备标识
         * @param deviceId deviceId
         */
        void onDeviceIdInitialized(String deviceId);
    }
}
