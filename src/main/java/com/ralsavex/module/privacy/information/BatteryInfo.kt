/*
 * Immutable snapshot of one battery broadcast, built by Battery's receiver.
 */
package com.ralsavex.module.privacy.information

class BatteryInfo(
    val level: Int,
    val scale: Int,
    val voltage: Int,
    val status: Int,
    val isCharging: Boolean
) {
}
