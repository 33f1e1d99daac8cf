package com.ralsavex.baselib.init;

/**
 * 初始化插件接口
 *
 */
public interface IModulePlugin {

}
