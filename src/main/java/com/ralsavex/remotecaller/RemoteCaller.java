/*
 * Turns an ICaller interface into a dynamic proxy backed by CallerInvocationHandler. This lets a
 * module call implementations registered in CallerCenter without depending on them directly.
 * getInstance lazily creates the shared instance with double-checked locking on the volatile
 * field.
 */
package com.ralsavex.remotecaller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.remotecaller.interfaces.ICaller;

import java.lang.reflect.Proxy;

/**
 * 远程调用公共接口。帮助不同业务模块远程调用、解耦依赖。
 */
public class RemoteCaller {

    public static volatile RemoteCaller instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RemoteCaller getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9831,
                new Class[0], RemoteCaller.class);
        if (result.isSupported) {
            return (RemoteCaller) result.result;
        }
        if (instance == null) {
            synchronized (RemoteCaller.class) {
                if (instance == null) {
                    instance = new RemoteCaller();
                }
            }
        }
        return instance;
    }

    /**
     * 根据 ICaller 创建远程实例对象
     */
    public final <T extends ICaller> T createCaller(Class<T> serviceClass, boolean isService) {
        // The boolean is boxed as a Byte to fill the patch argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{serviceClass, new Byte(isService ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 9832, new Class[]{Class.class, boolean.class}, ICaller.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Each call builds a fresh proxy and handler, and lookup happens per method call, so
        // components registered after creation are still reached; serviceClass must be an
        // interface or Proxy throws IllegalArgumentException.
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(),
                new Class<?>[]{serviceClass},
                new CallerInvocationHandler(serviceClass.getCanonicalName(), isService));
    }

}
