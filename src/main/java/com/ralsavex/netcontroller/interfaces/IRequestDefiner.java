package com.ralsavex.netcontroller.interfaces;

/**
 * 请求定义者基类，负责描述单个请求
 */
public interface IRequestDefiner {

}
