package com.ralsavex.zztong.webview.wrapper.dialog;

/**
 * Filename:DialogTypeConstant
 * Description: 类型定义接口
 */

public interface DialogTypeConstant {
}
