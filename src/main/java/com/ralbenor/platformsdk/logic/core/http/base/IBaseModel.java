package com.ralbenor.platformsdk.logic.core.http.base;

/**
 * MVP中Model层的标记接口
 */
public interface IBaseModel {
}
