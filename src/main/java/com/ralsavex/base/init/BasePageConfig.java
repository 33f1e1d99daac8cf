/*
 * Shared static page configuration: one global WeChat API handle, plus two empty nested classes
 * used as namespaces.
 */
package com.ralsavex.base.init;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Description : Base 公共配置
 */
@SuppressWarnings("PMD")
public class BasePageConfig {
    public static class Dialog {

    }

    public static class Lego {

    }
    /**
     * 微信API
     */
    public static IWXAPI wxApi;
}
