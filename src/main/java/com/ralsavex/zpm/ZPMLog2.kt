package com.ralsavex.zpm

/**
 * 带tag的ZPM日志：输出受 ZPMManager.enabled 控制
 */
typealias ZPMLog2 = ZPMLog2Debug
