package com.ralsavex.base.notification;

/**
 * Description : 启动应用的 Intent 生成器。
 */
public interface ILaunchIntentGenerator {

}
