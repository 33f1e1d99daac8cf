/*
 * Implements IAssetsUtil with an empty body that adds no members or behaviour.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.IAssetsUtil;

public class AssetsUtilImpl implements IAssetsUtil {
}
