/*
 * Tracks which activities are started in order to tell whether the app is in the foreground, and
 * fans each platform activity lifecycle event out to a list of ZZActivityLifecycleCallback
 * listeners. init attaches the inner MyActivityLifecycleCallback to the Application and adds a
 * LifecycleLogger. From then on, each platform event first updates the started list, the
 * last-activity reference and the foreground flag. It is then forwarded, along with the derived
 * app-foreground and app-background events, to every listener in registration order. The query
 * methods only read that inner state.
 */
package com.ralsavex.module.coreutils.impl.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.module.coreutils.interf.LifecycleUtil;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class LifecycleUtilImpl implements LifecycleUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Listeners in registration order, each held at most once as judged by equals. Dispatch
     * iterates this list directly, so a listener that registers or unregisters during a dispatch
     * can make the iterator throw ConcurrentModificationException.
     */
    private final LinkedList<ZZActivityLifecycleCallback> callbacks
            = new LinkedList<>();

    /**
     * The logger goes through registerActivityLifecycleCallback, so it takes the next place in the
     * order, after any listener registered before init.
     */
    @Override
    public void init() {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                        3145, new Class[]{},
                        void.class);
        if (proxy.isSupported) {
            return;
        }
        Utils.getInstance().getApplication().registerActivityLifecycleCallbacks(mCallback);
        registerActivityLifecycleCallback(new LifecycleLogger());
    }

    /**
     * Returns -1 for null, -2 when an equal listener is already present, and 0 once it is
     * appended. Nothing is replayed, so a late listener misses starts that already happened.
     */
    @Override
    public int registerActivityLifecycleCallback(@NonNull ZZActivityLifecycleCallback callback) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false,
                        3150, new Class[]{ZZActivityLifecycleCallback.class},
                        int.class);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        if (callback == null) return -1;
        if (callbacks.contains(callback)) return -2;
        callbacks.add(callback);
        return 0;
    }

    /**
     * Returns -1 for null, 1 when no listeners are registered, 2 when this one is not among them,
     * and 0 once it is removed. The empty check runs first, so an unknown listener on an empty
     * list gets 1, not 2.
     */
    @Override
    public int unregisterActivityLifecycleCallback(@NonNull ZZActivityLifecycleCallback callback) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false,
                        3151, new Class[]{ZZActivityLifecycleCallback.class},
                        int.class);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        if (callback == null) return -1;
        if (callbacks.isEmpty()) return 1;
        if (!callbacks.remove(callback)) return 2;
        return 0;
    }

    /**
     * A MainActivity instance whose hashCode is 42 gives "MainActivity_42"; a null activity gives
     * an empty tag.
     */
    @NonNull
    @Override
    public String getActivityUniqueTag(@Nullable Activity activity) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                        3147, new Class[]{Activity.class},
                        String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (activity == null) {
            return "";
        }
        return activity.getClass().getSimpleName() + "_" + activity.hashCode();
    }

    @Nullable
    @Override
    public Activity getForegroundActivity() {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                        3148, new Class[]{},
                        Activity.class);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        // The started list is kept in start order, so its last element is the most recently
        // started activity that has not yet stopped.
        if (mCallback.foregroundActivities.isEmpty()) return null;
        return mCallback.foregroundActivities.getLast();
    }

    @Nullable
    @Override
    public Activity getLastActivity() {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                        3149, new Class[]{},
                        Activity.class);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        // Prefers a started activity and otherwise falls back to the weak reference. That
        // reference is null before any start or resume and reads null once its activity has been
        // collected.
        Activity activity = getForegroundActivity();
        if (activity == null && mCallback.lastActivityRef != null) {
            activity = mCallback.lastActivityRef.get();
        }
        return activity;
    }

    @Override
    public boolean isAppForeground() {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                        3146, new Class[]{},
                        boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // The flag starts true, so this reports foreground until the first background switch, even
        // before any activity starts.
        return mCallback.isForeground;
    }

    private final MyActivityLifecycleCallback mCallback = new MyActivityLifecycleCallback();

    /**
     * Owns the state the queries read and forwards every platform event to the outer class's
     * listeners; its private constructor leaves creation to the outer class.
     */
    public class MyActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

        public static ChangeQuickRedirect changeQuickRedirect;

        private MyActivityLifecycleCallback() {
        }

        /**
         * Activities started and not yet stopped, in start order.
         */
        private final LinkedList<Activity> foregroundActivities = new LinkedList<>();
        private WeakReference<Activity> lastActivityRef;
        /**
         * Bridges a configuration change. Say A stops with isChangingConfigurations true: the list
         * empties and the flag is set. The recreated A then starts onto the empty list, the flag
         * is cleared, and the start carries isFirstStart false, so the app neither leaves nor
         * re-enters the foreground.
         */
        private boolean isChangingConfig;
        /**
         * Changed only by onAppForeground and onAppBackground.
         */
        private boolean isForeground = true;

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            PatchProxyResult proxy =
                    PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false,
                            3154, new Class[]{Activity.class, Bundle.class}, void.class);
            if (proxy.isSupported) {
                return;
            }
            // Creation changes no tracked state; the event and its possibly null Bundle go
            // straight to each listener.
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public final void onActivityStarted(@NonNull Activity activity) {
            PatchProxyResult proxy =
                    PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                            3155, new Class[]{Activity.class},
                            void.class);
            if (proxy.isSupported) {
                return;
            }
            boolean isFirstStart = false;
            // The first start after the started list empties marks the app foreground, unless the
            // list emptied for a configuration change, and app listeners hear about it before the
            // activity start itself.
            if (foregroundActivities.isEmpty()) {
                if (isChangingConfig) {
                    isChangingConfig = false;
                } else {
                    onAppForeground(activity);
                    isFirstStart = true;
                }
            }
            foregroundActivities.add(activity);
            // Set on every start so that getLastActivity still has an answer after all activities
            // stop.
            lastActivityRef = new WeakReference<>(activity);
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onActivityStarted(activity, isFirstStart);
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            PatchProxyResult proxy =
                    PatchProxy.proxy(new Object[]{activity, outState}, this, changeQuickRedirect, false,
                            3159, new Class[]{Activity.class, Bundle.class}, void.class);
            if (proxy.isSupported) {
                return;
            }
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public final void onActivityStopped(@NonNull Activity activity) {
            PatchProxyResult proxy =
                    PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                            3158, new Class[]{Activity.class},
                            void.class);
            if (proxy.isSupported) {
                return;
            }
            // Removed before the emptiness check, so the stop of the last started activity is what
            // moves the app to background, unless it stops for a configuration change.
            foregroundActivities.remove(activity);
            boolean isLastStop = false;
            // When the list empties, listeners hear onAppBackground before any of them hears this
            // stop, and the stop then carries isLastStop true. A stop that leaves other activities
            // started carries false.
            if (foregroundActivities.isEmpty() && activity.isChangingConfigurations()) {
                isChangingConfig = true;
            } else if (foregroundActivities.isEmpty()) {
                onAppBackground(activity);
                isLastStop = true;
            }
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onActivityStopped(activity, isLastStop);
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            PatchProxyResult proxy =
                    PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                            3160, new Class[]{Activity.class},
                            void.class);
            if (proxy.isSupported) {
                return;
            }
            // Destruction does not touch the started list; an activity leaves it only when it
            // stops.
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onActivityDestroyed(activity);
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            PatchProxyResult proxy =
                    PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                            3156, new Class[]{Activity.class},
                            void.class);
            if (proxy.isSupported) {
                return;
            }
            // Resuming also refreshes the reference, so it points at whichever activity was most
            // recently started or resumed.
            lastActivityRef = new WeakReference<>(activity);
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            PatchProxyResult proxy =
                    PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                            3157, new Class[]{Activity.class},
                            void.class);
            if (proxy.isSupported) {
                return;
            }
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onActivityPaused(activity);
            }
        }

        public void onAppForeground(Activity activity) {
            PatchProxyResult proxy =
                    PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                            3152, new Class[]{Activity.class},
                            void.class);
            if (proxy.isSupported) {
                return;
            }
            // The flag is set before notifying, so a listener calling isAppForeground inside
            // onAppForeground already sees true.
            isForeground = true;
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onAppForeground(activity);
            }
        }

        public void onAppBackground(Activity activity) {
            PatchProxyResult proxy =
                    PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                            3153, new Class[]{Activity.class},
                            void.class);
            if (proxy.isSupported) {
                return;
            }
            // Likewise cleared before notifying, so isAppForeground reads false inside
            // onAppBackground.
            isForeground = false;
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onAppBackground(activity);
            }
        }
    }
}
