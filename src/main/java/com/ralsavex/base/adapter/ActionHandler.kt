/*
 * Receives one Action through handle and carries out whatever response the implementation defines.
 */
package com.ralsavex.base.adapter

/**
 * 描述： 动作处理接口
 */
interface ActionHandler {
    fun handle(action: Action)
}
