package com.ralsavex.netcontroller.interfaces;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 节点数据流转接口
 */
public abstract class INodePipeSupplier<T> {
    /**
     * Declares no members beyond the patch hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
