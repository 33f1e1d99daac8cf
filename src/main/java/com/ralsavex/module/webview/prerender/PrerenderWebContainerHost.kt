/*
 * Provides a WebViewContainerHost that has no activity or fragment behind it, so swipe-close and
 * close-page requests do nothing. Loading and error calls defer to the interface defaults. It also
 * takes on TestingPrerenderTemplateDisabledApiContainerHost without adding members.
 */
package com.ralsavex.module.webview.prerender

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ralsavex.module.webview.container.buz.feconf.TestingPrerenderTemplateDisabledApiContainerHost
import com.ralsavex.module.webview.container.widget.WebViewContainerHost

class PrerenderWebContainerHost : WebViewContainerHost,
    TestingPrerenderTemplateDisabledApiContainerHost {
    override fun getHostActivity(): FragmentActivity? {
        return null
    }

    override fun getHostFragment(): Fragment? {
        return null
    }

    override fun setSwipeCloseEnabled(enabled: Boolean) {
    }

    override fun closeWebPage() {
    }

    override fun hideLoading(url: String?) {
        super.hideLoading(url)
    }

    override fun isLoadingShown(url: String?): Boolean {
        return super.isLoadingShown(url)
    }

    override fun showError(url: String?) {
        super.showError(url)
    }

    override fun showLoading(url: String) {
        super.showLoading(url)
    }
}
