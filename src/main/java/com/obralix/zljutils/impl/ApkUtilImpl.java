/*
 * Implements IApkUtil with only a tag field set to the runtime class's simple name.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.IApkUtil;

public class ApkUtilImpl implements IApkUtil {

    private final String TAG = getClass().getSimpleName();
}
