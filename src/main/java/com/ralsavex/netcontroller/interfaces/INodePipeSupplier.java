/*
 * Abstract base whose subclasses hook into a node of type T through attach; it keeps no state of
 * its own.
 */
package com.ralsavex.netcontroller.interfaces;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 节点数据流转接口
 */
public abstract class INodePipeSupplier<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 关联到节点（节点 onStart 时调用）
     */
    public abstract void attach(T node);
}
