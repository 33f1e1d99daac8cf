/*
 * Implements IClipboardUtil with an empty body that adds no members or behaviour.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.IClipboardUtil;

public class ClipboardUtilImpl implements IClipboardUtil {
}
