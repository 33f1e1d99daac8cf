/*
 * Builds a JDK dynamic proxy for Callable backed by AMSInvocationHandler with its target field set
 * to a lambda, then checks that calling the proxy returns the target's result.
 */
package com.ralbenor.platformsdk.logic.core.performance.hook;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * Calls made through a proxy with this handler reach the service it wraps.
 */
public class AMSInvocationHandlerTest {

    @Test
    public void callGoesToTheTarget() throws Exception {
        AMSInvocationHandler handler = new AMSInvocationHandler();
        handler.target = (Callable<String>) () -> "started";
        Callable<?> proxy = (Callable<?>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Callable.class}, handler);
        assertEquals("started", proxy.call());
    }
}
