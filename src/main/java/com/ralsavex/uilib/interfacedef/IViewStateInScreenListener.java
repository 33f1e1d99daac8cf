package com.ralsavex.uilib.interfacedef;

/**
 * 标记关心自身是否在屏幕内的 View
 */
public interface IViewStateInScreenListener {
}
