/*
 * Reports the screen size in pixels, choosing how to measure it by API level. api is picked once,
 * when the object initializes: on Android 11 (R) and later ApiLevel30 reads the current window
 * metrics, and otherwise the base Api reads the default display's real metrics. screenSize goes
 * through PatchProxy and then delegates to whichever implementation was chosen. Config uses the
 * width only for a logged ratio against uiWidth.
 */
package com.ralsavex.lib.smallestwidthbase.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import androidx.annotation.RequiresApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object ScreenMetricsCompat {
    /**
     * ApiLevel30 is constructed only when SDK_INT is at least R, which matches its RequiresApi
     * mark.
     */
    val api: Api = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        ApiLevel30 ()
    } else Api()

    fun screenSize(context: Context): Size {
        val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 2623, arrayOf(Context::class.java), Size::class.java)
        if (result.isSupported) {
            return result.result as Size
        }
        return api.getScreenSize(context)
    }

    open class Api {
        open fun getScreenSize(context: Context): Size  {
            val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 2624, arrayOf(Context::class.java), Size::class.java)
            if (result.isSupported) {
                return result.result as Size
            } else {
                @Suppress("DEPRECATION")
                val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                // getRealMetrics gives the full display size including system bars; if
                // defaultDisplay is null, the system Resources metrics are used instead.
                val metrics = display?.run { DisplayMetrics().also { getRealMetrics(it)  } } ?: Resources.getSystem().displayMetrics

                return Size(metrics.widthPixels, metrics.heightPixels)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    class ApiLevel30 : Api () {
        override fun getScreenSize(context: Context): Size  {
            val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 2625, arrayOf(Context::class.java), Size::class.java)
            if (result.isSupported) {
                return result.result as Size
            } else {
                // Window bounds include system bar insets, and in multi-window mode they describe
                // this window rather than the whole display.
                val metrics = context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics
                return Size(metrics.bounds.width(), metrics.bounds.height())
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
