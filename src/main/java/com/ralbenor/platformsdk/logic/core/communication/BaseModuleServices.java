package com.ralbenor.platformsdk.logic.core.communication;

/**
 提供一些外部请求需要的服务。
 */
public interface BaseModuleServices {

}
