/*
 * Base for routes that run code rather than open a page: subclasses implement invoke, and
 * getAction reports "invoke" whatever the action field holds.
 */
package com.ralsavex.zzrouter.vo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Description:方法调用线<br>
 */
public abstract class InvokeLine extends RouteBase<InvokeLine> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 方法调用
     *
     * @param context 上下文
     * @param bus        调用时传递的参数
     */
    public abstract void invoke(@NonNull Context context, @NonNull RouteBus bus);

    @Override
    public String getAction() {
        return "invoke";
    }
}
