package com.ralbenor.floatingball;

/**
 * <p/>
 * Feature: 悬浮窗控制接口
 */

public interface IFloatingView {
}
