/*
 * instance is set in attachBaseContext, which runs before onCreate, so it stays null until the
 * framework attaches the base context.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.app.Application;
import android.content.Context;

/**
 * 应用基类，instance供无Context处（公共参数、渠道读取等）取应用上下文
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }
}
