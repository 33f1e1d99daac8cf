package com.ralsavex.module.webview.container.constant.report

/**
 * lego 埋点常量定义类
 */
object LegoConstant {
    /**
     * 页面标识
     */
    object PageType {
        /**
         * 页面 M
         */
        const val PAGE_M = "ZHUANZHUANM"

        /**
         * web 容器
         */
        const val WEB_CONTAINER = "webContainer"

        /**
         * 域名白名单校验日志
         */
        const val WEB_WHITE_AUTH = "webWhiteAuth"

        /**
         * 前端配置获取
         */
        const val FE_CONFIG = "FEConfig"
    }

    /**
     * 行为分类
     */
    object ActionType {
        /**
         * native 方法被调用
         */
        const val NATIVE_METHOD_CALLED = "nativeMethodCalled"

        /**
         * native 方法调用结果
         */
        const val NATIVE_METHOD_RESULT = "nativeMethodResult"

        /**
         * 协议版本为空
         */
        const val NATIVE_METHOD_PROTOCOL_VERSION_EMPTY = "nativeMethodProtocolVersionEmpty"

        /**
         * 协议中参数为空
         */
        const val NATIVE_METHOD_PARAM_EMPTY = "nativeMethodParamEmpty"

        /**
         * 协议中参数 JSON 解析失败
         */
        const val NATIVE_METHOD_PARAM_JSON_PARSE_ERROR = "nativeMethodParamJsonParseError"

        /**
         * 缺少必填字段
         */
        const val NATIVE_METHOD_MISSING_REQUIRED_FIELD  = "nativeMethodMissingRequiredField"

        /**
         * FE 对应的 nativeMethod 不存在
         */
        const val NATIVE_METHOD_NOT_EXIST = "nativeMethodNotExist"

        /**
         * FE 对应 nativeMethod 回调为空
         */
        const val NATIVE_METHOD_CALLBACK_EMPTY  = "nativeMethodCallbackEmpty"

        /**
         * FE 对应 nativeMethod 调用异常
         */
        const val NATIVE_METHOD_INVOKE_ERROR = "nativeMethodInvokeError"

        /**
         * url 不合法
         */
        const val LOAD_URL_INVALID = "loadUrlInvalid"

        /**
         * userAgent 统计
         */
        const val M_USER_AGENT = "userAgent"

        /**
         * openFileChooser 调用
         */
        const val M_OPEN_FILE_CHOOSER = "openFileChooser"

        /**
         * 前端配置获取失败
         */
        const val FE_CONFIG_FAILED = "feConfigFailed"

        /**
         * 域名表更新开始
         */
        const val WEB_URL_AUTH_UPDATE_START = "webHostsUpdateStartV2"

        /**
         * 域名表更新失败
         */
        const val WEB_HOSTS_UPDATE_FAILED = "webHostsUpdateFailedV2"

        /**
         * 域名表更新成功
         */
        const val WEB_URL_AUTH_UPDATE_SUCCESS = "webHostsUpdateSuccessV2"

        /**
         * 域名校验失败
         */
        const val WEB_URL_AUTH_FAILED = "webUrlAuthFailedV2"

        /**
         * web 容器使用中未 attach
         */
        const val USE_HOST_NOT_ATTACH = "useHostNotAttach"

        /**
         * 跳转本地链接
         */
        const val JUMP_LOCAL_URL  = "jumpLocalUrl"

        /**
         * 域名校验使用
         */
        const val WEB_URL_AUTH_USAGE = "webUrlAuthUsage"

        /**
         * 点击复制
         */
        const val WEB_URL_AUTH_COPY_CLICK = "webUrlAuthCopyClick"

        /**
         * 点击关闭
         */
        const val WEB_URL_AUTH_CLOSE_CLICK = "webUrlAuthCloseClick"
    }
}
