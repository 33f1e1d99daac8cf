package com.ralsavex.zzkit.entry.viewmanager;

/**
 * 基本悬浮窗view 需要实现之
 */
public interface ZZKitViewInterface {
}
