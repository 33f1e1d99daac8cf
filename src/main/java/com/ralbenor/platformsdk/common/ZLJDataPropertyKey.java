package com.ralbenor.platformsdk.common;

/**
 * key 配置
 */
public interface ZLJDataPropertyKey {
    /**
     * 极光推送 Key 值
     */
    interface JPushKey {
    }

    /**
     * 通用的用户属性
     */
    interface UserPropertyKey {
    }

    /**
     * 通用属性
     */
    interface CommonPropertyKey {
    }

    /**
     * 通用的事件属性
     */
    interface EventPropertyKey {
    }
}
