// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the fragment
// lifecycle hooks that instrumented fragments call from onCreate, onCreateView, onStart, onResume,
// onPause and setUserVisibleHint.
package com.networkbench.agent.impl.instrumentation;

import android.view.ViewGroup;

/**
 * Records fragment lifecycle steps. fragmentName is the runtime class name, declaredName the class
 * that carries the hook (they differ for subclasses).
 */
public class NBSFragmentSession {

    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public static void fragmentOnCreateEnd(String fragmentName) {
        HookLog.record("fragment create end " + fragmentName);
    }

    public static void fragmentOnCreateViewBegin(String fragmentName, String declaredName, ViewGroup container) {
        HookLog.record("fragment createView begin " + fragmentName + " (" + declaredName + ")");
    }

    public static void fragmentOnCreateViewEnd(String fragmentName, String declaredName) {
        HookLog.record("fragment createView end " + fragmentName + " (" + declaredName + ")");
    }

    public static void fragmentStartEnd(String fragmentName, String declaredName) {
        HookLog.record("fragment start end " + fragmentName + " (" + declaredName + ")");
    }

    public static void fragmentSessionResumeBegin(String fragmentName, String declaredName) {
        HookLog.record("fragment resume begin " + fragmentName + " (" + declaredName + ")");
    }

    public static void fragmentSessionResumeEnd(String fragmentName, String declaredName) {
        HookLog.record("fragment resume end " + fragmentName + " (" + declaredName + ")");
    }

    public static void setUserVisibleHint(boolean isVisibleToUser, String fragmentName) {
        HookLog.record("fragment visible=" + isVisibleToUser + " " + fragmentName);
    }

    public void fragmentSessionStarted(String fragmentName, String declaredName, Object fragment) {
        HookLog.record("fragment start begin " + fragmentName + " (" + declaredName + ")");
    }

    public void fragmentSessionPause(String fragmentName, Object fragment) {
        HookLog.record("fragment pause " + fragmentName);
    }
}
