package com.ralsavex.module.push;

import java.util.Map;

/**
 * 推送初始化过滤器：可替换或改写向服务端获取推送通道的请求与结果。
 */
public interface PushInitFilter {

    /**
     * 代替服务端请求，直接给出推送通道位。
     *
     * @param params 获取通道的请求参数
     * @return 推送通道位（0 及以下时使用默认通道）
     */
    int filterRequest(Map<String, String> params);

    /**
     * 改写获取通道的请求参数。
     */
    Map<String, String> filterRequestParams(Map<String, String> params);

    /**
     * 改写服务端返回的推送通道位。
     */
    int filterResponse(int pushType);
}
