/*
 * Implements the root helper interface; the class declares no members of its own.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.IRootUtil;

public class RootUtilImpl implements IRootUtil {
}
