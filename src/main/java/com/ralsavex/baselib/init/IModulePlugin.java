/*
 * Defines a startup plugin whose defaults declare no dependencies, name the plugin by its class,
 * and do no init or teardown work.
 */
package com.ralsavex.baselib.init;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;

/**
 * 初始化插件接口
 *
 */
public interface IModulePlugin {

    /**
     * 需要先在主线程初始化的插件名（各插件 getName 的值）
     */
    default ArrayList<String> getMainThreadInitPluginDependency() {
        return new ArrayList<>();
    }

    /**
     * 需要先在后台线程初始化的插件名
     */
    default ArrayList<String> getBgThreadInitPluginDependency() {
        return new ArrayList<>();
    }

    /**
     * 插件名，依赖列表按此名引用
     */
    default String getName() {
        // Uses the runtime class, so ZZConfigPlugin reports
        // com.ralsavex.baselib.init.ZZConfigPlugin.
        return getClass().getName();
    }

    /**
     * 初始化；同步完成时返回 null，结果经 caller 通知
     */
    default FutureTask<Boolean> init(InitConfig initConfig, IInitResultCaller caller) {
        // The default returns null and never calls caller.
        return null;
    }

    default void destroy() {
    }
}
