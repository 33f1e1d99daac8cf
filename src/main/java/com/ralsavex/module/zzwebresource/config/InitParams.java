/*
 * Holds the startup settings for the offline-package module: a debug flag, a built-in package
 * flag, an app id, a Context and three callback hooks for burying points, exceptions and logs.
 * Both constructors are private, so instances come only from create() and then Builder.build().
 * build copies each Builder field into a new InitParams, so later Builder calls do not change
 * params already built. isValide is the only check and needs just a non-null context; every other
 * field may stay null.
 */
package com.ralsavex.module.zzwebresource.config;

import android.content.Context;

import com.ralsavex.module.zzwebresource.common.interfaces.IBuryingPointCatcher;
import com.ralsavex.module.zzwebresource.common.interfaces.IExceptionCatcher;
import com.ralsavex.module.zzwebresource.common.interfaces.ILogCatcher;

/**
 * 离线包的初始化配置信息
 */

public class InitParams {

    /**
     * 调试模式
     */
    private boolean debug = false;

    /**
     * 启用植入包
     */
    private boolean enableBuildInOfflinePackage = false;

    /**
     * 业务AppId
     */
    private String appId;

    /**
     * {@link Context}
     */
    private Context context;

    /**
     * 埋点
     */
    private IBuryingPointCatcher buryingPointCatcher;

    /**
     * 上报异常
     */
    private IExceptionCatcher exceptionCatcher;

    /**
     * 日志打印
     */
    private ILogCatcher logCatcher;

    /**
     * Each call returns a new Builder whose flags start false and whose references start null.
     */
    public static Builder create() {
        return new Builder();
    }

    /**
     * 校验必要参数是否已设置
     * @param params 初始化参数
     * @return params及其context不为空时返回true
     */
    public static boolean isValide(InitParams params) {
        // Null-safe on params itself. The app id and the three catchers are not checked.
        return params != null && params.context != null;
    }

    /**
     * A null app id is returned as an empty string, so callers never receive null here.
     */
    public String getAppId() {
        return appId == null ? "" : appId;
    }

    /**
     * Returns null when the Builder never set a catcher, and the same holds for the exception and
     * log catchers below.
     */
    public IBuryingPointCatcher getBuryingPointCatcher() {
        return buryingPointCatcher;
    }

    public Context getContext() {
        return context;
    }

    public IExceptionCatcher getExceptionCatcher() {
        return exceptionCatcher;
    }

    public ILogCatcher getLogCatcher() {
        return logCatcher;
    }

    public boolean isBuildInOfflinePackageEnabled() {
        return enableBuildInOfflinePackage;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Each setter stores its argument and returns this for chaining, and the setters may be called
     * in any order before build.
     */
    public static class Builder {

        private boolean debug = false;

        private boolean enableBuildInOfflinePackage = false;

        private String appId;

        private Context context;

        private IBuryingPointCatcher buryingPointCatcher;

        private IExceptionCatcher exceptionCatcher;

        private ILogCatcher logCatcher;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Can be called more than once. Each call returns a separate InitParams holding the
         * Builder's current values, and the Context is kept as the same reference.
         */
        public InitParams build() {
            InitParams params = new InitParams();
            params.context = this.context;
            params.appId = this.appId;
            params.debug = this.debug;
            params.enableBuildInOfflinePackage = this.enableBuildInOfflinePackage;
            params.buryingPointCatcher = this.buryingPointCatcher;
            params.exceptionCatcher = this.exceptionCatcher;
            params.logCatcher = this.logCatcher;
            return params;
        }

        public Builder buryingPointCatcher(IBuryingPointCatcher buryingPointCatcher) {
            this.buryingPointCatcher = buryingPointCatcher;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder enableBuildInOfflinePackage(boolean buildInOfflinePackage) {
            this.enableBuildInOfflinePackage = buildInOfflinePackage;
            return this;
        }

        public Builder exceptionCatcher(IExceptionCatcher exceptionCatcher) {
            this.exceptionCatcher = exceptionCatcher;
            return this;
        }

        public Builder logCatcher(ILogCatcher logCatcher) {
            this.logCatcher = logCatcher;
            return this;
        }

        /**
         * Private, so create() is the only way to get a Builder.
         */
        private Builder() {

        }
    }

    /**
     * Private, so InitParams instances come only from Builder.build().
     */
    private InitParams() {

    }
}
