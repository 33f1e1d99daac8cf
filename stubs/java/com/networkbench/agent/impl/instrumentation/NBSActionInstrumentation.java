// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the hooks that
// instrumented click, long-click, item, page and tab listeners call on entry and exit.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

import java.util.ArrayDeque;

/**
 * Each Enter pushes a description of the user action on a per-thread stack and records it; the
 * matching Exit pops it. An Exit without an Enter does nothing.
 */
public class NBSActionInstrumentation {

    private static final ThreadLocal<ArrayDeque<String>> open = ThreadLocal.withInitial(ArrayDeque::new);

    private static void enter(String action) {
        open.get().push(action);
        HookLog.record("enter " + action);
    }

    private static void exit() {
        ArrayDeque<String> stack = open.get();
        if (!stack.isEmpty()) {
            HookLog.record("exit " + stack.pop());
        }
    }

    private static String describe(View view) {
        if (view == null) {
            return "null";
        }
        return view.getClass().getName() + "#" + view.getId();
    }

    public static void onClickEventEnter(View view) {
        enter("click " + describe(view));
    }

    public static void onClickEventExit() {
        exit();
    }

    public static void onLongClickEventEnter(View view, Object listener) {
        enter("longClick " + describe(view));
    }

    public static void onLongClickEventExit() {
        exit();
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
        enter("itemClick " + describe(view) + " @" + position);
    }

    public static void onItemClickExit() {
        exit();
    }

    public static void onItemSelectedEnter(View view, int position, Object listener) {
        enter("itemSelected " + describe(view) + " @" + position);
    }

    public static void onItemSelectedExit() {
        exit();
    }

    public static void onPageSelectedEnter(int position, Object listener) {
        enter("pageSelected @" + position);
    }

    public static void onPageSelectedExit() {
        exit();
    }

    public static void onTabChangedEnter(String tabId) {
        enter("tabChanged " + tabId);
    }

    public static void onTabChangedExit() {
        exit();
    }
}
