/*
 * Nullable fields for an alert code, extra entries and validation identifier.
 */
package com.ralsavex.zztong.mvp.login.bean

data class GetCodeBean(
    val alertCode: String?,
    val extendsMap: Map<String, String>?,
    val validationCodeId: String?,
)
