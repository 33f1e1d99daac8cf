/*
 * Implements IDrawableUtil with an empty body that adds no members or behaviour.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.IDrawableUtil;

public class DrawableUtilImpl implements IDrawableUtil {
}
