/*
 * Deprecated contract with one abstract check that takes a reflected Method.
 */
package com.ralsavex.util.interf;

import java.lang.reflect.Method;

@Deprecated
public interface ThreadUtil {
    boolean isWorkInMainThread(Method method);
}
