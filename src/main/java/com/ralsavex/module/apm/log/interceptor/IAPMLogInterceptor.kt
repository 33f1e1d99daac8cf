package com.ralsavex.module.apm.log.interceptor

/**
 * 实现此接口用来拦截 接口
 */
interface IAPMLogInterceptor {

    /**
     * @param level 等级，对应 [com.ralsavex.module.apm.log.APMLevel]
     * @param pageType 页面类型
     * @param event 事件类型
     * @param parameters 参数，参数最好进行拷贝后再处理，这样可以避免修改原始日志参数
     */
    fun intercept(level:Int,pageType: String, event: String, parameters: Map<String, String?>?):Boolean
}
