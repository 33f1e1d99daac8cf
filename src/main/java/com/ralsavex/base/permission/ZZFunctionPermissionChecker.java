/*
 * Bridges the old PermissionValue arrays to the ZZPrivacy permission module, either by asking for
 * permissions under a usage scene or by checking whether they are already granted. The request
 * path turns each PermissionValue into a registered PermissionDetail and hands the whole set to
 * requestPermission, whose answer arrives through the callback, while the check path answers at
 * once. Only the permission name of each PermissionValue is used, and its flags are ignored here.
 * A shared instance comes from getInstance.
 */
package com.ralsavex.base.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionDetail;
import com.ralsavex.module.privacy.permission.RequestParams;
import com.ralsavex.module.privacy.permission.UsageScene;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;

/**
 * 业务功能使用权限校验
 *
 */
@Deprecated
public class ZZFunctionPermissionChecker {

    public static ZZFunctionPermissionChecker instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ZZFunctionPermissionChecker getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 1128, new Class[0], ZZFunctionPermissionChecker.class);
        if (proxy.isSupported) {
            return (ZZFunctionPermissionChecker) proxy.result;
        }
        // The second null check inside the class lock stops two threads that both saw null from
        // each creating an instance.
        if (instance == null) {
            synchronized (ZZFunctionPermissionChecker.class) {
                if (instance == null) {
                    instance = new ZZFunctionPermissionChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 申请业务权限
     *
     * @param activity    Activity
     * @param usageScene  不同的使用场景
     * @param permissions 申请的权限
     * @param callback    doNext
     */
    public void checkFunctionPermissions(final FragmentActivity activity, @NonNull final UsageScene usageScene, PermissionValue[] permissions, final OnPermissionResultCallback<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{activity, usageScene, permissions, callback}, this, changeQuickRedirect, false, 1130, new Class[]{FragmentActivity.class, UsageScene.class, PermissionValue[].class, OnPermissionResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        RequestParams params = RequestParams.create().setUsageScene(usageScene);
        for (PermissionValue permissionValue : permissions) {
            PermissionDetail detail = ZZPrivacy.permission().getPermissionDetail(permissionValue.getPermission());
            // A permission not registered with ZZPrivacy is logged and dropped, so the request
            // still goes ahead with the remaining ones.
            if (detail == null) {
                ZLog.printLogFormat(30, "checkFunctionPermissions 使用了未注册的权限：%s，请在ZZPrivacy.permission()" + ".registerPermissions()中先注册", permissionValue);
            } else {
                params.addPermission(detail);
            }
        }
        // Sent even when every permission was dropped; the callback receives the Boolean result
        // from ZZPrivacy.
        ZZPrivacy.permission().requestPermission(activity, params, callback);
    }

    /**
     * 检查业务权限：系统权限与使用场景权限都已授予才算通过
     *
     * @return true: 全部已授予
     */
    public boolean checkFunctionPermissions(Activity activity, String usageSceneId, PermissionValue[] permissions) {
        // Stops at the first permission not granted for usageSceneId and returns false; an empty
        // array passes and returns true.
        for (PermissionValue permissionValue : permissions) {
            if (!ZZPrivacy.permission().checkPermission(activity, usageSceneId, permissionValue.getPermission())) {
                return false;
            }
        }
        return true;
    }

    @Deprecated
    public interface DoNextListener {
    }

    @Deprecated
    public interface ICheckListener {
    }

}
