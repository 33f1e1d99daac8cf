package com.ralsavex.zztong.mvp.login.bean

/**
 * 行星联合登录的登录凭证
 */
data class PlanetUnionLoginBean(
    val loginToken: String?,
)
