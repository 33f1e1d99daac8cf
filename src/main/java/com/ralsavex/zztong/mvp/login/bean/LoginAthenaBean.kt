/*
 * Nullable cookie map, message and success kept as a String, not Boolean.
 */
package com.ralsavex.zztong.mvp.login.bean

data class LoginAthenaBean(
    val athenaCookieMap: HashMap<String, String>?,
    val message: String?,
    val success: String?,
)
