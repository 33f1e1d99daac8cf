/*
 * Adds a String extension that returns the Int ZljUtils yields for the string through IColorUtil.
 */
package com.ralsavex.zztong.mvp.common.ext

import com.obralix.zljutils.ZljUtils
import com.obralix.zljutils.inter.IColorUtil

fun String.parseColor(): Int = ZljUtils.m(IColorUtil::class.java).a(this)
