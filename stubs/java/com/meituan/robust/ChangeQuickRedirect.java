// Stand-in for the Meituan Robust hot-fix SDK, which no registry here serves: the hook that a
// loaded patch installs into a class's static changeQuickRedirect field.
package com.meituan.robust;

/**
 * A patch for one class. PatchProxy asks it first whether it takes over a call, and if so lets it
 * run the call instead of the original method body.
 *
 * <p>methodName is the key PatchProxy builds: "static:N" or "instance:N", where N is the method
 * number the caller passes to PatchProxy.proxy. args are the call's arguments as the caller passed
 * them.
 */
public interface ChangeQuickRedirect {

    boolean isSupport(String methodName, Object[] args);

    Object accessDispatch(String methodName, Object[] args);
}
