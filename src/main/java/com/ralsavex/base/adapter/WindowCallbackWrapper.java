/*
 * Forwards every Window.Callback event and lifecycle call to the callback held in wrappedCallback,
 * but first offers each call to PatchProxy.proxy. Each method packs its arguments into an Object
 * array and passes the matching parameter types, its return type and its own distinct integer.
 * When the proxy's result reports isSupported, the method returns that result instead of
 * delegating; otherwise it forwards the call unchanged. The class keeps no state beyond the
 * delegate, and nothing here assigns it, so callers must set wrappedCallback before this object
 * receives any window callback.
 */
package com.ralsavex.base.adapter;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 包装 Window.Callback
 */
public class WindowCallbackWrapper implements Window.Callback {

    /**
     * Static hook that every method here hands to PatchProxy.proxy; because it is static, one
     * value applies to all wrapper instances at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every method dereferences this without a null check whenever PatchProxy does not take the
     * call, so it must be assigned before the wrapper starts receiving callbacks.
     */
    public Window.Callback wrappedCallback;

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // The boolean dispatch methods all follow this shape. When isSupported is true, the cast
        // result is returned and wrappedCallback never sees the event, so the proxy's value alone
        // decides whether the event counts as handled.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 226, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return wrappedCallback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 222, new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return wrappedCallback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 223, new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return wrappedCallback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 227, new Class[]{AccessibilityEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return wrappedCallback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch event taken here by PatchProxy is never forwarded, so wrappedCallback receives
        // no part of that event.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 224, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return wrappedCallback.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 225, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return wrappedCallback.dispatchTrackballEvent(event);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        // For void callbacks only isSupported is checked and any result is ignored; a supported
        // call returns early, so the delegate is never told that this action mode finished.
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 244, new Class[]{ActionMode.class}, Void.TYPE).isSupported) {
            return;
        }
        wrappedCallback.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 243, new Class[]{ActionMode.class}, Void.TYPE).isSupported) {
            return;
        }
        wrappedCallback.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        // Callbacks without parameters pass an empty Object array and an empty Class array, so the
        // argument list and the type list stay the same length.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        wrappedCallback.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        wrappedCallback.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // featureId is autoboxed to Integer in the argument array while the type array lists
        // Integer.TYPE, which keeps each argument paired with its primitive parameter type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{featureId, menu}, this, changeQuickRedirect, false, 229, new Class[]{Integer.TYPE, Menu.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return wrappedCallback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        // Unlike the boolean methods, the proxy's result is cast to View here, and a null View
        // from either path is returned as it is.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{featureId}, this, changeQuickRedirect, false, 228, new Class[]{Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return wrappedCallback.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        wrappedCallback.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{featureId, item}, this, changeQuickRedirect, false, 232, new Class[]{Integer.TYPE, MenuItem.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return wrappedCallback.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{featureId, menu}, this, changeQuickRedirect, false, 231, new Class[]{Integer.TYPE, Menu.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return wrappedCallback.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (PatchProxy.proxy(new Object[]{featureId, menu}, this, changeQuickRedirect, false, 238, new Class[]{Integer.TYPE, Menu.class}, Void.TYPE).isSupported) {
            return;
        }
        wrappedCallback.onPanelClosed(featureId, menu);
    }

    /**
     * Requires API 26, because Window.Callback only gained onPointerCaptureChanged at that level,
     * so the delegate call below exists only there.
     */
    @RequiresApi(26)
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // The boolean is passed as a Byte, 1 for true and 0 for false, while the declared
        // parameter type stays Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(hasCapture ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 246, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        wrappedCallback.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{featureId, v, menu}, this, changeQuickRedirect, false, 230, new Class[]{Integer.TYPE, View.class, Menu.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return wrappedCallback.onPreparePanel(featureId, v, menu);
    }

    /**
     * Requires API 24. The data list is handed to the delegate as the same object, so shortcut
     * groups the delegate adds to it reach the original caller.
     */
    @RequiresApi(24)
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        if (PatchProxy.proxy(new Object[]{data, menu, deviceId}, this, changeQuickRedirect, false, 245, new Class[]{List.class, Menu.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        wrappedCallback.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    @RequiresApi(23)
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        // This overload requires API 23 and takes a SearchEvent; the no-argument overload further
        // down has its own integer and forwards to the matching delegate overload.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{searchEvent}, this, changeQuickRedirect, false, 239, new Class[]{SearchEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return wrappedCallback.onSearchRequested(searchEvent);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 233, new Class[]{WindowManager.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        wrappedCallback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // hasFocus is encoded the same way as hasCapture above, as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 235, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        wrappedCallback.onWindowFocusChanged(hasFocus);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // A null ActionMode, whether supplied by the proxy or by the delegate, is passed back to
        // the caller unchanged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 241, new Class[]{ActionMode.Callback.class}, ActionMode.class);
        if (proxyResult.isSupported) {
            return (ActionMode) proxyResult.result;
        }
        return wrappedCallback.onWindowStartingActionMode(callback);
    }

    @Override
    public boolean onSearchRequested() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 240, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return wrappedCallback.onSearchRequested();
    }

    @RequiresApi(23)
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // The typed overload requires API 23; the type argument is autoboxed alongside the
        // callback, and the call goes to the two-argument delegate method, not the one-argument
        // one.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback, type}, this, changeQuickRedirect, false, 242, new Class[]{ActionMode.Callback.class, Integer.TYPE}, ActionMode.class);
        if (proxyResult.isSupported) {
            return (ActionMode) proxyResult.result;
        }
        return wrappedCallback.onWindowStartingActionMode(callback, type);
    }
}
