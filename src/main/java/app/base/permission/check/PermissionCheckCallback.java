/*
 * Completes a ZZPermissionChecker request once the permission answer arrives. A granted result
 * starts the checker's pending intent, and in either case the checker is reset afterwards.
 */
package app.base.permission.check;

import com.meituan.robust.PatchProxy;
import com.ralsavex.base.permission.ZZPermissionChecker;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;

public final class PermissionCheckCallback implements OnPermissionResultCallback {

    public final ZZPermissionChecker checker;

    @Override
    public final void onResult(Object result) {
        boolean isAllowed = (Boolean) result;
        // The boolean is handed to PatchProxy as a byte, 1 for allowed and 0 otherwise, under the
        // declared Boolean.TYPE parameter. A supported result skips both steps below.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(isAllowed ? (byte) 1 : (byte) 0)}, checker, ZZPermissionChecker.changeQuickRedirect, false, 1145, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (isAllowed) {
                checker.startPendingIntent();
            }
            checker.reset();
        }
    }

    public PermissionCheckCallback(ZZPermissionChecker checker) {
        this.checker = checker;
    }
}
