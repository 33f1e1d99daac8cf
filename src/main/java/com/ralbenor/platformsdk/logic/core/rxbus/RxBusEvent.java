package com.ralbenor.platformsdk.logic.core.rxbus;

/**
 * Desc: rxbus基础实体
 */
public class RxBusEvent {

    /**
     * Distinguishes events that share this class.
     */
    public int eventType;
    public Object payload; // 发送数据
    public Object extra; // 可选扩展数据
}
