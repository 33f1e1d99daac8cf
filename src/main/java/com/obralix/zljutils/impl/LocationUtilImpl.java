/*
 * Implements ILocationUtil with an empty body that adds no members or behaviour.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.ILocationUtil;

public class LocationUtilImpl implements ILocationUtil {
}
