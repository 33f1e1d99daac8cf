/*
 * Callbacks the charge views fire on charging start, normal result, poor contact, and each new
 * sample list.
 */
package com.ralbenor.floatingball;

import java.util.List;

public interface ChargeListener {
    /**
     * 接触不良/电流检测异常
     */
    void onPoorContact();

    /**
     * 开始充电
     */
    void onChargingStarted();

    /**
     * 充电检测正常
     */
    void onChargeNormal();

    void onCurrentsUpdated(List<ChargeFloatingViewNew.ElectricCurrentBean> currentsList);
}
