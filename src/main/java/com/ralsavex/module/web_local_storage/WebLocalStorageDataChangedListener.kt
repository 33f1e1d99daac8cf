/*
 * Callbacks for storage changes: one key set, one key removed, or everything cleared.
 */
package com.ralsavex.module.web_local_storage

interface WebLocalStorageDataChangedListener {
    fun onItemChanged(key: String, value: String?)
    fun onItemRemoved(key: String)
    fun onDeleteAll()
}
