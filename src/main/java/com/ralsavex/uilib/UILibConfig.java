package com.ralsavex.uilib;

/**
 * 一些业务相关配置项
 */
public class UILibConfig {
}
