/*
 * Implements IMD5Util with an empty body that adds no members or behaviour.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.IMD5Util;

public class MD5UtilImpl implements IMD5Util {
}
