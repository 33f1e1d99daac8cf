package com.ralsavex.module.util.safe.impl;

import com.ralsavex.module.util.safe.interf.ISafeUtil;

/**
 * {@link ISafeUtil} 的实现。
 */
public class SafeUtil implements ISafeUtil {
}
