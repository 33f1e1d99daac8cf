package com.ralsavex.module.webview.container.buz.whitelist

import android.util.LruCache

import com.ralsavex.module.webview.container.buz.whitelist.verifystrategy.VerifyStrategy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 功能描述：白名单校验者
 */
class WhitelistValidator {

    /**
     * The getter builds a new list from the set each time, so duplicates are gone and order is not
     * kept; the setter clears the cache because cached results depend on the set.
     */
    var whitelist: List<String>?
        get() = whitelistSet?.toList()
        set(value) {
            whitelistSet = value?.toHashSet()
            cache.evictAll()
        }

    var verifyStrategy: VerifyStrategy? = null
        set(value) {
            // Reassigning the same strategy keeps the cache.
            if (value == field) return
            field = value
            cache.evictAll()
        }

    /**
     * Holds at most 16 results; the least recently used is dropped first.
     */
    private val cache = LruCache<String, ValidateResult>(16)
    private var whitelistSet: HashSet<String>? = null

    constructor()

    constructor(whitelist: List<String>?, verifyStrategy: VerifyStrategy) : this() {
        this.whitelistSet = whitelist?.toHashSet()
        this.verifyStrategy = verifyStrategy
    }

    suspend fun verify(targetUrl: String, currentUrl: String? = null, initialUrl: String? = null,whiteListExtendVO:WhiteListExtendVO?=null): ValidateResult {
        // Results are cached by the full URL together with the current and initial URLs
        val key = "$targetUrl\n$currentUrl\n$initialUrl"
        // A hit returns the same stored object, so setting cached marks it for every holder of
        // that instance.
        var validateResult = cache[key]
        if (validateResult != null) {
            validateResult.cached = true
            return validateResult
        }
        // A missing whitelist is not cached, so a later assignment is checked fresh.
        val whitelistSet = this.whitelistSet ?: return ValidateResult.createInvalid()
        val strategy = verifyStrategy
        if (strategy == null) {
            validateResult = ValidateResult.createInvalid()
            // Cached until a strategy is set, whose setter clears it.
            cache.put(key, validateResult)
            return validateResult
        }
        // The strategy runs on the Default dispatcher, off the caller's thread.
        validateResult = withContext(Dispatchers.Default) {
            strategy.verify(whitelistSet, targetUrl, currentUrl, initialUrl,whiteListExtendVO)
        }
        // A null from the strategy counts as invalid.
        if (validateResult == null) {
            validateResult = ValidateResult.createInvalid()
        }
        // Each query variant and URL context has its own cache entry, matching what the strategy
        // saw.
        cache.put(key, validateResult)
        return validateResult
    }
}
