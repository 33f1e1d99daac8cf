/*
 * Checks the permissions that a target page declares through a Permission annotation before that
 * page is started, and holds the start back until the request is answered. checkActivity and
 * checkFragment keep weak references to the caller, then checkAndRequest reads the annotation from
 * the intent's target class, turns it into a UsageScene and a PermissionValue array, and asks the
 * function checker. When something is missing, the intent is kept in the shared singleton with
 * requestPending set. startPendingIntent or tryStartPendingIntent later launches it through the
 * page's startActivityWithoutCheck, and reset clears the held state. Because one instance holds
 * this state, a new check overwrites an intent held from an earlier one.
 */
package com.ralsavex.base.permission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.base.permission.check.PermissionCheckCallback;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.page.BaseFragment;
import com.ralsavex.base.page.PermissionCheckerActivity;
import com.ralsavex.module.privacy.permission.UsageScene;
import com.ralsavex.util.impl.UtilGetter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * <p> Title: ZZPermissionChecker </p>
 * <p> Description: 权限检测器，根据目标页面上声明的{@link Permission}注解检查并申请权限。</p>
 *
 * @see PermissionCheckerActivity
 */
@Deprecated
public class ZZPermissionChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ZZPermissionChecker instance;

    public static ZZFunctionPermissionChecker getFunctionChecker() {
        return ZZFunctionPermissionChecker.getInstance();
    }

    /**
     * Lazily creates the single shared checker; the second null test inside the lock stops two
     * threads that both saw null from each making an instance.
     */
    public static ZZPermissionChecker getInstance() {
        if (instance == null) {
            synchronized (ZZPermissionChecker.class) {
                if (instance == null) {
                    instance = new ZZPermissionChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Set while an asynchronous permission request is in flight; tryStartPendingIntent does not
     * launch while it is true.
     */
    public boolean requestPending = false;
    /**
     * When set, startPendingIntent finishes the stored activity after launching and then resets
     * all held state.
     */
    public boolean finishOnExit = false;
    /**
     * Tag of the BaseActivity that started the pending request, or empty once the request is no
     * longer pending.
     */
    public String tag;
    public Intent intent;
    /**
     * Weak references let the singleton remember the calling page without keeping it from being
     * collected; reset clears both.
     */
    public WeakReference<Activity> activityRef;
    public WeakReference<Fragment> fragmentRef;

    /**
     * 检查intent目标页面声明的权限。
     *
     * @return 返回<code>true</code>表示没有权限限制，一般开发者不需要对此进行其他操作。<br>
     * <code>false</code>表示参数为空，或由于缺少权限未执行跳转。</p>
     */
    public boolean checkActivity(Activity activity, Intent intent) {
        if (activity != null && intent != null) {
            // 如果intent是模糊的隐式启动，而没有明确目标，也没有权限限制必要。
            if (intent.getComponent() == null) {
                return true;
            }
            activityRef = new WeakReference<>(activity);
            // Clearing fragmentRef keeps startPendingIntent from launching through a fragment
            // stored by an earlier checkFragment call.
            fragmentRef = null;
            return checkAndRequest(activity, intent);
        }
        return false;
    }

    public boolean checkFragment(Fragment fragment, Intent intent) {
        // The fragment's host activity does the check, so a fragment not yet attached (null
        // activity) gives false; the fragment itself is stored so the held intent is later started
        // from it.
        if (fragment.getActivity() != null && intent != null) {
            if (intent.getComponent() == null) {
                return true;
            }
            fragmentRef = new WeakReference<>(fragment);
            activityRef = new WeakReference<>(fragment.getActivity());
            return checkAndRequest(fragment.getActivity(), intent);
        }
        return false;
    }

    /**
     * @return true: permission valid, false: access denied
     */
    public final boolean checkAndRequest(Activity activity, Intent intent) {
        // Start time for the cost values written to the log in both outcomes.
        long now = SystemClock.elapsedRealtime();
        boolean permissionValid = true;

        // No annotation, or a target class that cannot be loaded, leaves permissionValid true, so
        // the caller may start the page at once.
        Permission permission = getPermission2(intent);
        if (permission != null) {
            UsageScene usageScene = getUsageScene(permission);
            PermissionValue[] permissionValues = getPermissionValues(permission);

            // This first pass only checks; its result is what the method returns, so false means
            // the caller must not start the page itself.
            if (!(permissionValid = getFunctionChecker().checkFunctionPermissions(activity, usageScene.getId(),
                    permissionValues))) {
                ZLog.logFormat("permission check lack, cost=%s", SystemClock.elapsedRealtime() - now);
                // A finishing activity hands the intent and values to
                // PermissionCheckerActivity.start instead; nothing is stored in this checker on
                // that path.
                if (activity.isFinishing()) {
                    PermissionCheckerActivity.start(activity, intent, permissionValues);
                } else {
                    // Pending is set before the asynchronous request so the BaseActivity tag is
                    // captured and tryStartPendingIntent holds off while the user is asked. The
                    // activity must be a FragmentActivity here because of the cast.
                    setPending(true);
                    this.intent = intent;
                    getFunctionChecker().checkFunctionPermissions((FragmentActivity) activity, usageScene,
                            permissionValues, new PermissionCheckCallback(this));
                }
            } else {
                ZLog.logFormat("permission check granted, cost=%s", SystemClock.elapsedRealtime() - now);
            }
        }
        return permissionValid;
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Permission getPermission2(@NonNull Intent intent) {
        try {
            ComponentName componentName = intent.getComponent();
            if (componentName != null) {
                // The annotation is read by reflection from the class named in the component; any
                // Throwable, such as a class that is not found, becomes null.
                return Class.forName(componentName.getClassName()).getAnnotation(Permission.class);
            } else {
                return null;
            }
        } catch (Throwable ignore) {
            return null;
        }
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public PermissionValue[] getPermissionValues(@NonNull Permission permission) {
        PermissionItem[] items = permission.items();
        ArrayList<PermissionValue> permissionList = new ArrayList<>();
        // 过滤掉description为空的项
        for (PermissionItem item : items) {
            // Items with an empty description are dropped: for items ("A", true) and ("", false)
            // the result holds only the first. If all items are dropped the result is an empty
            // array, never null.
            if (!TextUtils.isEmpty(item.description())) {
                permissionList.add(new PermissionValue(item.description(), item.block()));
            }
        }
        return permissionList.toArray(new PermissionValue[0]);
    }

    /**
     * 为intent附加跳转动画和requestCode参数。
     */
    public Intent withExtras(Intent intent, boolean playAnim, int requestCode) {
        if (intent == null) {
            return null;
        }
        // startPendingIntent reads these keys back; withExtras(i, false, 5) makes it start with no
        // animation and request code 5.
        intent.putExtra("permission_checker_is_play_anim", playAnim);
        intent.putExtra("permission_checker_request_code", requestCode);
        return intent;
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public UsageScene getUsageScene(@NonNull Permission permission) {
        String applyId = permission.sceneId();
        String appName = permission.sceneName();
        UsageScene usageScene;
        // Both sceneId and sceneName must be non-empty; either one missing falls back to
        // UNKNOWN_SCENE.
        if (TextUtils.isEmpty(applyId) || TextUtils.isEmpty(appName)) {
            usageScene = UsageScene.UNKNOWN_SCENE;
        } else {
            usageScene = new UsageScene(applyId, appName);
        }
        return usageScene;
    }

    public final void reset() {
        activityRef = null;
        intent = null;
        setPending(false);
        fragmentRef = null;
    }

    public final void setPending(boolean requestPending) {
        // The tag changes only when the stored activity is still alive and is a BaseActivity;
        // otherwise the earlier tag stays.
        if (activityRef != null && activityRef.get() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) activityRef.get();
            tag = requestPending ? activity.getTag() : "";
        }
        this.requestPending = requestPending;
    }

    /**
     * 执行挂起的跳转动作
     */
    public final void startPendingIntent() {
        if (intent == null) {
            return;
        }
        // Defaults apply to intents never passed through withExtras: animation on and request code
        // -1.
        boolean isPlayAnim = intent.getBooleanExtra("permission_checker_is_play_anim", true);
        int requestCode = intent.getIntExtra("permission_checker_request_code", -1);
        try {
            // A stored BaseFragment wins over the activity, and its start call takes no animation
            // flag, so isPlayAnim only affects the activity path. If neither reference holds a
            // Base page, nothing is launched.
            if (fragmentRef != null && fragmentRef.get() instanceof BaseFragment) {
                ((BaseFragment) fragmentRef.get()).startActivityWithoutCheck(intent, requestCode);
            } else if (activityRef != null && activityRef.get() instanceof BaseActivity) {
                ((BaseActivity) activityRef.get()).startActivityWithoutCheck(intent, isPlayAnim, requestCode);
            }
        } catch (Exception e) {
            // Launch failures are reported rather than thrown, so the finish handling below still
            // runs.
            UtilGetter.getAndroidUtil().postCatchException("ZZPermissionChecker", e);
        }
        // finishOnExit is one-shot: it is cleared here after the activity is finished.
        if (finishOnExit) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().finish();
            }
            finishOnExit = false;
            reset();
        }
    }

    // The page aspects reach the checker under these names.
    public static ZZPermissionChecker getPermissionChecker() {
        return getInstance();
    }

    /**
     * True while a permission request started by a check is in flight.
     */
    public boolean isPendingIntentFinish() {
        return requestPending;
    }

    public String getMTag() {
        return tag;
    }

    public void setFinishAfterPermission(boolean finishAfterPermission) {
        finishOnExit = finishAfterPermission;
    }

    /**
     * Starts a held intent once no request is in flight any more, then drops it.
     */
    public void tryStartPendingIntent() {
        // Does nothing while requestPending is true or no intent is held; after launching, reset
        // drops the references and clears the pending flag and tag.
        if (!requestPending && intent != null) {
            startPendingIntent();
            reset();
        }
    }
}
