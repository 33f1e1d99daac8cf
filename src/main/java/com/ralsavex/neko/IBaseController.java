package com.ralsavex.neko;

/**
 * Neko 界面控制器接口约束
 */
public interface IBaseController {
}
