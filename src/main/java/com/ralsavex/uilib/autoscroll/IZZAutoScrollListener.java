package com.ralsavex.uilib.autoscroll;

/**
 * description: AutoScroll 滚动监听类.
 */
public interface IZZAutoScrollListener {
}
