/*
 * Abstract fragment base that subclasses complete through createView and initData. onCreateView
 * stores the host activity in context and the built view in rootView, onActivityCreated then runs
 * initData, and onDestroy clears both fields. NBS tracing hooks bracket the lifecycle callbacks,
 * and robust PatchProxy checks can replace the bodies of onCreateView, onActivityCreated and
 * onDestroy. handleBackKey, onRestart and handleTouchEvent are default hooks for the host page.
 */
package com.ralsavex.zzkit.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public abstract class BaseDebugFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set to getActivity() in onCreateView and reset to null in onDestroy, so read it only between
     * those calls.
     */
    public Context context;
    /**
     * Holds whatever createView returned and is cleared in onDestroy like context.
     */
    public View rootView;

    /**
     * Runs from onActivityCreated after the super call, so rootView already exists unless a patch
     * replaced onCreateView.
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * Its return value becomes both rootView and the fragment's view; container can be null when
     * there is no parent.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the trace spans the
        // platform's creation work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralsavex.zzkit.core.base.BaseDebugFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ralsavex.zzkit.core.base.BaseDebugFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralsavex.zzkit.core.base.BaseDebugFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralsavex.zzkit.core.base.BaseDebugFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralsavex.zzkit.core.base.BaseDebugFragment", container);
        // When the patch reports the call supported, its view is returned and context and rootView
        // are left unset.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14322, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            View view = (View) result.result;
            // The end hook runs on both branches, so each begin call is matched.
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralsavex.zzkit.core.base.BaseDebugFragment");
            return view;
        } else {
            context = getActivity();
            rootView = createView(inflater, container);
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralsavex.zzkit.core.base.BaseDebugFragment");
            return rootView;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // A supported patch skips both super.onActivityCreated and initData.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14323, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Dropping these references after destruction stops the fragment from holding the activity
        // and its view.
        context = null;
        rootView = null;
    }

    /**
     * 返回键回调（无回退栈时由宿主页面调用），返回 true 表示已处理
     */
    public boolean handleBackKey() {
        // By default the back press is left unhandled for the host.
        return false;
    }

    /**
     * 宿主页面 onRestart 时回调
     */
    public void onRestart() {
    }

    /**
     * 宿主页面的触摸事件，返回 true 表示已处理
     */
    public boolean handleTouchEvent(MotionEvent event, Activity activity) {
        // By default the touch event is left to the host activity.
        return false;
    }
}
