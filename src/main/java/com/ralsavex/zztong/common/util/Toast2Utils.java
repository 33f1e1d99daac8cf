/*
 * Shows a short, centred toast built from a custom layout and keeps the last one so it can be
 * cancelled. showToast inflates the layout with the application context, sets the message on its
 * text view, builds the Toast, lets fix act on the view and then shows it. cancelToast cancels
 * whatever toast the same instance built last. SafeToastContext and its two nested wrappers form a
 * chain: its application context hands out a window manager whose addView logs failures instead of
 * throwing. Most methods first ask PatchProxy whether an installed redirect should replace their
 * body.
 */
package com.ralsavex.zztong.common.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zztong.R;

import java.lang.ref.WeakReference;

public class Toast2Utils {
    /**
     * Shared by the PatchProxy checks of the outer class. When a check reports isSupported, the
     * method returns the redirect's result, or simply returns, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public static Toast2Utils getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16189, new Class[0], Toast2Utils.class);
        if (result.isSupported) {
            return (Toast2Utils) result.result;
        }
        // Each call returns a new object, so the toast field and cancelToast only see toasts shown
        // through that same instance.
        return new Toast2Utils();
    }

    public void showToast(Context context, String message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 16190, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        WeakReference<Context> weakContext = new WeakReference<>(context);
        if (weakContext.get() == null) {
            return;
        }
        // The layout is inflated, and the Toast built, from the application context rather than
        // the caller's. Because the parent is null, the layout's root is inflated without a parent
        // view group.
        View toastView = LayoutInflater.from(weakContext.get().getApplicationContext()).inflate(R.layout.toast2_layout, null);
        TextView toastMsg = toastView.findViewById(R.id.toast2_msg);
        toastMsg.setText(message);
        // This replaces the earlier reference, so a toast shown before can no longer be cancelled
        // through this instance.
        toast = new Toast(weakContext.get().getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        // A Toast built with the constructor has no view yet, so the inflated layout holding the
        // message is attached here.
        if (toast.getView() == null) {
            toast.setView(toastView);
        }
        // fix runs after the view is attached and before show, and it receives the caller's own
        // context. A redirect installed for it can therefore adjust the view before it appears.
        fix(toast.getView(), weakContext.get());
        showToast();
    }

    /**
     * Does nothing when this instance has not built a toast yet. An exception from cancel is
     * printed and swallowed.
     */
    public void cancelToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16193, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (toast != null) {
            try {
                toast.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Last toast built by showToast on this instance, or null before the first call. It is public,
     * so callers can also reach it directly.
     */
    public Toast toast;

    /**
     * An exception from show is printed and swallowed, so a failing toast never reaches the caller
     * of the public showToast.
     */
    private void showToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (toast != null) {
            try {
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void fix(View view, Context realContext) {
        if (PatchProxy.proxy(new Object[]{view, realContext}, null, changeQuickRedirect, true, 16191, new Class[]{View.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // 无默认实现，仅可由补丁替换
    }

    /****
     *  保护上下文异常
     */
    public static final class SafeToastContext extends ContextWrapper {
        public static ChangeQuickRedirect changeQuickRedirect;


        protected SafeToastContext() {
            super(null);
        }

        @Override
        public Context getApplicationContext() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16194, new Class[0], Context.class);
            if (result.isSupported) {
                return (Context) result.result;
            }
            // Each call wraps the base context's application context in a new
            // ApplicationContextWrapper. System services looked up through the result therefore
            // pass through the window-service override below.
            return new ApplicationContextWrapper(getBaseContext().getApplicationContext());
        }

        public static final class ApplicationContextWrapper extends ContextWrapper {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Only getSystemService is overridden; every other call goes to the wrapped context
             * through ContextWrapper.
             */
            public ApplicationContextWrapper(Context base) {
                super(base);
            }

            @Override
            public Object getSystemService(@NonNull String name) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 16195, new Class[]{String.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                // Only the window service is replaced, with a new WindowManagerWrapper around the
                // base context's own window manager on each call. Every other name falls through
                // to the normal lookup.
                if (Context.WINDOW_SERVICE.equals(name)) {
                    return new WindowManagerWrapper((WindowManager) getBaseContext().getSystemService(name));
                }
                return super.getSystemService(name);
            }
        }

        /**
         * 添加窗口时吞掉异常，只打印日志
         */
        public static final class WindowManagerWrapper implements WindowManager {
            public static ChangeQuickRedirect changeQuickRedirect;

            @NonNull
            public final WindowManager windowManager;

            public WindowManagerWrapper(WindowManager windowManager) {
                this.windowManager = windowManager;
            }

            @Override
            public Display getDefaultDisplay() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16196, new Class[0], Display.class);
                if (result.isSupported) {
                    return (Display) result.result;
                }
                return windowManager.getDefaultDisplay();
            }

            @Override
            public void requestAppKeyboardShortcuts(WindowManager.KeyboardShortcutsReceiver receiver, int deviceId) {
                // Forwarded without a proxy check.
                windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
            }

            /** Declared by the platform's WindowManager too (hidden API): handed to the wrapped manager. */
            public android.graphics.Region getCurrentImeTouchRegion() {
                return windowManager.getCurrentImeTouchRegion();
            }

            @Override
            public void removeViewImmediate(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16197, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                windowManager.removeViewImmediate(view);
            }

            @Override
            public void addView(View view, ViewGroup.LayoutParams params) {
                if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 16198, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
                    return;
                }
                // BadTokenException, which the platform throws when a window's token is not valid
                // for adding it, is logged by its message only. Any other Throwable is logged with
                // its stack trace. In both cases addView returns normally, and the view is simply
                // not shown.
                try {
                    windowManager.addView(view, params);
                } catch (WindowManager.BadTokenException e) {
                    Log.e("WindowManagerWrapper", e.getMessage());
                } catch (Throwable e) {
                    Log.e("WindowManagerWrapper", "[addView]", e);
                }
            }

            @Override
            public void removeView(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16200, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike addView, failures from removal and layout updates propagate to the
                // caller.
                windowManager.removeView(view);
            }

            @Override
            public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
                if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 16199, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
                    return;
                }
                windowManager.updateViewLayout(view, params);
            }
        }
    }
}
