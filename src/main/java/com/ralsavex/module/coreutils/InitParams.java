/*
 * Holds the settings passed to Utils.init: the Application, the shared-preferences file name, a
 * debug flag and a 64-bit flag. Instances are filled only through InitConfigBuilder, whose setters
 * store values and return the builder for chaining. build() then copies every stored value into a
 * new InitParams, which has getters but no setters. Values never set stay null or false;
 * Utils.init replaces a null or empty file name with its default.
 */
package com.ralsavex.module.coreutils;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 初始化SDK参数
 */
public class InitParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 全局上下文
     */
    private Application context;
    /**
     * shared preference 文件名
     */
    private String sharedPreferencesFileName;

    private boolean isDebug;

    private boolean is64bitApk;

    public Application getContext() {
        return context;
    }

    public String getSharedPreferencesFileName() {
        return sharedPreferencesFileName;
    }

    public boolean is64bitApk() {
        return is64bitApk;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Each build() call makes a fresh InitParams, so the same builder can be reused, and later
     * setter calls do not change objects already built.
     */
    public static class InitConfigBuilder {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 全局上下文
         */
        private Application context;
        /**
         * shared preference 文件名
         */
        private String sharedPreferencesFileName;
        private boolean isDebug;
        private boolean is64bitApk;

        public InitConfigBuilder setContext(Application context) {
            this.context = context;
            return this;
        }

        public InitConfigBuilder setSharedPreferencesFileName(String sharedPreferencesFileName) {
            this.sharedPreferencesFileName = sharedPreferencesFileName;
            return this;
        }

        public InitConfigBuilder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public InitConfigBuilder set64bitApk(boolean is64bitApk) {
            this.is64bitApk = is64bitApk;
            return this;
        }

        public InitParams build() {
            // When PatchProxy reports the call as supported, its result is returned instead of
            // building a new object.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2751, new Class[0], InitParams.class);
            if (proxyResult.isSupported) {
                return (InitParams) proxyResult.result;
            }
            InitParams initParams = new InitParams();
            initParams.context = context;
            initParams.sharedPreferencesFileName = sharedPreferencesFileName;
            initParams.isDebug = isDebug;
            initParams.is64bitApk = is64bitApk;
            return initParams;
        }
    }

}
