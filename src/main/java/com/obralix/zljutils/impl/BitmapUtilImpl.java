/*
 * Implements IBitmapUtil with no members and carries an instrumentation annotation.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.inter.IBitmapUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BitmapUtilImpl implements IBitmapUtil {
}
