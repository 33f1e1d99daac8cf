/*
 * Sets the status bar colour, transparency and dark-icon mode for an Activity or Window. It tries
 * a MIUI-specific route first and the standard SYSTEM_UI_FLAG_LIGHT_STATUS_BAR route after it.
 * Three support flags start true and are switched off when their route throws. Later calls then
 * skip that route, and isSupportStatusBarDarkMode combines the flags with OSUtils ROM checks to
 * gate setStatusBarDarkMode and both setImmersionStatusBar overloads. Calls flow from the Activity
 * overloads to the Window overloads, and from there to setStatusBarDarkMode together with either
 * setStatusBarBackgroundColor or setStatusBarTranslucent. The status bar height is fetched once
 * through DeviceUtil and cached in a shared field. Every method first lets PatchProxy answer and
 * returns its result when isSupported is true.
 */
package com.ralsavex.module.webview.common.util

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.WebContainer

object StatusBarUtils {
    // 热修复补丁入口
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 标志是否支持状态栏颜色设置
     */
    private var sIsSupportFlyme = true
    /**
     * Each flag starts true. Once a call leaves a flag false, later calls skip that route, because
     * its guard tests the flag before trying anything.
     */
    private var sIsSupportMIUI = true
    private var sIsSupportOsM = true

    /**
     * 状态栏的高度
     */
    private var statusBarHeight = -1

