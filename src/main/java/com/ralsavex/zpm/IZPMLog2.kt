/*
 * Logging contract with a single debug-level method that takes a nullable message.
 */
package com.ralsavex.zpm

/**
 * 带tag的ZPM日志
 */
interface IZPMLog2 {
    fun d(msg: String?)
}
