package com.ralsavex.uilib.pulltorefresh;

/**
 * 下拉刷新列表内容之外的附加视图（空态、错误态）的基类
 */
public class ExtraView {
}
