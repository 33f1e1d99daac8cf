/*
 * Looks up a local IPv4 address, gated on privacy consent.
 */
package com.ralsavex.module.privacy.information

import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * IP地址。
 *
 */
object InetAddress {

    /**
     * 本机的 IPv4 地址（非回环），未同意隐私协议或取不到时为 null。
     */
    fun getIpAddress(): String? {
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        return runCatching {
            // Takes the first IPv4 address of any up, non-loopback interface, in enumeration
            // order. An IPv6-only device gives null, as does any exception.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
                ?.hostAddress
        }.getOrNull()
    }
}
