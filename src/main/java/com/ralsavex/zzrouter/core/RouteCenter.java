/*
 * Starts an Android activity from whichever origin a route supplies (an Activity, a Fragment or a
 * plain Context), applying the RouteBus's intent flags, request code and transition animations.
 * Route failures are logged to APM with a converted error code before the bus's failure callback
 * runs. Both launching branches that have an Activity at hand start the intent first and then
 * apply the transition, since overridePendingTransition acts on the launch that was just made.
 */
package com.ralsavex.zzrouter.core;

import com.meituan.robust.ChangeQuickRedirect;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralsavex.module.apm.log.APMLog;
import com.ralsavex.zzrouter.apm.APMConverter;
import com.ralsavex.zzrouter.vo.RouteBus;

public class RouteCenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static RouteCenter instance;

    /**
     * Returns true only when one of the three origins launched the intent, and false for a null
     * intent or when no origin matches. An Activity takes precedence over a Fragment, and
     * fromContext is used only when fromObj is neither.
     */
    public final boolean startActivity(Object fromObj, Context fromContext, Intent intent, RouteBus routeBus) {
        if (intent == null) {
            return false;
        }
        // setFlags replaces any flags already on the intent, so a zero value on the bus leaves the
        // intent's own flags untouched.
        if (routeBus.getIntentFlags() != 0) {
            intent.setFlags(routeBus.getIntentFlags());
        }
        boolean success = false;
        if (fromObj instanceof Activity) {
            // A positive request code launches for result so the caller gets onActivityResult;
            // zero or negative launches plainly.
            if (routeBus.getRequestCode() > 0) {
                ((Activity)fromObj).startActivityForResult(intent, routeBus.getRequestCode());
            } else {
                ((Activity)fromObj).startActivity(intent);
            }
            // 内部会处理值小于0的异常朗情况
            applyTransition(((Activity)fromObj), routeBus.getEnterAnimLogical(), routeBus.getExitAnimLogical());
            success = true;
        } else if (fromObj instanceof Fragment) {
            if (routeBus.getRequestCode() > 0) {
                ((Fragment)fromObj).startActivityForResult(intent, routeBus.getRequestCode());
            } else {
                ((Fragment)fromObj).startActivity(intent);
            }
            // getActivity() can be null for a detached Fragment, in which case applyTransition
            // returns without doing anything.
            applyTransition(((Fragment)fromObj).getActivity(), routeBus.getEnterAnimLogical(), routeBus.getExitAnimLogical());
            success = true;
        } else if (fromContext != null) {
            // Starting from a non-Activity context needs NEW_TASK, so it is added whenever it is
            // missing, including when custom flags were set.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            fromContext.startActivity(intent);
            success = true;
        }
        return success;
    }

    public final void notifyFailed(Context fromContext, @NonNull RouteBus routeBus,
                                    int failureReason) {
        APMLog.error("zzrouter", "jumpfail", "routerurl", routeBus.toFormatString(),
                "errorcode", "" + APMConverter.convertErrorCode(failureReason));
        routeBus.onFailed(failureReason);
    }

    public final void applyTransition(Activity act, int enterAnim, int exitAnim) {
        if (act == null) {
            return;
        }
        // Passing -1 for both animations keeps the system default transition; the override runs if
        // either value is zero or more.
        if (enterAnim >= 0 || exitAnim >= 0) {
            act.overridePendingTransition(enterAnim, exitAnim);
        }
    }

}
