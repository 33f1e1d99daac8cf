/*
 * Implements IViewHolderQueue, which declares no methods, so the class adds only its static
 * redirect field.
 */
package com.ralsavex.lib.slideback.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.lib.slideback.inter.IViewHolderQueue;

/**
 * @Description ViewHolder 栈对象
 */
public class ViewHolderImpl implements IViewHolderQueue {
    public static ChangeQuickRedirect changeQuickRedirect;

}
