/*
 * Callback interface for observing changes to the privacy-policy authorization state.
 */
package com.ralsavex.module.privacy.policy

public fun interface OnAuthStateChangeListener {
    public fun onAuthStateChange(authState: AuthState)
}
