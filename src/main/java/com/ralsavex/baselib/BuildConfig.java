package com.ralsavex.baselib;

/**
 * 编译后会自动生成这个类
 */
public final class BuildConfig {
}
