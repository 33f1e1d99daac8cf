package com.ralsavex.zztong.mvp.login.bean

/**
 * 行星联合登录请求参数
 */
data class PlanetUnionLoginRequestBean(
    val appId: String,
)
