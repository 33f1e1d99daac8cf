/*
 * Acts as a pass-through page that checks permissions for another screen before opening it. start
 * wraps the target intent as a parcelable extra under the key "PermissionCheckerActivity" and
 * launches this activity. onCreate unwraps that intent, copies its component and extras into a new
 * intent, and asks ZZPermissionChecker which Permission and PermissionValues the new intent needs.
 * When values are required, ZZFunctionPermissionChecker checks them with a
 * PermissionIntentCallback holding the new intent, and onCreate returns without finishing.
 * Otherwise the intent is started without a check and this page finishes. The remaining overrides
 * only report lifecycle and touch events to the NBS instrumentation.
 */
package com.ralsavex.base.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.base.page.permission.PermissionIntentCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.ralsavex.base.permission.Permission;
import com.ralsavex.base.permission.PermissionValue;
import com.ralsavex.base.permission.ZZFunctionPermissionChecker;
import com.ralsavex.base.permission.ZZPermissionChecker;
import com.ralsavex.module.privacy.permission.UsageScene;

@NBSInstrumented
public class PermissionCheckerActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 810, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        super.onCreate(savedInstanceState);
        // Without the extra, only the base onCreate runs and the page does not finish itself.
        if (getIntent() != null && getIntent().hasExtra("PermissionCheckerActivity")) {
            Intent intent = getIntent().getParcelableExtra("PermissionCheckerActivity");
            // Sets the class loader used to unparcel the wrapped intent's extras before putExtras
            // copies them.
            intent.setExtrasClassLoader(getClass().getClassLoader());
            // Only the component and extras are carried over. The wrapped intent's action, data
            // and flags are not copied.
            Intent newIntent = new Intent();
            newIntent.setComponent(intent.getComponent());
            newIntent.putExtras(intent);
            ZZPermissionChecker permissionChecker = ZZPermissionChecker.getInstance();
            Permission permission = permissionChecker.getPermission2(newIntent);
            if (permission != null) {
                UsageScene usageScene = permissionChecker.getUsageScene(permission);
                PermissionValue[] permissionValues = permissionChecker.getPermissionValues(permission);
                // An empty PermissionValues array is treated like having no Permission, so the
                // target opens directly.
                if (permissionValues.length > 0) {
                    ZZFunctionPermissionChecker.getInstance().checkFunctionPermissions(this, usageScene, permissionValues, new PermissionIntentCallback(this, newIntent));
                    NBSAppInstrumentation.activityCreateEndIns();
                    return;
                }
            }
            // Reached when no Permission matches the intent or it needs no values. finish removes
            // this page after launching the target.
            startActivityWithoutCheck(newIntent, false, 0);
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 由本页代为检查并申请权限，通过后再打开 intent 指向的页面
     */
    public static void start(Activity activity, Intent intent, PermissionValue[] permissionValues) {
        // The target travels as a Parcelable extra, and onCreate reads it back with the same key.
        Intent starter = new Intent(activity, PermissionCheckerActivity.class);
        starter.putExtra("PermissionCheckerActivity", intent);
        activity.startActivity(starter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
