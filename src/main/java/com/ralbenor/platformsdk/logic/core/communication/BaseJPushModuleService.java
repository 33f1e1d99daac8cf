/*
 * Abstract module service with only a no-argument constructor and no behaviour of its own.
 */
package com.ralbenor.platformsdk.logic.core.communication;

/**
 *
 * 一般在模块依赖中，才需要实现该 Service
 * 如果在主工程中，有需要特殊处理极光推送相关的东西，则可以实现该接口
 */
public abstract class BaseJPushModuleService implements BaseModuleServices {


    public BaseJPushModuleService() {
    }

}
