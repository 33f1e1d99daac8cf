/*
 * Implements IMathUtil with an empty body that adds no members or behaviour.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.IMathUtil;

public class MathUtilImpl implements IMathUtil {
}
