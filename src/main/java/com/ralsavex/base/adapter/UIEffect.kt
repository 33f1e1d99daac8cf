package com.ralsavex.base.adapter

/**
 * UI中的特殊效果，比如弹Toast，弹输入法等
 */
interface UIEffect
