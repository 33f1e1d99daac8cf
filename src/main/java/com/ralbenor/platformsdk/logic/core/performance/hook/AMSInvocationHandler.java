/*
 * Dynamic proxy handler that forwards each call to target with the same arguments and returns its
 * result; startActivity calls also walk their argument array first. target must be set before the
 * proxy is used.
 */
package com.ralbenor.platformsdk.logic.core.performance.hook;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * AMS
 */
public class AMSInvocationHandler implements InvocationHandler {
    public Object target;
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        method.getName();
        if ("startActivity".equals(method.getName())) {
            int length = args.length;
            for (int i = 0; i < length; i++) {
                String message = "invoke: object=" + args[i];
            }
        }
        // Forwards the call to the target, returning its result.
        return method.invoke(target, args);
    }
}
