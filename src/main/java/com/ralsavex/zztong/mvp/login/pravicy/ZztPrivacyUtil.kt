/*
 * Defines an authorization state enum that maps its three entries to the integer codes 0, 1 and 2.
 */
package com.ralsavex.zztong.mvp.login.pravicy

object ZztPrivacyUtil {

    enum class AuthState constructor(private val state: Int) {
        UNDETERMINED(0), GRANTED(1), REFUSED(2);

        fun getState(): Int {
            return state
        }
    }
}
