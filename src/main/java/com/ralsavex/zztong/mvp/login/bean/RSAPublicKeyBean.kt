package com.ralsavex.zztong.mvp.login.bean

/**
 * 登录加密使用的公钥
 */
data class RSAPublicKeyBean(
    val publicKey: String?,
    val keyType: String?,
)
