/*
 * Handles the answer to a permission request that a PermissionCheckerActivity raised for a held
 * Intent. Unless PatchProxy takes over the call, the activity finishes. When the result is true,
 * it then forwards the Intent without a second permission check.
 */
package app.base.page.permission;

import android.content.Intent;

import com.meituan.robust.PatchProxy;
import com.ralsavex.base.page.PermissionCheckerActivity;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;

public final class PermissionIntentCallback implements OnPermissionResultCallback {

    public final PermissionCheckerActivity activity;
    public final Intent intent;

    @Override
    public final void onResult(Object result) {
        Boolean allowed = (Boolean) result;
        if (PatchProxy.proxy(new Object[]{intent, allowed}, activity, PermissionCheckerActivity.changeQuickRedirect, false, 812, new Class[]{Intent.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.finish();
        // Unboxing throws if the callback delivers null. A false result leaves the activity
        // finished with nothing started.
        if (allowed) {
            activity.startActivityWithoutCheck(intent, false, 0);
            // overridePendingTransition(0, 0) right after the launch removes the transition
            // animation between the closing checker and the started screen.
            activity.overridePendingTransition(0, 0);
        }
    }

    public PermissionIntentCallback(PermissionCheckerActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
}
