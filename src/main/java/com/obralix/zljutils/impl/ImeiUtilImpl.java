/*
 * Implements IImeiUtil with an empty body that adds no members or behaviour.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.IImeiUtil;

public class ImeiUtilImpl implements IImeiUtil {
}
