package com.ralsavex.util.interf;

/**
 * 用于压缩操作
 */
@Deprecated
public class CompressUtils {
}
