package com.ralsavex.zztong.mvp.login.bean

/**
 * 登录结果，子账号登录时带 childPpu 与 childUid
 */
data class LoginBean(
    var ppu: String?,
    var uid: String?,
    var childPpu: String?,
    var childUid: String?,
    var success: Boolean,
    var tip: String?,
)
