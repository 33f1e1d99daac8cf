package com.ralsavex.uilib.overscroll;

/**
 * 监听器，用于监听overscroll状态的变化。
 */
public interface IOverScrollStateListener {
}
