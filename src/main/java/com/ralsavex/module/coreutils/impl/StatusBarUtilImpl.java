/*
 * Sets up a window's status bar: its background color, a transparent bar with content laid out
 * beneath it, and the light-status-bar (dark text) mode. It works through the Android 6.0
 * visibility flag, a MIUI route, and a reflective write for the Lemon issue. Activity overloads
 * reject a null activity and delegate to the Window overloads; setImmersionStatusBar applies dark
 * mode before the color, while initStatusBarTranslated applies translucency before dark mode.
 * Static capability flags start true and drop to false when a platform or reflective call throws,
 * and the Android 6.0, MIUI and Flyme flags feed isSupportStatusBarDarkMode. Every method except
 * isStatusBarSupportTranslucent first offers its call to PatchProxy and returns that result when
 * supported.
 */
package com.ralsavex.module.coreutils.impl;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.interf.OSUtil;
import com.ralsavex.module.coreutils.interf.StatusBarUtil;
import com.ralsavex.module.coreutils.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * StatusBarUtil
 */
public class StatusBarUtilImpl implements StatusBarUtil {
    /**
     * Static redirect passed to each PatchProxy.proxy call in this class. When the returned result
     * has isSupported set, its value replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "StatusBarUtil ";

    /**
     * @see StatusBarUtil#setImmersionStatusBar(Activity)
     */
    private static final int DEFAULT_STATUS_BAR_COLOR = Color.WHITE;
    /**
     * @see StatusBarUtil#setImmersionStatusBar(Activity)
     */
    private static final boolean DEFAULT_STATUS_BAR_IS_DARK_MODE = true;

    /**
     * Only read, by isStatusBarSupportTranslucent; nothing in this class assigns it.
     */
    private static boolean statusBarIsSupportTranslucent = true;
    /**
     * -1 marks the height as not yet fetched. getStatusBarHeight fills it on first use, and
     * because it is static, every instance shares it.
     */
    private static int statusBarHeight = -1;

    /**
     * @see StatusBarUtil#isSupportStatusBarDarkMode()
     */
    /**
     * MIUI系统是否支持修改状态栏黑色字体
     */
    private static boolean sIsSupportMIUI = true;
    /**
     * Flyme系统是否支持修改状态栏黑色字体
     */
    private static boolean sIsSupportFlyme = true;
    /**
     * Android6.0以上版本状态栏黑色字体支持是否能修改。
     */
    private static boolean sIsSupportOsM = true;

    /**
     * 颜色透明度的Lemon的问题是否能处理
     */
    private static boolean sIsSolveLemonIssue = true;

