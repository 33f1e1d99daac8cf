/*
 * Checks a URL against a whitelist of host and host-plus-path entries. verify parses the target
 * and normalizes its path. It then passes if checkHost matches the host or a dotted parent suffix
 * of it, or if checkPath matches host+path or one of its parent directories. A URL with no host
 * fails at once.
 */
package com.ralsavex.module.webview.container.buz.whitelist.verifystrategy

import android.net.Uri
import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO

open class DefaultVerifyStrategy : VerifyStrategy {

    /**
     * Matches the host exactly, then drops labels one at a time and keeps the dot, so entries like
     * ".b.c" cover subdomains. For example, "a.b.c" tries ".b.c" and then ".c". It stops when no
     * later dot remains.
     */
    private fun checkHost(whitelist: Set<String>, host: String?): Boolean {
        if (host.isNullOrEmpty()) {
            return false
        }
        if (whitelist.contains(host)) {
            return true
        }
        // Drop the leftmost label, keeping the leading dot, and retry
        val indexFirst = host.indexOf(".", startIndex = 1)
        if (indexFirst == -1) {
            return false
        }
        val newHost = host.substring(indexFirst, host.length)
        return checkHost(whitelist, newHost)
    }

    /**
     * Tries host+path, then each parent directory with its trailing slash. Starting lastIndexOf at
     * length-2 skips that slash. For example, "/x/y/z" tries "/x/y/", then "/x/", then "/". At "/"
     * the search finds nothing and the method fails.
     */
    private fun checkPath(whitelist: Set<String>, host: String, path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }

        if (whitelist.contains(host + path)) {
            return true
        }

        // Walk up to the parent directory, keeping the trailing slash
        val indexLast = path.lastIndexOf("/", startIndex = path.length - 2)
        if (indexLast == -1) {
            return false
        }
        val newPath = path.substring(0..indexLast)

        return checkPath(whitelist, host, newPath)
    }

    /**
     * Resolves "." and ".." segments. The ".." segment never pops the first empty segment that
     * comes from the leading slash. For example, "/a/./b/../c" becomes "/a/c". A trailing "." or
     * ".." keeps a trailing slash, so "/a/." becomes "/a/".
     */
    private fun normalizePath(path: String): String {
        val parts = path.split("/")
        val out = ArrayList<String>()
        for (seg in parts) {
            when (seg) {
                "." -> {}
                ".." -> if (out.size > 1) out.removeAt(out.lastIndex)
                else -> out.add(seg)
            }
        }
        if (parts.last() == "." || parts.last() == "..") {
            out.add("")
        }
        return out.joinToString("/")
    }

    override suspend fun verify(
        whitelist: Set<String>,
        targetUrl: String,
        currentUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO?
    ): ValidateResult {
        val uri = Uri.parse(targetUrl)
        val host = uri.host
        if (host == null) {
            return ValidateResult.createOpenInvalidUrl(targetUrl)
        }
        // A null path stays null, and checkPath then returns false.
        val path = uri.path?.let { normalizePath(it) }
        val invalid = !checkHost(whitelist, host) &&
            !checkPath(whitelist, host, path)

        return if (invalid) {
            ValidateResult.createOpenInvalidUrl(targetUrl)
        } else {
            ValidateResult.createValid()
        }
    }
}
