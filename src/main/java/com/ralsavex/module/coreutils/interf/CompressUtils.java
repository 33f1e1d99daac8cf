package com.ralsavex.module.coreutils.interf;

/**
 * 文件压缩工具类
 */
public class CompressUtils {

}
