package com.ralbenor.platformsdk.common;

/**
 * 存放公共页面的基本信息
 */
public interface ZLJPageInfo {
}
