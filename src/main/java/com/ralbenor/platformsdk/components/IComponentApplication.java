package com.ralbenor.platformsdk.components;

import android.app.Application;

/**
 * 功能：Module 初始化回调接口
 */
public interface IComponentApplication {

    /**
     * 可初始化第三方库的依赖
     */
    void initDependencies(Application application);


    /**
     * 可初始化组件化（Activity 路由）
     */
    void initComponent(Application application);

}
