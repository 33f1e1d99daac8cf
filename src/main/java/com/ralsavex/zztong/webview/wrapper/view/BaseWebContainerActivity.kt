/*
 * Hosts a full-page WebContainerFragment. The intent extras are passed on as the fragment's
 * arguments, and back presses and activity results are forwarded to the fragment or its layout.
 * The fragment is added in onPostCreate, so subclasses can set their own layout and override
 * getContainerId in onCreate first.
 */
package com.ralsavex.zztong.webview.wrapper.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import view.WebContainerFragment

/**
 * 承载[WebContainerFragment]的页面：路由参数（intent extras，含url）原样作为fragment的arguments
 */
open class BaseWebContainerActivity : AppCompatActivity() {

    /**
     * 启动时要打开的网页地址（路由参数url）
     */
    val launchUri: Uri? by lazy {
        // Evaluated once, on first access, from the intent at that time. It is null when there are
        // no extras or no "url" string.
        intent?.extras?.getString("url")?.let { Uri.parse(it) }
    }

    /**
     * 放置[WebContainerFragment]的容器id，子类可在onCreate中设置自己的布局后返回其中的容器
     */
    open fun getContainerId(): Int = android.R.id.content

    /**
     * Returns null if the container is empty or holds a fragment of another type.
     */
    fun getWebContainerFragment(): WebContainerFragment? =
        supportFragmentManager.findFragmentById(getContainerId()) as? WebContainerFragment

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // 子类的布局在onCreate里才设置好，所以在这里放入fragment；重建时fragment由系统恢复
        if (getWebContainerFragment() == null) {
            val fragment = WebContainerFragment()
            // When the intent has no extras, the fragment gets an empty Bundle. It then has no url
            // and loads nothing.
            fragment.arguments = intent?.extras ?: Bundle()
            // commitNow adds the fragment immediately, so getWebContainerFragment finds it as soon
            // as this method returns.
            supportFragmentManager.beginTransaction()
                .replace(getContainerId(), fragment)
                .commitNow()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Only an explicit true from the fragment consumes the key. A false answer, or no fragment
        // at all, falls back to the default back handling.
        if (getWebContainerFragment()?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed to the web container's layout after the normal dispatch. If no
        // fragment or layout exists, nothing is forwarded.
        getWebContainerFragment()?.webContainerLayout?.onHostActivityResult(requestCode, resultCode, data)
    }
}
