/*
 * Builds and shows the app's custom toast. The makeText overloads inflate a layout chosen by a
 * type code into a centring LinearLayout and store it with duration, gravity and offsets.
 * display(), displayDelayed() and displayNow() return while the app is in the background, cancel
 * the previous system toast, and post hideRunnable on the main looper, which calls showInternal.
 * showInternal uses a system Toast carrying the custom view when notifications are enabled.
 * Otherwise it adds the view as a window over the top activity, or over a DialogFragment's window
 * if one exists, through ToastV2.
 */
package com.ralsavex.uilib.crouton;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.module.apm.log.APMLog;
import com.ralsavex.module.coreutils.impl.UtilExport;

import java.lang.ref.WeakReference;
import java.util.List;

public class ZZCustomToastV2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root view to show. It stays null when makeText got a null context, and showInternal then
     * shows nothing on either path.
     */
    public View view;

    /**
     * Milliseconds for the ToastV2 window path; on the system Toast path the same number goes to
     * Toast.setDuration.
     */
    public int duration = 3500;
    public int gravity = Gravity.CENTER;
    public int xOffset = 0;
    public int yOffset = 0;
    @Deprecated
    public boolean forceCustomView = false;

    public CharSequence text = null;
    public ToastBean bean;

    /**
     * Weak, so a finished toast can be garbage collected. It is shared by all instances, so each
     * display call cancels whichever toast was created last, by any instance.
     */
    public static WeakReference<Toast> lastToast;
    /**
     * Main-looper handler: showing always runs on the UI thread, whichever thread calls display.
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized void display() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // While the app is in the background nothing is shown, and the previous toast is not
        // cancelled either.
        if (!UtilExport.LIFECYCLE.isAppForeground()) {
            return;
        }
        if (lastToast != null && lastToast.get() != null) {
            lastToast.get().cancel();
        }
        // Posting hideRunnable defers showInternal to the main thread, so the new toast appears
        // after the cancel above.
        mainHandler.post(hideRunnable);
    }

    /**
     * 同 display()
     */
    public void show() {
        display();
    }

    public synchronized void displayDelayed(long delayMillis) {
        if (PatchProxy.proxy(new Object[]{new Long(delayMillis)}, this, changeQuickRedirect, false, 10915, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!UtilExport.LIFECYCLE.isAppForeground()) {
            return;
        }
        if (lastToast != null && lastToast.get() != null) {
            lastToast.get().cancel();
        }
        // Negative delays become 300 ms, while zero and positive values pass through: -5 gives
        // 300, 0 gives 0, 1000 gives 1000.
        mainHandler.postDelayed(hideRunnable, delayMillis < 0 ? 300 : delayMillis);

    }

    /**
     * Same as display() with its own patch hook; it still goes through the main-thread post rather
     * than showing synchronously.
     */
    public synchronized void displayNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        display();
    }

    /**
     * Bound to this instance, so a pending post keeps the toast alive until the runnable runs.
     */
    public final Runnable hideRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;
        public transient NBSRunnableInspect nbsRunnableInspect = new NBSRunnableInspect();

        @Override
        public void run() {
            if (nbsRunnableInspect != null) {
                nbsRunnableInspect.preRunMethod();
            }
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10922, new Class[0], Void.TYPE).isSupported) {
                if (nbsRunnableInspect != null) {
                    nbsRunnableInspect.sufRunMethod();
                }
                return;
            }
            ZZCustomToastV2.showInternal(ZZCustomToastV2.this);
            if (nbsRunnableInspect != null) {
                nbsRunnableInspect.sufRunMethod();
            }
        }
    };

    /**
     * Two hooks are checked: a static one for this method, and one with the toast as receiver.
     */
    public static void showInternal(ZZCustomToastV2 customToast) {
        if (PatchProxy.proxy(new Object[]{customToast}, null, changeQuickRedirect, true, 10920, new Class[]{ZZCustomToastV2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[0], customToast, changeQuickRedirect, false, 10918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With notifications enabled the system Toast path is used. Setting forceCustomView to
        // true routes to the window path even then.
        if (customToast.isEnabled() && !customToast.forceCustomView) {
            // getToastCompat also records the new Toast in lastToast, so the next display call can
            // cancel it.
            customToast.bean = customToast.getToastCompat();
            // Shown only when a view was attached; getToastCompat returns null when there is no
            // view.
            if (customToast.bean != null && customToast.bean.toast != null && customToast.bean.toast.getView() != null) {
                customToast.bean.toast.show();
            }
        } else {
            if (customToast.view == null) {
                return;
            }
            // The window path needs a live top activity to attach to. With no activity, or one
            // that is finishing, nothing is shown.
            Activity activity = UtilExport.APP.getTopActivity();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            try {
                if (activity instanceof FragmentActivity) {
                    DialogFragment dialogFragment = null;
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
                    // The loop overwrites on each match, so the last DialogFragment in the
                    // fragment manager's list wins.
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof DialogFragment) {
                            dialogFragment = (DialogFragment) fragment;
                        }
                    }
                    // 有DialogFragment时，借用其窗口显示
                    if (dialogFragment != null) {
                        ToastV2 toastV2 = new ToastV2(activity);
                        // Throws if the fragment has no dialog or window; the catch below logs it
                        // and nothing is shown. The dialog window's WindowManager replaces the
                        // activity one set by the ToastV2 constructor.
                        final WindowManager windowManager = dialogFragment.getDialog().getWindow().getWindowManager();
                        toastV2.windowManager = windowManager;
                        toastV2.params.gravity = customToast.gravity;
                        toastV2.params.x = customToast.xOffset;
                        toastV2.params.y = customToast.yOffset;
                        toastV2.duration = customToast.duration;
                        toastV2.contentView = customToast.view;
                        toastV2.show();
                        return;
                    }
                }
                // Fallback for a plain Activity or when no DialogFragment is found: the window
                // goes through the activity's WindowManager.
                ToastV2 toastV2 = new ToastV2(activity);
                toastV2.params.gravity = customToast.gravity;
                toastV2.params.x = customToast.xOffset;
                toastV2.params.y = customToast.yOffset;
                toastV2.duration = customToast.duration;
                toastV2.contentView = customToast.view;
                toastV2.show();
            } catch (Exception exp) {
                APMLog.warn("zzCrouton", "showToastErr", "error", exp.toString());
            }
        }
    }

    /**
     * Default duration of 3500 ms, with centre gravity and zero offsets.
     */
    public static ZZCustomToastV2 makeText(Context context, CharSequence text, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, text, new Integer(type)}, null, changeQuickRedirect, true, 10909, new Class[]{Context.class, CharSequence.class, Integer.TYPE}, ZZCustomToastV2.class);
        if (result.isSupported) {
            return (ZZCustomToastV2) result.result;
        }
        return makeTextWithType(context, text, 3500, type);
    }

    public static ZZCustomToastV2 makeTextWithType(Context context, CharSequence text, int duration, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, text, new Integer(duration), new Integer(type)}, null, changeQuickRedirect, true, 10910, new Class[]{Context.class, CharSequence.class, Integer.TYPE, Integer.TYPE}, ZZCustomToastV2.class);
        if (result.isSupported) {
            return (ZZCustomToastV2) result.result;
        }
        return makeText(context, false, text, Gravity.CENTER, 0, 0, duration, type);
    }

    private static ZZCustomToastV2 makeText(Context context, boolean transparent, CharSequence text, int gravity, int xOffset, int yOffset, int duration, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,
                new Byte(transparent ? (byte) 1 : (byte) 0), text, new Integer(gravity), new Integer(xOffset), new Integer(yOffset), new Integer(duration), new Integer(type)}, null, changeQuickRedirect, true, 10912, new Class[]{Context.class, Boolean.TYPE, CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, ZZCustomToastV2.class);
        if (result.isSupported) {
            return (ZZCustomToastV2) result.result;
        }
        // Always returns an instance. With a null context it has no view, so showing it does
        // nothing.
        ZZCustomToastV2 customToast = new ZZCustomToastV2();
        if (context != null) {
            // The wrapper centres the inflated content, and the wrapper rather than the inflated
            // view becomes the toast view.
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER);
            View contentView;
            // The type picks the layout: 4 and 6 have their own layouts, and every other value
            // uses the default. For example, type 6 gets its own layout plus the badge icon, type
            // 4 gets its layout with no icon change, and type 0 gets the default layout unchanged.
            if (type == 4) {
                //去掉背景的弹窗
                contentView = LayoutInflater.from(context).inflate(R.layout.uilib_toast_layout_none, layout, false);
            } else if (type == 6) {
                //采蜜蜂的弹窗
                contentView = LayoutInflater.from(context).inflate(R.layout.uilib_toast_honey_bee_layout, layout, false);
            } else {
                contentView = LayoutInflater.from(context).inflate(R.layout.uilib_toast_layout, layout, false);
            }
            // Icon per type: 1 gets the success icon, 2 and 3 the same alert icon, 5 the
            // network-failure icon and 6 the badge. Other types keep the layout's icon. Each
            // layout used must contain iv_icon for these types and tv_message for all types.
            if (type == 1) {
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.toast_success_white);
            } else if (type == 2) {
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.toast_alert_white);
            } else if (type == 3) {
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.toast_alert_white);
            } else if (type == 5) {
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.toast_net_failture_white);
            } else if (type == 6) {
                ((ImageView) contentView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.toast_honey_bee_badge);
            }
            TextView tvMessage = (TextView) contentView.findViewById(R.id.tv_message);
            tvMessage.setText(text);
            layout.addView(contentView);
            customToast.text = text;
            customToast.view = layout;
            customToast.duration = duration;
            // Gravity is always CENTER here, whatever the gravity argument, while offsets and
            // duration are taken as passed.
            customToast.gravity = Gravity.CENTER;
            customToast.xOffset = xOffset;
            customToast.yOffset = yOffset;
            customToast.forceCustomView = false;
        }
        return customToast;
    }

    /**
     * Builds a system Toast around view from the application context, unless the ToastCompat hook
     * supplies one.
     */
    private ToastBean getToastCompat() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10917, new Class[0], ToastBean.class);
        if (result.isSupported) {
            return (ToastBean) result.result;
        }
        if (view == null) {
            return null;
        }
        Context context = UtilExport.APP.getApplicationContext();
        // Consults ToastCompat's hook, so a patch there can supply the Toast instead of
        // constructing one.
        PatchProxyResult toastResult = PatchProxy.proxy(new Object[]{context}, null, ToastCompat.changeQuickRedirect, true, 10900, new Class[]{Context.class}, Toast.class);
        Toast toast;
        if (toastResult.isSupported) {
            toast = (Toast) toastResult.result;
        } else {
            toast = new Toast(context);
        }
        // duration goes to setDuration unchanged, for example 3500 from makeText.
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setDuration(duration);
        toast.setView(view);

        ToastBean bean = new ToastBean();
        bean.toast = toast;
        // Replacing lastToast here is what lets the next display call cancel this toast.
        lastToast = new WeakReference<>(bean.toast);
        return bean;
    }

    /**
     * Reports whether the app may post notifications. A Throwable while checking counts as
     * enabled, so the system Toast path is the default.
     */
    private boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10919, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            return NotificationManagerCompat.from(UtilExport.APP.getApplicationContext()).areNotificationsEnabled();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return true;
    }

    /**
     * Holder for the Toast. Its private constructor and field are reachable from ZZCustomToastV2
     * as the enclosing class.
     */
    public static class ToastBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Toast toast;

        private ToastBean() {
        }
    }
}