    /**
     * 判断是否支持状态栏亮色模式
     *
     * @return {@code true}支持，反之不支持
     * @see StatusBarUtil#isSupportStatusBarDarkMode()
     */
    @Override
    public boolean isSupportStatusBarDarkMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3042, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // && binds tighter than ||, so this reads sIsSupportOsM || (MIUI flag && MIUI 6+) ||
        // (Flyme flag && Flyme 4+). While every flag is still at its initial true, it returns true
        // on any device. Once sIsSupportOsM drops to false, a device that is neither MIUI 6+ nor
        // Flyme 4+ gets false.
        return sIsSupportOsM
                || sIsSupportMIUI && UtilExport.OS.isMIUI6Later()
                || sIsSupportFlyme && UtilExport.OS.isFlymeOS4Later();
    }

    /**
     * @param activity    activity
     * @param darkModEnum whether dark mode enable
     * @return {@code true}: setting statusBar Dark mode success<br>{@code false}: setting statusBar Dark mode fail
     * @see #setStatusBarDarkMode(Window, boolean)
     */
    @Override
    public boolean setStatusBarDarkMode(Activity activity, boolean darkModEnum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(darkModEnum ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3050, new Class[]{Activity.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (activity == null) {
            return false;
        }
        return setStatusBarDarkMode(activity.getWindow(), darkModEnum);
    }

    /**
     * @param window      window
     * @param darkModEnum whether dark mode enable
     * @return {@code true}: setting statusBar Dark mode success<br>{@code false}: setting statusBar Dark mode fail
     * @see #setStatusBarDarkMode(Window, boolean)
     */
    @Override
    public boolean setStatusBarDarkMode(Window window, boolean darkModEnum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window, new Byte(darkModEnum ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3051, new Class[]{Window.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Nothing is changed when the device is reported unsupported or the window is null.
        if (isSupportStatusBarDarkMode() && window != null) {
            OSUtil osUtil = UtilExport.OS;
            // The MIUI route runs only on MIUI 6 or later, and when it returns true the Android
            // 6.0 flag is left alone. Otherwise, whether the device is not MIUI or both MIUI
            // attempts threw, the result of setOsMStatusBarDarkMode is returned.
            if (osUtil.isMIUI6Later() && setMIUIStatusBarDarkMode(window, darkModEnum)) {
                return true;
            }
            // Flyme is only queried here; it falls through to the Android 6.0 flag
            osUtil.isFlymeOS4Later();
            return setOsMStatusBarDarkMode(window, darkModEnum);
        }
        return false;
    }

    /**
     * 设置状态栏颜色透明，并且布局延伸到statusBar底下
     *
     * @param activity activity
     * @return {@code true}: setting statusBar translucent success{@code false}: setting statusBar translucent fail
     * @see StatusBarUtil#setImmersionStatusBar(Activity)
     */
    @Override
    public boolean setImmersionStatusBar(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 3043, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Delegates with a white bar and dark mode on; the Window overload below uses the same
        // pair.
        return setImmersionStatusBar(activity, DEFAULT_STATUS_BAR_COLOR,
                DEFAULT_STATUS_BAR_IS_DARK_MODE);
    }

    /**
     * 设置状态栏颜色透明，并且布局延伸到statusBar底下
     *
     * @param window window
     * @return {@code true}: setting statusBar translucent success{@code false}: setting statusBar translucent fail
     * @see StatusBarUtil#setImmersionStatusBar(Window)
     */
    @Override
    public boolean setImmersionStatusBar(Window window) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 3044, new Class[]{Window.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return setImmersionStatusBar(window, DEFAULT_STATUS_BAR_COLOR,
                DEFAULT_STATUS_BAR_IS_DARK_MODE);
    }

    /**
     * 设置状态栏颜色，并且布局延伸到statusBar底下，状态栏为黑色字体
     *
     * @param activity activity
     * @param color    设置状态栏的颜色
     * @return {@code true}: setting statusBar success{@code false}: setting statusBar fail
     * @see StatusBarUtil#setImmersionStatusBar(Activity, int)
     */
    @Override
    public boolean setImmersionStatusBar(Activity activity, @ColorInt int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(color)}, this, changeQuickRedirect, false, 3045, new Class[]{Activity.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return setImmersionStatusBar(activity, color, DEFAULT_STATUS_BAR_IS_DARK_MODE);
    }

    /**
     * 设置状态栏颜色，并且布局延伸到statusBar底下，状态栏为黑色字体
     *
     * @param window window
     * @param color  设置状态栏的颜色
     * @return {@code true}: setting statusBar success{@code false}: setting statusBar fail
     * @see StatusBarUtil#setImmersionStatusBar(Window, int)
     */
    @Override
    public boolean setImmersionStatusBar(Window window, @ColorInt int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window, new Integer(color)}, this, changeQuickRedirect, false, 3046, new Class[]{Window.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return setImmersionStatusBar(window, color, DEFAULT_STATUS_BAR_IS_DARK_MODE);
    }

    /**
     * 设置状态栏颜色，并且布局延伸到statusBar底下
     *
     * @param activity    activity
     * @param color       设置状态栏的颜色，必须是自己定义好的颜色
     * @param darkModEnum 是否需要为状态栏黑色字体，注意：(仅Android6.0以及以上系统，MIUI、Flyme其他系统即使修改后字体仍然不变，Lemon系统不修改)
     * @return {@code true}: setting statusBar translucent success{@code false}: setting statusBar translucent fail
     * @see StatusBarUtil#setImmersionStatusBar(Activity, int, boolean)
     */
    @Override
    public boolean setImmersionStatusBar(Activity activity, @ColorInt int color, boolean darkModEnum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(color), new Byte(darkModEnum ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3047, new Class[]{Activity.class, Integer.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Support is checked before the activity's window is fetched, and the Window overload
        // repeats the check.
        if (!isSupportStatusBarDarkMode() || activity == null) {
            return false;
        }
        return setImmersionStatusBar(activity.getWindow(), color, darkModEnum);
    }

    /**
     * 设置状态栏颜色，并且布局延伸到statusBar底下
     *
     * @param window      window
     * @param color       设置状态栏的颜色，必须是自己定义好的颜色
     * @param darkModEnum 是否需要为状态栏黑色字体，注意：(仅Android6.0以及以上系统，MIUI、Flyme其他系统即使修改后字体仍然不变，Lemon系统不修改)
     * @return {@code true}: setting statusBar translucent success{@code false}: setting statusBar translucent fail
     * @see StatusBarUtil#setImmersionStatusBar(Activity, int, boolean)
     */
    @Override
    public boolean setImmersionStatusBar(Window window, @ColorInt int color, boolean darkModEnum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window, new Integer(color), new Byte(darkModEnum ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3048, new Class[]{Window.class, Integer.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The && chain fixes the order: the background color is applied only after dark mode
        // succeeds. A failed dark-mode change therefore leaves the bar color as it was and returns
        // false.
        return isSupportStatusBarDarkMode() &&
                window != null && setStatusBarDarkMode(window, darkModEnum)
                && setStatusBarBackgroundColor(window, color);
    }

    /**
     * @return 状态栏高度
     * @see StatusBarUtil#getStatusBarHeight()
     */
    @Override
    public int getStatusBarHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3060, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Lazy cache: the first call asks UtilExport.DEVICE and stores the answer in the static
        // field. A negative answer still counts as not fetched, so the device is asked again on
        // the next call.
        if (statusBarHeight < 0) {
            statusBarHeight = UtilExport.DEVICE.getStatusBarHeight();
        }
        return statusBarHeight;
    }

    @Override
    public boolean isStatusBarSupportTranslucent() {
        return statusBarIsSupportTranslucent;
    }

    @Override
    public boolean isStatusBarTranslucent(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 3058, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (activity == null) {
            return false;
        }
        return isStatusBarTranslucent(activity.getWindow());
    }

    @Override
    public boolean isStatusBarTranslucent(Window window) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 3059, new Class[]{Window.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (window == null) {
            return false;
        }
        // The window counts as translucent only when all three markers set by
        // setStatusBarTranslucent are present: LAYOUT_STABLE and LAYOUT_FULLSCREEN in the decor
        // view's visibility, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS in the window flags. For
        // example, a decor view with only LAYOUT_STABLE fails the second test and yields false
        // even when the window flag is set.
        boolean returnVal = true;
        if ((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) == 0) {
            returnVal = false;
        }
        if ((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0) {
            returnVal = false;
        }
        // Null attributes end the check with false at once instead of reading their flags.
        if (window.getAttributes() == null) {
            return false;
        }
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) == 0) {
            returnVal = false;
        }
        return returnVal;
    }

    /**
     * 透明状态栏,不改变状态栏字体颜色
     *
     * @param window window
     * @return {@code true}: setting statusBar Translucent success<br>{@code false}: setting statusBar Translucent fail
     * @see StatusBarUtil#setStatusBarTranslucent(Window)
     */
    @Override
    public boolean setStatusBarTranslucent(Window window) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 3057, new Class[]{Window.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (window == null) {
            return false;
        }
        // setStatusBarColor takes effect only with FLAG_TRANSLUCENT_STATUS cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, which is why the next steps clear one and add the
        // other.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This replaces the whole visibility value instead of OR-ing into it, so any
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR set earlier is cleared. Dark mode therefore has to be
        // applied after this call.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // A transparent color together with the layout flags lets content show under the status
        // bar.
        window.setStatusBarColor(Color.TRANSPARENT);
        return true;
    }

    /**
     * 初始化状态栏透明，状态字体颜色
     *
     * @param activity    activity
     * @param darkModEnum 是否有修改状态栏字体颜色，仅Android6.0以上版本，注意：(仅Android6.0以及以上系统，MIUI、Flyme其他系统即使修改后字体仍然不变，Lemon系统不修改)
     * @return {@code true}: setting StatusBarTranslated success<br>{@code false}: setting StatusBarTranslated fail
     * @see StatusBarUtil#initStatusBarTranslated(Activity, boolean)
     */
    @Override
    public boolean initStatusBarTranslated(Activity activity, boolean darkModEnum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(darkModEnum ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3055, new Class[]{Activity.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (activity == null) {
            return false;
        }
        return initStatusBarTranslated(activity.getWindow(), darkModEnum);
    }

    /**
     * 初始化状态栏透明，状态字体颜色
     *
     * @param window      window
     * @param darkModEnum 是否有修改状态栏字体颜色
     * @return {@code true}: setting StatusBarTranslated success<br>{@code false}: setting StatusBarTranslated fail
     * @see StatusBarUtil#initStatusBarTranslated(Activity, boolean)
     */
    @Override
    public boolean initStatusBarTranslated(Window window, boolean darkModEnum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window, new Byte(darkModEnum ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3056, new Class[]{Window.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (window == null) {
            return false;
        }
        // Order matters: translucency goes first because setStatusBarTranslucent overwrites the
        // system UI visibility, and then dark mode sets or clears the light-status-bar bit on top
        // of it. The dark-mode step runs only if translucency succeeded.
        return setStatusBarTranslucent(window) && setStatusBarDarkMode(window, darkModEnum);
    }

    @Override
    public boolean handleStatusBarLemonIssue(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 3061, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The flag is checked here too, so a device that has already failed returns false before
        // the window is fetched.
        if (!sIsSolveLemonIssue || activity == null) {
            return false;
        }
        return handleStatusBarLemonIssue(activity.getWindow());
    }

    /**
     * 处理状态栏Lemon问题
     *
     * @param window window
     * @return 是否处理成功
     */
    @Override
    public boolean handleStatusBarLemonIssue(Window window) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 3062, new Class[]{Window.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!sIsSolveLemonIssue || window == null) {
            return false;
        }
        try {
            // Reflection reaches the platform's internal DecorView class and its private
            // semi-transparent status bar color field, then sets that field to transparent on this
            // window's decor view. Any failure, such as a missing class or field, lands in the
            // catch.
            Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
            Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
            field.setAccessible(true);

            field.setInt(window.getDecorView(), Color.TRANSPARENT);
            // Restates success; the flag can only be true here, since the guard above returns on
            // false.
            sIsSolveLemonIssue = true;
        } catch (Exception e) {
            // The flag is static, so after this failure every later call on any instance returns
            // false without retrying.
            sIsSolveLemonIssue = false;
            Logger.w(String.format("%s -> %s %s",
                    TAG, "mSemiTransparentStatusBarColor修改出错: ", e));
        }
        return sIsSolveLemonIssue;

    }

    /*
     * Set the background color of the status bar.
     */
    private static boolean setStatusBarBackgroundColor(Window window, @ColorInt int color) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{window, new Integer(color)}, null, changeQuickRedirect, true, 3049, new Class[]{Window.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (window == null) {
            return false;
        }

        // Adding this flag and clearing FLAG_TRANSLUCENT_STATUS lets setStatusBarColor take
        // effect. The body returns true for any non-null window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
        return true;
    }

    /*
     * Set the Android 6.0 scheme that the status bar is bright.
     */
    private static boolean setOsMStatusBarDarkMode(Window window, boolean darkModEnum) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{window, new Byte(darkModEnum ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3052, new Class[]{Window.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A previous failure or a null window returns false without touching the decor view.
        if (!sIsSupportOsM || window == null) {
            return false;
        }
        try {
            // Only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is toggled, and the other visibility bits are
            // read back and kept. For example, a visibility of LAYOUT_STABLE | LAYOUT_FULLSCREEN
            // keeps both bits whether dark mode is turned on or off.
            if (darkModEnum) {
                View decorView = window.getDecorView();
                int ui = decorView.getSystemUiVisibility();
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(ui);
            } else {
                View decorView = window.getDecorView();
                int ui = decorView.getSystemUiVisibility();
                ui &= ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                decorView.setSystemUiVisibility(ui);
            }
            // Success restates support. A throw sets the flag false instead, and both this guard
            // and isSupportStatusBarDarkMode see that on every later call.
            sIsSupportOsM = true;
        } catch (Exception e) {
            sIsSupportOsM = false;
            Logger.w(String.format("%s -> %s %s",
                    TAG,
                    "OsM setImmersionStatusBar Exception：", e));
        }
        return sIsSupportOsM;
    }

    /*
    * 设置MIUI状态栏是否为亮色模式
    */
    private static boolean setMIUIStatusBarDarkMode(Window window, boolean darkModeEnum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window, new Byte(darkModeEnum ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3053, new Class[]{Window.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Skipped once both MIUI attempts have failed, or for a null window; the caller then falls
        // back to the Android 6.0 route.
        if (sIsSupportMIUI && window != null) {
            try {
                final int DarkModeFlag = 0x0000002000; //View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                View decorView = window.getDecorView();
                int ui = decorView.getSystemUiVisibility();
                // Turning dark mode on also sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and clears
                // FLAG_TRANSLUCENT_STATUS, the window state the light-status-bar bit needs before
                // it shows. Turning it off only clears the bit and leaves the window flags alone.
                if (darkModeEnum) {
                    ui |= DarkModeFlag;
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                } else {
                    ui &= ~DarkModeFlag;
                }
                decorView.setSystemUiVisibility(ui);
                sIsSupportMIUI = true;
                return true;
            } catch (Exception e) {
                // The first attempt threw, so the flag is set false. A second attempt then goes
                // through MIUI-specific extra window flags, and its outcome decides both the flag
                // and the return value.
                sIsSupportMIUI = false;
                Logger.w(String.format("%s -> %s %s",
                        TAG, "MIUI setImmersionStatusBar1 Exception：", e));
                try {
                    Class<? extends Window> clazz = window.getClass();

                    // Reads the static dark-mode constant from the vendor LayoutParams class, then
                    // looks up setExtraFlags(int, int) on the window's runtime class.
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    // The second argument is the dark-mode flag in both cases. The first is that
                    // same flag to turn dark mode on, and 0 to turn it off.
                    if (darkModeEnum) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag);
                    }
                    sIsSupportMIUI = true;
                    return sIsSupportMIUI;

                } catch (Exception e1) {
                    sIsSupportMIUI = false;
                    Logger.w(String.format("%s -> %s %s",
                            TAG, "MIUI setImmersionStatusBar2 Exception：", e1));
                }
                // Reached only after the fallback also threw, so this returns false.
                return sIsSupportMIUI;

            }
        }
        return false;
    }


    /**
     * 设置Flyme(魅族) OS状态栏是否为亮色模式
     */
    private static boolean setFlymeStatusBarDarkMode(Window window, boolean darkModeEnum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window, new Byte(darkModeEnum ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3054, new Class[]{Window.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Follows the same pattern as the MIUI path: it returns false once a write has failed, or
        // for a null window.
        if (sIsSupportFlyme && window != null) {
            try {
                WindowManager.LayoutParams winParams = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, read with a null target, and the current bits
                // come from this window's own LayoutParams instance; only that one bit is set or
                // cleared. For example, current bits 0b0001 with bit 0b0100 become 0b0101 when
                // dark mode is turned on, and stay 0b0001 when it is turned off.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(winParams);
                if (darkModeEnum) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(winParams, value);
                // The edited params are written back with setAttributes so the window applies the
                // change.
                window.setAttributes(winParams);
                sIsSupportFlyme = true;
            } catch (Exception e) {
                sIsSupportFlyme = false;
                Logger.w(String.format("%s -> %s %s",
                        TAG, "Flyme setImmersionStatusBar Exception：", e));
            }
            // True on success. After a throw it is false, which also sets sIsSupportFlyme false
            // and drops the Flyme term from isSupportStatusBarDarkMode.
            return sIsSupportFlyme;
        }
        return false;
    }
}
