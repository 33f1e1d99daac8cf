package com.ralsavex.base.adapter

/**
 * 多模型状态源
 *
 */
interface MultipleModelStateSource : StateSource<List<Model>>
