package com.ralsavex.uilib.manager

/**
 * 窗口管理接口
 */
interface IPopupWindowManager
