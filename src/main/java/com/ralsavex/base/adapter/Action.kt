package com.ralsavex.base.adapter

/**
 * 描述： 动作接口
 */
interface Action
