/*
 * Process-wide mutable state kept in public fields of one shared instance: a status that starts
 * NORMAL, an Activity stack, a foreground flag that starts false, and a list of excluded classes.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AppStatusManager {

    /** 单例 */
    public static AppStatusManager instance = new AppStatusManager();

    /** App 的状态 */
    public AppStatus status = AppStatus.NORMAL;

    /** Activity 栈 */
    public Stack<Activity> activityStack = new Stack<Activity>();

    /** 是否在前台 */
    public boolean isForeground = false;

    /** Activity 类列表 */
    public List<Class> excludedClasses = new ArrayList<>();

    /** app 状态 */
    public enum AppStatus {
        /** 异常状态 */
        EXCEPTION,

        /** 正常状态 */
        NORMAL
    }
}
