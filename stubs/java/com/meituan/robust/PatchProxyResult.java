// Stand-in for the Meituan Robust hot-fix SDK, which no registry here serves: the answer that
// PatchProxy.proxy gives to an instrumented method.
package com.meituan.robust;

/**
 * When isSupported is true, a patch ran the call and result is what the method must return
 * (null for void methods); the caller then skips its own body. When false, result is null and
 * the original body runs.
 */
public class PatchProxyResult {

    public boolean isSupported;

    public Object result;
}
