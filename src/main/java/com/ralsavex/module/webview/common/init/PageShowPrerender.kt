/*
 * Watches app pages as they become visible and, for each page whose ZPM page annotation has a
 * non-empty id, asks WebPrerender to add templates for a PageShowScene with that id. init
 * registers one activity lifecycle callback. That callback gives each created FragmentActivity a
 * recursive fragment lifecycle callback and removes it after the activity is destroyed. Activities
 * trigger on resume; fragments trigger when they resume while visible, or when a global layout
 * listener on their view sees them turn visible. All triggers share one interceptor list, which is
 * asked about each template.
 */
package com.ralsavex.module.webview.common.init

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ralsavex.module.webview.prerender.PageShowScene
import com.ralsavex.module.webview.prerender.TemplateModel
import com.ralsavex.module.webview.prerender.WebPrerender
import com.ralsavex.zpm.ZPMUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 自动监听页面新建，添加预渲染模板
 */
object PageShowPrerender {
    private const val TAG = "PageShowPrerender"

    /**
     * 初始化是否标记
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Created on first use; interceptors are asked in the order they were added.
     */
    private val interceptorsLazy = lazy { mutableListOf<Interceptor>() }

    private val interceptors: MutableList<Interceptor>
        get() = interceptorsLazy.value

    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
    }

    /**
     * Activity 生命周期回调
     */
    private val activityLifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) {
                // The true flag makes the callback also see fragments held by child fragment
                // managers, not just top-level ones.
                activity.supportFragmentManager
                    .registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, true)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            autoAddPrerenderTemplate(activity)
        }

        override fun onActivityDestroyed(activity: Activity) = Unit

        override fun onActivityPostDestroyed(activity: Activity) {
            if (activity is FragmentActivity) {
                // Removes the same shared instance added in onActivityCreated.
                activity.supportFragmentManager
                    .unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallback)
            }
        }

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) = Unit

    }

    private val fragmentLifecycleCallbackLazy = lazy {
        object :
            FragmentManager.FragmentLifecycleCallbacks() {

            /**
             * Keyed by fragment so the listener added with its view can be found and removed when
             * that view is destroyed.
             */
            private val globalLayoutListener = mutableMapOf<Fragment, InnerOnGlobalLayoutListener>()

            override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                // Hidden fragments are skipped here; the layout listener catches them once they
                // become visible.
                if (fragment.isVisible) {
                    autoAddPrerenderTemplate(fragment)
                }
            }

            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                globalLayoutListener[f] =
                    InnerOnGlobalLayoutListener(f).also { v.viewTreeObserver.addOnGlobalLayoutListener(it) }
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                // Removing the entry also drops the map's reference to the fragment.
                val listener = globalLayoutListener.remove(f)
                f.view?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            }
        }
    }

    private val fragmentLifecycleCallback
        get() = fragmentLifecycleCallbackLazy.value

    class InnerOnGlobalLayoutListener(private val fragment: Fragment) :
        ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Starts as null, so the first layout pass always records the state, and fires at once if
         * the fragment is already visible.
         */
        private var lastVisible: Boolean? = null

        override fun onGlobalLayout() {
            val visible = fragment.isVisible
            // Example: layout passes seeing false, true, true, false, true fire twice, once on
            // each change to true.
            if (visible != lastVisible) {
                if (visible) {
                    autoAddPrerenderTemplate(fragment)
                }
                lastVisible = visible
            }
        }

    }

    internal fun init(application: Application) {
        // Only the first call wins the compare-and-set, so repeated calls never register the
        // activity callback twice.
        if (!initialized.compareAndSet(false, true)) {
            Log.i(TAG, "already initialized")
            return
        }
        application.registerActivityLifecycleCallbacks(activityLifecycleCallback)
    }


    /**
     * 自动根据页面名称，添加预渲染模板
     *
     * @param zpmPage ZPM 注解的页面，注解名称要配置
     */
    private fun autoAddPrerenderTemplate(zpmPage: Any?) {
        // Pages with no annotation or an empty id get no template.
        val pageId = ZPMUtils.getPageAnnotation(zpmPage)?.id
        if (pageId.isNullOrEmpty()) {
            return
        }
        val parent = zpmPage!!::class.simpleName
        WebPrerender.addTemplateByScene(
            if (zpmPage is FragmentActivity) {
                zpmPage
            } else if (zpmPage is Fragment) {
                zpmPage.activity
            } else {
                null
            },
            PageShowScene(pageId)
        ) { template ->
            interceptors.any {
                it.intercept(pageId, template)
            }
        }
    }

    /**
     * Declared as a fun interface so callers can register a lambda.
     */
    fun interface Interceptor {
        fun intercept(pageId: String?, template: TemplateModel): Boolean
    }
}
