package com.ralsavex.module.manager.config.center.api

/**
 * 松耦合定义测试事件
 *
 */
class TestEvent
