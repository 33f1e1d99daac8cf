/*
 * Implements ICpuUtil with an empty body that adds no members or behaviour.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.ICpuUtil;

public class CpuUtilImpl implements ICpuUtil {
}
