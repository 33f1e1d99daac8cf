/*
 * Generic host activity that builds a Fragment from the class name in the jumping_intent_target
 * extra and places it in R.id.fragment_container. Creation happens in clearLoginPending, so it
 * runs only after CheckLoginBaseActivity confirms login, or once onCreate finds the check disabled
 * by jumping_intent_ignore_login. Intent extras also set the head bar title and visibility and the
 * status-bar mode. Back presses go first to a BaseFragment, and lifecycle callbacks are wrapped
 * with NBS tracing calls.
 */
package com.ralsavex.base.page;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.page.bean.MpwHeadBarVo;

/**
 * 通用 Fragment 承载页，按 intent 中传入的类名加载 Fragment
 */
@NBSInstrumented
public class JumpingEntrancePublicActivity extends MpwHeadBarBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built in initHeadBarViews from the intent title and the visibility chosen by
     * getHeadBarVisibility.
     */
    public MpwHeadBarVo headBarVo;

    @Override
    public void clearLoginPending() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 781, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs the base reset first, so loginResultPending is cleared even if loading fails.
        super.clearLoginPending();
        // Without an intent there is no target class, so nothing is loaded.
        if (getIntent() == null) return;
        try {
            String className = getIntent().getStringExtra("jumping_intent_target");
            // The target needs a public no-argument constructor. A null, unknown or non-Fragment
            // class name throws and is logged, leaving the container empty.
            Fragment fragment = (Fragment) Class.forName(className).newInstance();
            // All intent extras become the fragment's arguments.
            fragment.setArguments(getIntent() == null ? null : getIntent().getExtras());
            // replace swaps in a new instance on every call. commitAllowingStateLoss avoids the
            // exception a plain commit throws after onSaveInstanceState.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
            ZLog.logFormat("%s -> fragment: %s", TAG, className);
        } catch (InstantiationException e) {
            ZLog.logThrowable(TAG, e);
        } catch (IllegalAccessException e) {
            ZLog.logThrowable(TAG, e);
        } catch (ClassNotFoundException e) {
            ZLog.logThrowable(TAG, e);
        } catch (Exception e) {
            ZLog.logThrowable(TAG, e);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A BaseFragment can consume the press by returning true from onBackPressedDispatch;
        // otherwise the activity handles it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof BaseFragment) {
            if (!((BaseFragment) fragment).onBackPressedDispatch()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs before CheckLoginBaseActivity reads the flag. A true jumping_intent_ignore_login
        // turns the check off; a missing extra defaults to false, so checking stays on.
        if (getIntent() != null) {
            loginCheckEnabled.set(!getIntent().getBooleanExtra("jumping_intent_ignore_login", false));
        }
    }

    @Override
    public CharSequence getHeadBarTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 787, new Class[0], CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The title comes from the intent label rather than the superclass.
        return getIntentTitle();
    }

    @Override
    public void initHeadBarViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The title and visibility are read from the intent each time the head bar views are
        // initialised.
        headBarVo = new MpwHeadBarVo(this);
        headBarVo.setTitle(getIntentTitle());
        headBarVo.setHeadBarVisibility(getHeadBarVisibility());
    }

    /**
     * intent 中明确不使用头部栏时隐藏
     */
    private int getHeadBarVisibility() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 784, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Hidden only when the extra is explicitly false; a missing extra or a null intent keeps
        // the bar visible.
        if (getIntent() != null && !getIntent().getBooleanExtra("jumping_intent_use_head_bar", true)) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    @Override
    public boolean isNeedImmersionStatusBar() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 783, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        boolean result = super.isNeedImmersionStatusBar();
        // The extra overrides the superclass choice. When it is absent, or there is no intent, the
        // superclass value is returned.
        return getIntent() != null ? getIntent().getBooleanExtra("jumping_intent_set_status_bar_dark_mode", super.isNeedImmersionStatusBar()) : result;
    }

    public String getIntentTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 785, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With an intent, a missing label yields null. Only a null intent falls back to
        // super.getHeadBarTitle, which avoids looping through this class's override.
        if (getIntent() != null) {
            return getIntent().getStringExtra("jumping_intent_label");
        } else {
            return String.valueOf(super.getHeadBarTitle());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the touch to NBS gesture tracking before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end marker follows it, bracketing the
        // inherited setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end markers surround the superclass restart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // Begin and end markers surround the superclass resume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Reported before super.onStart, which may start a login re-check.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Reported before super.onStop clears the started flag.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    public static class JumpingBuilder {

        public static ChangeQuickRedirect changeQuickRedirect;

    }
}
