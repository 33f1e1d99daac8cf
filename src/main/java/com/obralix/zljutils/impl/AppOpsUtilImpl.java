/*
 * Implements IAppOpsUtil with an empty body that adds no members or behaviour.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.IAppOpsUtil;

public class AppOpsUtilImpl implements IAppOpsUtil {
}
