/*
 * Invocation handler for a dynamic proxy around a util object. Each call fails fast until
 * ZljUtils.application is set, and is otherwise forwarded to the wrapped target unchanged.
 */
package com.obralix.zljutils;

import com.obralix.zljutils.annotation.PrivacyPolicy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Guard for every proxied call: rejects calls before application is set, then forwards to the
 * wrapped target.
 */
public class InitCheckInvocationHandler implements InvocationHandler {
    public final Object target;

    public InitCheckInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The proxy also routes equals, hashCode and toString through here, so even those throw
        // before initialization.
        if (ZljUtils.application == null) {
            throw new IllegalStateException("zljutils should be initialized first");
        }
        // The annotation is read but does not change what gets invoked.
        PrivacyPolicy privacyPolicy = method.getAnnotation(PrivacyPolicy.class);
        // An exception thrown by the target is rethrown as its own type.
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapping keeps callers seeing the target's exception type, not the reflection
            // wrapper.
            throw e.getTargetException();
        }
    }
}
