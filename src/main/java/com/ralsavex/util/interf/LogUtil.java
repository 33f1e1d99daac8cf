package com.ralsavex.util.interf;

/**
 * 日志的记录，输出
 */
@Deprecated
public interface LogUtil {
}
