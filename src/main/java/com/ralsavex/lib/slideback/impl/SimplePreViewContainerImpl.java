/*
 * Implements IPreViewContainer and IScrollChangeListener, neither of which declares methods, so
 * the only member is the static redirect field.
 */
package com.ralsavex.lib.slideback.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.lib.slideback.inter.IPreViewContainer;
import com.ralsavex.lib.slideback.inter.IScrollChangeListener;

/**
 * @Description 预览控制器 这里给个简单实现
 */
public class SimplePreViewContainerImpl implements IPreViewContainer, IScrollChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
}
