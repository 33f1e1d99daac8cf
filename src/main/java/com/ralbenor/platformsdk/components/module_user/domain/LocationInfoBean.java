package com.ralbenor.platformsdk.components.module_user.domain;

/**
 * 定位结果，交给 ILocationListener.onLocationResult；调用方未读取任何字段
 */
public class LocationInfoBean {
}
