package com.ralsavex.uilib.pulltorefresh;

/**
 * 下拉刷新的状态
 */
public enum State {
    /**
     * 初始状态，头部收起
     */
    RESET,
    /**
     * 下拉中，距离不足以刷新
     */
    PULL_TO_REFRESH,
    /**
     * 下拉距离已超过头部，松手即刷新
     */
    RELEASE_TO_REFRESH,
    /**
     * 用户下拉触发的刷新中
     */
    REFRESHING,
    /**
     * 代码触发的刷新中
     */
    MANUAL_REFRESHING,
    /**
     * 刷新结束，头部收起中
     */
    FINISH_REFRESH
}
