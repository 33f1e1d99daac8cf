/*
 * Groups the common and login event namespaces, neither of which declares any members.
 */
package com.ralbenor.platformsdk.common;

/**
 * 全局所用的事件效果
 */
public class GlobalSdkEvent {
    public interface CommonEvent {
    }

    public interface LoginEvent {
    }
}
