package com.ralsavex.base.abtest;

/**
 *
 * @category IABTest 输出日志时参数相关回调
 * */
public interface IZLogParaChangeListener {
}
