/*
 * Hosts a WebContainerLayout inside a fragment. onCreate injects the router arguments into a
 * fragment-scoped WebViewRouterViewModel. onCreateView either reuses a prerendered layout whose
 * url matches or builds a new one. Then it attaches this fragment and the client delegates kept in
 * WebViewClientViewModel. onViewCreated starts the layout and loads the url, and the lifecycle
 * callbacks are forwarded until onDestroyView destroys the layout. newInstance turns either a
 * plain web address or a router route into arguments, which is how the fragment is used both as a
 * full page and inside pagers.
 */
package view

import android.content.Intent
import android.content.MutableContextWrapper
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.container.widget.WebViewContainerHost
import com.ralsavex.module.webview.container.widget.WebViewErrorWidget
import com.ralsavex.module.webview.prerender.TemplateAndLayout
import com.ralsavex.module.webview.prerender.WebPrerender
import com.ralsavex.zzrouter.core.ZZRouter
import com.ralsavex.zztong.webview.wrapper.data.WebViewClientViewModel
import com.ralsavex.zztong.webview.wrapper.data.WebViewRouterViewModel
import com.ralsavex.zztong.webview.wrapper.delegate.ZZWebChromeClientDelegate
import com.ralsavex.zztong.webview.wrapper.delegate.ZZWebViewClientDelegate
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity

/**
 * 网页容器页：持有一个[WebContainerLayout]，把页面生命周期转给它；arguments 即路由参数（含url）
 */
class WebContainerFragment : Fragment(), WebViewContainerHost {

    /**
     * Only this class can set it. It is null before onCreateView and after onDestroyView, so every
     * forwarded call uses ?. and does nothing during those windows.
     */
    var webContainerLayout: WebContainerLayout? = null
        private set

    /** 取用的预渲染模版，没有命中时为空 */
    private var prerenderTemplate: TemplateAndLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment and survives recreation, so the url read later
        // comes from here, not from the arguments directly.
        ZZRouter.injectParams(ViewModelProvider(this)[WebViewRouterViewModel::class.java], arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val clientViewModel = ViewModelProvider(this)[WebViewClientViewModel::class.java]
        // The delegates are created only once per ViewModel, so a recreated view reuses the same
        // client objects.
        if (clientViewModel.webViewClientDelegate == null) {
            clientViewModel.webViewClientDelegate = ZZWebViewClientDelegate()
            clientViewModel.webChromeClientDelegate = ZZWebChromeClientDelegate()
        }
        // 有与页面url匹配的预渲染模版时直接用它的容器，并把容器移到当前页面的context上
        prerenderTemplate = ViewModelProvider(this)[WebViewRouterViewModel::class.java].getUrl()
            ?.let { WebPrerender.getPrerenderTemplate(activity, it) }
        // A prerendered layout was created on another context. Its wrapper's base is switched to
        // this inflater's context so the views work with the current page. Otherwise a fresh
        // layout is built.
        val layout = prerenderTemplate?.layout
            ?.also { (it.context as MutableContextWrapper).baseContext = inflater.context }
            ?: WebContainerLayout(inflater.context)
        // The attach comes before the layout is returned, so the container already knows its host
        // and delegates when it is added to the hierarchy.
        layout.attachHost(this, clientViewModel.webChromeClientDelegate, null, clientViewModel.webViewClientDelegate)
        webContainerLayout = layout
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = webContainerLayout ?: return
        // onCreate runs before any url is bound or loaded. Without a url, the container stays
        // created but empty.
        layout.onCreate()
        val url = ViewModelProvider(this)[WebViewRouterViewModel::class.java].getUrl() ?: return
        // 预渲染的页面已加载，只把跳转参数交给它；tt 等参数在加载时由 ZZWebDelegate.appendUrl 拼接
        prerenderTemplate?.let { WebPrerender.bindPrerenderArguments(it, url, arguments) }
            ?: layout.bindArgumentsLoadUrl(url, arguments)
    }

    override fun onStart() {
        super.onStart()
        // Start and resume are forwarded after super, while pause and stop are forwarded before
        // super. The container therefore runs inside the fragment's own active period.
        webContainerLayout?.onStart()
    }

    override fun onResume() {
        super.onResume()
        webContainerLayout?.onResume()
    }

    override fun onPause() {
        webContainerLayout?.onPause()
        super.onPause()
    }

    override fun onStop() {
        webContainerLayout?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The layout is destroyed together with the view, and the field is cleared, so later
        // results or back presses are not sent to a dead container.
        webContainerLayout?.onDestroy()
        webContainerLayout = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results reach the container after the fragment's default handling.
        webContainerLayout?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webContainerLayout?.onHostActivityResult(requestCode, resultCode, data)
    }

    /**
     * 返回键交给容器处理，返回true表示已处理
     */
    fun onBackPressed(): Boolean = webContainerLayout?.onBackPressed() ?: false

    override fun getHostActivity(): FragmentActivity? = activity

    override fun getHostFragment(): Fragment? = this

    /**
     * 独立的网页页面直接关闭；作为首页tab时不关闭宿主
     */
    override fun closeWebPage() {
        (activity as? BaseWebContainerActivity)?.finish()
    }

    /**
     * Left empty, so requests to toggle swipe-to-close have no effect in this container.
     */
    override fun setSwipeCloseEnabled(shouldSwipeClose: Boolean) {
    }

    /**
     * 页面加载失败：在网页上展示容器的错误页，重新加载时隐藏它并重新加载页面
     */
    override fun showError(msg: String?) {
        val layout = webContainerLayout ?: return
        // The callback is replaced on each call. Close does nothing, and reload hides the error
        // view before reloading the same page.
        layout.errorWidget.setCallback(object : WebViewErrorWidget.Callback {
            override fun onClose() {}

            override fun onReload() {
                layout.errorWidget.dismiss()
                layout.reload()
            }
        })
        // A null message leaves whatever text the error widget already shows.
        msg?.let { layout.errorWidget.setErrorMessage(it) }
        layout.errorWidget.show()
    }

    companion object {
        /**
         * @param route 网页路由（zztong://jump/core/web/jump?url=...）或网页地址
         */
        @JvmStatic
        fun newInstance(route: String): WebContainerFragment {
            // The scheme check is case-sensitive. Only exact "http" or "https" counts as a direct
            // address.
            val scheme = Uri.parse(route).scheme
            // A direct address is stored under "url", the same key the activity's intent extras
            // use.
            val arguments = if (scheme == "http" || scheme == "https") {
                Bundle().apply { putString("url", route) }
            } else {
                // Anything else is parsed as a router route, and its params become the arguments.
                // If parsing returns null, the arguments are an empty Bundle and no url is loaded.
                ZZRouter.parseUrl(route)?.params ?: Bundle()
            }
            return WebContainerFragment().apply { this.arguments = arguments }
        }
    }
}
