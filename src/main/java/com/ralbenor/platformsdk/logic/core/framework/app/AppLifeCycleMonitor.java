/*
 * One shared instance holds a public, unsynchronized list of lifecycle callbacks, together with an
 * empty callback type and a string-constant annotation.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：Application 的生命周期回调
 */
public class AppLifeCycleMonitor {

    /** instance */
    public static final AppLifeCycleMonitor instance = new AppLifeCycleMonitor();

    /** 生命周期回调列表 */
    public List<IAppLifeCycleCallback> callbacks = new ArrayList<>();

    public interface IAppLifeCycleCallback {
    }

    /**
     * SOURCE retention drops the annotation after compiling; only its constant remains usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TopActivityState{
        String ONACTIVITYSTOPPED = "onActivityStopped";
    }
}
