package com.ralsavex.netcontroller.entity;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 请求链中使用的承载回调数据
 */
public class RequestChainData {
    /**
     * http 响应成功时的响应内容
     */
    @Nullable
    public Map<String, String> responseHeaders = null;
    /**
     * http响应成功时相应的http状态码
     */
    public int responseHttpStatusCode = 0;
}
