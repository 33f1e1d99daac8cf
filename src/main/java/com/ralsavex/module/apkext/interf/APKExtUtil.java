package com.ralsavex.module.apkext.interf;

/**
 * 功能描述：apk扩展统一处理
 */
public interface APKExtUtil {

    /**
     * 获取渠道信息
     * @return 渠道信息
     */
    String getChannel();

}