    /**
     * 设置高于或等于Android M，即android 6.0版本的状态栏字体深色模式
     *
     * @return 是否设置成功
     */
    private fun setOsMStatusBarDarkMode(window: Window?, isDarkMode: Boolean): Boolean {
        // The boolean argument goes into the PatchProxy array as a Byte of 1 or 0, while the
        // declared parameter type stays Boolean.
        PatchProxy.proxy(
            arrayOf<Any?>(
                window,
                (if (isDarkMode) 1 else 0).toByte()
            ),
            this,
            changeQuickRedirect,
            false,
            7890,
            arrayOf<Class<*>>(
                Window::class.java, Boolean::class.java
            ),
            Boolean::class.java
        ).let { if (it.isSupported) return it.result as Boolean }
        var result = false
        // This is the standard route. It toggles only the light-status bit and keeps all other
        // systemUiVisibility flags.
        if (sIsSupportOsM && window != null) {
            try {
                val decorView = window.decorView
                val oldUiVisibility = decorView
                    .systemUiVisibility
                // For example, with LAYOUT_FULLSCREEN|LAYOUT_STABLE (0x500) already set, dark mode
                // gives 0x2500 and light mode clears 0x2000 to return to 0x500.
                val newUiVisibility: Int = if (isDarkMode) {
                    oldUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    oldUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                decorView.systemUiVisibility = newUiVisibility
                sIsSupportOsM = true
                result = sIsSupportOsM
            } catch (ignore: Exception) {
                // A throw disables this route for all later calls. From then on,
                // isSupportStatusBarDarkMode depends only on the MIUI and Flyme flags combined
                // with the ROM checks.
                sIsSupportOsM = false
                result = sIsSupportOsM
                if (WebContainer.isDebug()) {
                    ignore.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * 设置小米状态栏字体颜色是否为黑色(设置之前先判断rom是否小米)
     *
     * @param isDarkMode true代表深色
     */
    private fun setMIUIStatusBarDarkMode(window: Window?, isDarkMode: Boolean): Boolean {
        PatchProxy.proxy(
            arrayOf<Any?>(
                window,
                (if (isDarkMode) 1 else 0).toByte()
            ),
            this,
            changeQuickRedirect,
            false,
            7891,
            arrayOf<Class<*>>(
                Window::class.java, Boolean::class.java
            ),
            Boolean::class.java
        ).let { if (it.isSupported) return it.result as Boolean }
        // Plan ① uses the standard flag. Plan ②, the MIUI reflection call, runs only when plan ①
        // throws.
        var suc = false
        if (sIsSupportMIUI && window != null) {
            try {
                val decorView = window.decorView
                val oldVis = decorView.systemUiVisibility
                val newVis: Int
                // Dark mode also enables drawn bar backgrounds and clears translucent status,
                // because the light-status flag has no effect otherwise. Light mode leaves the
                // window flags as they are.
                if (isDarkMode) {
                    newVis = oldVis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                } else {
                    newVis = oldVis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
                //方案①
                decorView.systemUiVisibility = newVis
                // Plan ① counts as success whenever no exception was thrown.
                suc = true
                sIsSupportMIUI = true
            } catch (e: Exception) {
                // The flag goes false first, and plan ② sets it back to true if plan ② succeeds.
                sIsSupportMIUI = false
                if (WebContainer.isDebug()) {
                    e.printStackTrace()
                }
                //方案②
                try {
                    val clazz: Class<out Window> = window.javaClass
                    val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                    val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                    // getInt on a static field ignores its argument, so passing the class object
                    // still reads the constant.
                    val darkModeFlag = field.getInt(layoutParams)
                    // The method is called as setExtraFlags(value, mask). Dark mode passes the bit
                    // as both value and mask to set it. Light mode passes 0 with the same mask,
                    // which clears only that bit.
                    val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.java, Int::class.java)
                    if (isDarkMode) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag)
                    }
                    suc = true
                    sIsSupportMIUI = true
                } catch (e1: Exception) {
                    // Both plans failed, so suc stays false and later calls skip the MIUI route.
                    sIsSupportMIUI = false
                    if (WebContainer.isDebug()) {
                        e1.printStackTrace()
                    }
                }
            }
        }
        return suc
    }

    /**
     * Flyme OS下设置状态栏字体图标是否为深色
     */
    private fun setFlymeStatusBarDarkMode(window: Window?, isDarkMode: Boolean): Boolean {
        PatchProxy.proxy(
            arrayOf<Any?>(
                window,
                (if (isDarkMode) 1 else 0).toByte()
            ),
            this,
            changeQuickRedirect,
            false,
            7892,
            arrayOf<Class<*>>(
                Window::class.java, Boolean::class.java
            ),
            Boolean::class.java
        ).let { if (it.isSupported) return it.result as Boolean }
        // Reads the static dark-icon bit and the per-window meizuFlags field of LayoutParams
        // through reflection. It sets or clears the bit, then reassigns window.attributes so the
        // window applies the modified params.
        var result = false
        if (sIsSupportFlyme && window != null) {
            try {
                val lp = window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                value = if (isDarkMode) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                window.attributes = lp
                sIsSupportFlyme = true
                result = sIsSupportFlyme
            } catch (ignore: Exception) {
                sIsSupportFlyme = false
                result = sIsSupportFlyme
                if (WebContainer.isDebug()) {
                    ignore.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Returns false only for a null window. The two flag changes come before the colour because
     * statusBarColor is ignored while translucent status is set or bar backgrounds are not drawn.
     */
    private fun setStatusBarBackgroundColor(window: Window?, color: Int): Boolean {
        PatchProxy.proxy(
            arrayOf<Any?>(window, color),
            this,
            changeQuickRedirect,
            false,
            7888,
            arrayOf<Class<*>>(
                Window::class.java,
                Int::class.java
            ),
            Boolean::class.java
        ).let { if (it.isSupported) return it.result as Boolean }
        if (window == null) {
            return false
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = color
        return true
    }

    /**
     * 设置状态栏的颜色及字体深色模式
     *
     * @param color 传入的状态栏颜色
     */
    fun setImmersionStatusBar(activity: Activity?, @ColorInt color: Int, isDarkMode: Boolean): Boolean {
        PatchProxy.proxy(
            arrayOf<Any?>(
                activity,
                color,
                (if (isDarkMode) 1 else 0).toByte()
            ),
            this,
            changeQuickRedirect,
            false,
            7886,
            arrayOf<Class<*>>(
                Activity::class.java,
                Int::class.java, Boolean::class.java
            ),
            Boolean::class.java
        ).let { if (it.isSupported) return it.result as Boolean }
        // Checks support here and again in the Window overload. A null activity returns false
        // without touching anything.
        return if (isSupportStatusBarDarkMode() && activity != null) {
            setImmersionStatusBar(activity.window, color, isDarkMode)
        } else false
    }

    /**
     * 设置状态栏背景及字体深色模式
     *
     * @param isDarkMode  true代表深色，false代表浅色，状态栏上图标、文字颜色相关
     */
    fun setImmersionStatusBar(window: Window?, @ColorInt color: Int, isDarkMode: Boolean): Boolean {
        PatchProxy.proxy(
            arrayOf<Any?>(
                window,
                color,
                (if (isDarkMode) 1 else 0).toByte()
            ),
            this,
            changeQuickRedirect,
            false,
            7887,
            arrayOf<Class<*>>(
                Window::class.java,
                Int::class.java, Boolean::class.java
            ),
            Boolean::class.java
        ).let { if (it.isSupported) return it.result as Boolean }
        var result = false
        // Dark mode is applied first, then the colour. The && short-circuits, so when no dark-mode
        // route works the colour is left unchanged and false is returned.
        if (isSupportStatusBarDarkMode() && window != null) {
            result = (setStatusBarDarkMode(window, isDarkMode)
                    && setStatusBarBackgroundColor(window, color))
        }
        return result
    }

    /**
     * 动态设置状态栏为透明，同时可以设置字体是否高亮
     *
     * @param useDarkIcon true代表高亮，即深色
     */
    fun initStatusBarTranslated(activity: Activity?, useDarkIcon: Boolean): Boolean {
        PatchProxy.proxy(
            arrayOf<Any?>(
                activity,
                (if (useDarkIcon) 1 else 0).toByte()
            ),
            this,
            changeQuickRedirect,
            false,
            7894,
            arrayOf<Class<*>>(
                Activity::class.java, Boolean::class.java
            ),
            Boolean::class.java
        ).let { if (it.isSupported) return it.result as Boolean }
        // A null activity returns false. Otherwise the call goes to the Window overload, which is
        // not gated by isSupportStatusBarDarkMode.
        return if (activity != null) {
            initStatusBarTranslated(activity.window, useDarkIcon)
        } else false
    }

    /**
     * 动态设置状态栏为透明，同时可以设置字体是否高亮
     *
     * @param useDarkIcon true代表高亮，即深色
     */
    fun initStatusBarTranslated(window: Window?, useDarkIcon: Boolean): Boolean {
        PatchProxy.proxy(
            arrayOf<Any?>(
                window,
                (if (useDarkIcon) 1 else 0).toByte()
            ),
            this,
            changeQuickRedirect,
            false,
            7895,
            arrayOf<Class<*>>(
                Window::class.java, Boolean::class.java
            ),
            Boolean::class.java
        ).let { if (it.isSupported) return it.result as Boolean }
        // The order is required. setStatusBarTranslucent assigns systemUiVisibility outright and
        // drops the light-status bit, so dark mode must be applied afterwards. If dark mode fails,
        // the bar stays transparent but false is returned.
        return window != null && setStatusBarTranslucent(window) && setStatusBarDarkMode(
            window, useDarkIcon
        )
    }

    /**
     * 动态设置状态栏为透明
     */
    fun setStatusBarTranslucent(window: Window?): Boolean {
        PatchProxy.proxy(
            arrayOf<Any?>(window),
            this,
            changeQuickRedirect,
            false,
            7893,
            arrayOf<Class<*>>(
                Window::class.java
            ),
            Boolean::class.java
        ).let { if (it.isSupported) return it.result as Boolean }
        if (window == null) {
            return false
        }
        // Clears translucent status, lays content out under the bar, draws bar backgrounds and
        // sets a transparent colour. The result is an edge-to-edge layout with a see-through bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val flags: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        val decorView = window.decorView
        // This is an assignment, not an OR, so every earlier flag, including
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, is replaced by the two layout flags.
        decorView.systemUiVisibility = flags
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        return true
    }

    /**
     * 修改状态栏上字体颜色，需要手机支持
     *
     * @param isDarkMode true代表高亮，即深色
     */
    fun setStatusBarDarkMode(window: Window?, isDarkMode: Boolean): Boolean {
        PatchProxy.proxy(
            arrayOf<Any?>(
                window,
                (if (isDarkMode) 1 else 0).toByte()
            ),
            this,
            changeQuickRedirect,
            false,
            7889,
            arrayOf<Class<*>>(
                Window::class.java, Boolean::class.java
            ),
            Boolean::class.java
        ).let { if (it.isSupported) return it.result as Boolean }
        // The MIUI route is tried first, and only on MIUI 6 or later. If it is skipped or fails,
        // the standard route alone decides the result, so on other ROMs only
        // setOsMStatusBarDarkMode runs.
        if (isSupportStatusBarDarkMode() && window != null) {
            if (OSUtils.isMIUI6Later && setMIUIStatusBarDarkMode(window, isDarkMode)) {
                return true
            }
            OSUtils.isFlymeOS4Later
            return setOsMStatusBarDarkMode(window, isDarkMode)
        }
        return false
    }

    /**
     * 是否支持更改状态栏上字体颜色.
     *
     * 目前可以通过以下几个方案来实现处理不同厂商下状态栏字体颜色：
     * 1、Android 6.0+，直接设置SystemUI样式
     * 2、魅族Flyme OS4+，使用Flyme提供的接口
     * 3、MIUI6+，使用系统提供的接口
     *
     */
    fun isSupportStatusBarDarkMode(): Boolean {
        PatchProxy.proxy(
            arrayOfNulls<Any>(
                0
            ),
            this,
            changeQuickRedirect,
            false,
            7885,
            arrayOf<Class<*>>(),
            Boolean::class.java
        ).let { if (it.isSupported) return it.result as Boolean }
        // && binds tighter than ||, so this is true while the standard route has not failed. After
        // it fails, the result is true only on MIUI 6+ or Flyme 4+ devices whose own route has not
        // failed either.
        return (sIsSupportOsM
                || sIsSupportMIUI && OSUtils.isMIUI6Later
                || sIsSupportFlyme && OSUtils.isFlymeOS4Later)
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(application: Application): Int {
        PatchProxy.proxy(
            arrayOf<Any?>(application),
            this,
            changeQuickRedirect,
            false,
            7884,
            arrayOf<Class<*>>(
                Application::class.java
            ),
            Int::class.java
        ).let { if (it.isSupported) return it.result as Int }
        // -1 means not yet computed, and both overloads share this cache. Whichever overload runs
        // first fixes the value, and the other overload then returns it without using its own
        // source. A negative result from DeviceUtil leaves the cache unset, so the next call asks
        // again.
        if (statusBarHeight < 0) {
            statusBarHeight = DeviceUtil.getStatusBarHeight(application)
        }
        return statusBarHeight
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(): Int {
        PatchProxy.proxy(
            arrayOfNulls<Any>(
                0
            ),
            this,
            changeQuickRedirect,
            false,
            7883,
            arrayOf<Class<*>>(),
            Int::class.java
        ).let { if (it.isSupported) return it.result as Int }
        if (statusBarHeight < 0) {
            // Uses the same cache as the overload above, filled from WebContainer.application()
            // when the caller supplies no Application.
            statusBarHeight = DeviceUtil.getStatusBarHeight(WebContainer.application())
        }
        return statusBarHeight
    }
}
