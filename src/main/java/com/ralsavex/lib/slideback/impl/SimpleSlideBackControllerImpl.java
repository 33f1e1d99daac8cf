/*
 * Implements ISlideBackController, which declares no methods, so it holds only a static hot-fix
 * redirect field.
 */
package com.ralsavex.lib.slideback.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.lib.slideback.inter.ISlideBackController;

/**
 * @Description 最简单的 滑动控制
 */
public class SimpleSlideBackControllerImpl implements ISlideBackController {
    public static ChangeQuickRedirect changeQuickRedirect;
}
