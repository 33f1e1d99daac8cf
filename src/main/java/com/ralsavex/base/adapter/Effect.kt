package com.ralsavex.base.adapter

/**
 * 描述： Effect 标记
 */
interface Effect
