/*
 * Holds startup settings: debug and logging switches, app and channel ids, and the Application. A
 * nested builder class carries the same settings plus a user agent. clone makes a field-by-field
 * copy after first offering the call to the Robust patch hook.
 */
package com.ralsavex.baselib.init;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 初始化的配置
 *
 */
public class InitConfig implements Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * builder配置
     */
    public static class InitConfigBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 是否是debug模式
         */
        public boolean isDebugMode;

        /**
         * 是否允许日志输出
         */
        public boolean isLogEnabled;

        /**
         * 应用的 id，渠道 id
         */
        public String appId, channel;

        public Application application;

        /**
         * Only the builder holds userAgent; InitConfig has no matching field.
         */
        public String userAgent;
    }

    /**
     * 是否是debug模式
     */
    public boolean isDebugMode;

    /**
     * 是否允许日志输出
     */
    public boolean isLogEnabled;

    /**
     * 应用的 id
     */
    public String appId;

    /**
     * 渠道 id
     */
    public String channel;

    public Application application;


    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2471, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Implementing Cloneable keeps Object.clone from throwing; the copy is shallow, so both
        // objects share the same Application.
        return super.clone();
    }
}
