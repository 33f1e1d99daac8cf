/*
 * Holds the process-wide privacy-policy authorization state in memory, starting as UNDETERMINED on
 * each launch. The accept, refuse and reset calls each overwrite the state and then notify every
 * registered listener with the new value. Listeners are notified even when the state did not
 * change.
 */
package com.ralsavex.module.privacy.policy

import java.util.Collections

public object ZZPrivacyPolicy {

    /**
     * Listeners are kept in a synchronized set, so adding the same listener twice registers it
     * only once.
     */
    private val listeners: MutableSet<OnAuthStateChangeListener> by lazy(LazyThreadSafetyMode.NONE) {
        Collections.synchronizedSet(mutableSetOf())
    }

    private var authState: AuthState = AuthState.UNDETERMINED

    /**
     * 是否接受协议
     */
    @Deprecated(
        message = "use isGranted()",
        replaceWith = ReplaceWith("isGranted()", "com.ralsavex.module.privacy.policy.ZZPrivacyPolicy.isGranted")
    )
    public fun accepted(): Boolean = isGranted()

    /**
     * 是否接受协议
     */
    public fun isGranted(): Boolean = authState == AuthState.GRANTED

    public fun getAuthState(): AuthState = authState

    /**
     * 同意用户协议
     */
    public fun acceptPrivacyPolicy() {
        authState = AuthState.GRANTED
        // Iterating over an array snapshot lets a listener add or remove listeners during its
        // callback without breaking the loop.
        listeners.toTypedArray().forEach { it.onAuthStateChange(authState) }
    }

    /**
     * 拒绝用户协议
     */
    public fun refusePrivacyPolicy() {
        authState = AuthState.REFUSED
        listeners.toTypedArray().forEach { it.onAuthStateChange(authState) }
    }

    public fun resetAuthState() {
        authState = AuthState.UNDETERMINED
        listeners.toTypedArray().forEach { it.onAuthStateChange(authState) }
    }

    public fun addOnAuthStateChangeListener(listener: OnAuthStateChangeListener) {
        listeners.add(listener)
    }

    public fun removeOnAuthStateChangeListener(listener: OnAuthStateChangeListener) {
        listeners.remove(listener)
    }

}
