// Stand-in for the Meituan Robust hot-fix SDK, which no registry here serves: the dispatcher that
// every instrumented method calls first, so that a loaded patch can replace its body.
package com.meituan.robust;

/**
 * Routes a call to the class's patch, if one is installed and takes the call.
 */
public class PatchProxy {

    /**
     * @param args         the call's arguments, boxed
     * @param current      the receiver, or null for a static method
     * @param redirect     the class's changeQuickRedirect field; null while no patch is loaded
     * @param isStatic     whether the instrumented method is static
     * @param methodNumber the number the instrumentation gave to this method
     * @param paramTypes   the declared parameter types (not used for dispatch)
     * @param returnType   the declared return type (not used for dispatch)
     * @return a result with isSupported=false unless the redirect accepts the call, in which case
     *         the redirect has run it and result holds its return value
     */
    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class<?>[] paramTypes, Class<?> returnType) {
        PatchProxyResult outcome = new PatchProxyResult();
        if (redirect == null) {
            return outcome;
        }
        String methodName = methodName(isStatic, methodNumber);
        // current is never handed on here, so a redirect cannot reach the receiver; Robust's
        // PatchProxy appends the receiver to the arguments of an instance call.
        if (redirect.isSupport(methodName, args)) {
            outcome.result = redirect.accessDispatch(methodName, args);
            outcome.isSupported = true;
        }
        return outcome;
    }

    /** The key handed to the redirect: "static:N" or "instance:N". */
    static String methodName(boolean isStatic, int methodNumber) {
        return (isStatic ? "static:" : "instance:") + methodNumber;
    }
}
