/*
 * Prerender helpers that normalize a Uri's path or fragment path, check whether a string parses as
 * a java.net.URL, and tear down a web container. Normalizing strips any query and one trailing
 * slash. Teardown replays the remaining lifecycle callbacks from the container's current state
 * through destroy.
 */
package com.ralsavex.module.webview.prerender

import android.net.Uri
import androidx.lifecycle.Lifecycle
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import java.net.URL

object PrerenderUtils {

    /**
     * 格式化Uri的Fragment的路径
     *
     * 1、去除query部分
     * 2、去掉末尾的"/"
     * */
    fun Uri.formatFragmentPath(): String {
        // The fragment "/home/?a=1" loses its query to give "/home/", then its trailing slash to
        // give "/home". Only one slash is removed, and a null fragment yields "".
        return fragment?.let {
            val queryStartAt = it.indexOf('?')
            val queryRemovedPath = if (queryStartAt < 0) it else it.substring(0, queryStartAt)
            if (queryRemovedPath.endsWith("/")) {
                queryRemovedPath.substring(0, queryRemovedPath.length - 1)
            } else queryRemovedPath
        } ?: ""
    }

    /**
     * 格式化Uri的Path的路径
     * */
    fun Uri.formatUrlPath(): String {
        // A path of "/a/b/" becomes "/a/b". A root path of "/" becomes "", the same as a null
        // path.
        var path = this.path ?: ""
        if (path.endsWith("/")) {
            path = path.substring(0, path.length - 1)
        }
        return path
    }

    /**
     * A null, relative or unknown-protocol string makes the URL constructor throw, so this returns
     * false.
     */
    fun isValidUrl(url: String?): Boolean {
         return try {
             URL(url)
             true
         } catch (e: Throwable) {
             false
         }
    }

    /**
     * Does nothing for a container that is not attached to a host. From ON_RESUME it calls pause,
     * stop and destroy in order, and from ON_PAUSE it calls stop and destroy. States not listed,
     * such as ON_DESTROY, do nothing, and runCatching swallows any exception a callback throws.
     */
    fun destroyWebContainer(webContainer: WebContainerLayout) {
        if (!webContainer.attachedHost) {
            return;
        }
        runCatching {
            when (webContainer.lifecycleState) {
                Lifecycle.Event.ON_CREATE -> {
                    webContainer.onDestroy()
                }

                Lifecycle.Event.ON_START -> {
                    webContainer.onStop()
                    webContainer.onDestroy()
                }

                Lifecycle.Event.ON_RESUME -> {
                    webContainer.onPause()
                    webContainer.onStop()
                    webContainer.onDestroy()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    webContainer.onStop()
                    webContainer.onDestroy()
                }

                Lifecycle.Event.ON_STOP -> {
                    webContainer.onDestroy()
                }

                else -> {}
            }
        }
    }
}
