package com.ralsavex.module.webview.container.buz.bridge

/**
 * 用于提供方法的调试信息的包装类
 *
 * @property _bridge 方法在哪个[WebBridge]中声明
 * @property _owner 方法在哪个[AbilityForWeb]中声明
 * @property _method 方法名
 * @property _alias **可空** 方法别名，用于js调用的方法名
 * @property _annotation 方法的注解信息
 */
data class AbilityDebugInfo(
    private val _bridge: String,
    private val _owner: String,
    private val _method: String,
    private val _alias: String?,
    private val _annotation: String
) {
    /** 方法在哪个[WebBridge]中声明 */
    val bridge get() = _bridge

    /** 方法在哪个[AbilityForWeb]中声明 */
    val owner get() = _owner

    /** 方法名 */
    val method get() = _method

    /** **可空** 方法别名，用于js调用的方法名 */
    val alias get() = _alias

    /** 方法的注解信息 */
    val annotation get() = _annotation
}
