package com.ralbenor.platformsdk.logic.core.performance.hook;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * AMS
 */
public class AMSInvocationHandler implements InvocationHandler {
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        method.getName();
        // Only startActivity calls build a message string for each argument.
        if ("startActivity".equals(method.getName())) {
            int length = args.length;
            for (int i = 0; i < length; i++) {
                String message = "invoke: object=" + args[i];
            }
        }
        // Forwards the call with a null receiver, returning its result.
        return method.invoke(null, args);
    }
}
