/*
 * Callback that receives a BatteryInfo along with the Subscription passed with it.
 */
package com.ralsavex.module.privacy.information

interface OnBatteryStateChangeListener {
    fun onBatteryStateChange(batteryInfo: BatteryInfo, subscription: Subscription)
}
