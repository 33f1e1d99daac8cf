package com.ralsavex.module.webview.container.buz.bridge

/**
 * 接口状态回调列表，指示当前JS-原生方法调用结果的状态
 *
 * 状态类型标识见@see[JSCallbackCode]
 *
 * @param stateCode [String] 状态标识码
 */
enum class InterfaceCallbackState(val stateCode: String) {
    /**
     * 执行成功
     */
    SUCCESS("0"),

    /**
     * 执行失败或目标不存在
     */
    NOT_FOUND("-1"),

    /**
     * 入参数非法
     */
    PARAM_ERROR("-2"),

    /**
     * 当前接口无权限
     */
    PERMISSION_DENIED("-3"),

    /**
     * 当前页面已经结束，不再响应任何事件
     */
    FINISHED("200"),

    /**
     * 已收到事件，并执行响应
     */
    API_FOUND("201"),

    /**
     * 当前没有找到指定的事件
     */
    API_NOT_FOUND("404"),

}
