/*
 * Turns an Android content or file Uri into a filesystem path string, or null when no path can be
 * found. getPathFromLocalUri sorts the Uri: document Uris by provider authority (external storage,
 * downloads, media), then other content Uris, then file Uris. The downloads and media branches
 * build a query Uri and pass it to getDataColumn, which reads the DATA column of the first
 * matching row. Every method first offers the call to Robust's PatchProxy through the shared
 * changeQuickRedirect field, and runs its own body only when the result is not supported.
 */
package com.ralsavex.module.scanner.util

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class UriUtil {

    companion object{

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Queries uri for the DATA column only and returns its value from the first row. Returns
         * null when the cursor is null or empty, when the column is absent, or when the query
         * throws; the throwable's stack trace is printed.
         */
        private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context, uri, selection, selectionArgs), this, changeQuickRedirect, false, 7141, arrayOf(Context::class.java, Uri::class.java, String::class.java, Array<String>::class.java), String::class.java)
            if (result.isSupported) {
                return result.result as String?
            }
            var cursor: Cursor? = null
            val projection = arrayOf(
                MediaStore.MediaColumns.DATA
            )
            try {
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    // getColumnIndex gives -1 when the provider's result lacks DATA, so that case
                    // returns null rather than calling getString with -1.
                    return if (index == -1) null else cursor.getString(index)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                // The finally block closes the cursor on every path, including the early return
                // above.
                cursor?.close()
            }
            return null
        }

        /**
         * These four predicates compare only the Uri authority, by exact case-sensitive string
         * match; scheme and path are not checked.
         */
        private fun isDownloadsDocument(uri: Uri): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uri), this, changeQuickRedirect, false, 7137, arrayOf(Uri::class.java), Boolean::class.java)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return "com.android.providers.downloads.documents" == uri.authority
        }

        private fun isExternalStorageDocument(uri: Uri): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uri), this, changeQuickRedirect, false, 7136, arrayOf(Uri::class.java), Boolean::class.java)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return "com.android.externalstorage.documents" == uri.authority
        }

        private fun isGooglePhotosUri(uri: Uri): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uri), this, changeQuickRedirect, false, 7139, arrayOf(Uri::class.java), Boolean::class.java)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return "com.google.android.apps.photos.contentprovider" == uri.authority
        }

        private fun isMediaDocument(uri: Uri): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uri), this, changeQuickRedirect, false, 7138, arrayOf(Uri::class.java), Boolean::class.java)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return "com.android.providers.media.documents" == uri.authority
        }

        /**
         * 获取在本地文件管理的地址
         */
        fun getPathFromLocalUri(context: Context, uri: Uri): String? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, uri), this, changeQuickRedirect, false, 7140, arrayOf(Context::class.java, Uri::class.java), String::class.java)
            if (result.isSupported) {
                return result.result as String?
            }
            //DocumentProvider
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // Both are assigned separately inside each branch that uses them.
                val split: Array<String>
                val docId: String
                if (isExternalStorageDocument(uri)) {
                    // A document id such as "primary:DCIM/a.jpg" gives type "primary" and path
                    // "DCIM/a.jpg", which becomes the external storage directory plus
                    // "/DCIM/a.jpg"; any other volume type returns null.
                    split = DocumentsContract.getDocumentId(uri).split(":").toTypedArray()
                    val type = split[0]
                    return if ("primary".equals(type, ignoreCase = true)) {
                        "${Environment.getExternalStorageDirectory()?.absolutePath}/${split[1]}"
                    } else null
                } else if (isDownloadsDocument(uri)) {
                    val id = DocumentsContract.getDocumentId(uri)
                    if (!TextUtils.isEmpty(id)) {
                        try {
                            val contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                java.lang.Long.valueOf(id)
                            )
                            return getDataColumn(context, contentUri, null, null)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                } else if (isMediaDocument(uri)) {
                    // An id such as "image:31" selects the Images table and queries _id=? with
                    // "31". A type other than image, video or audio returns null straight from the
                    // when.
                    split = DocumentsContract.getDocumentId(uri).split(":").toTypedArray()
                    docId = split[0]
                    val contentUri = when (docId) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> return null
                    }
                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])
                    return getDataColumn(context, contentUri, selection, selectionArgs)
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // Google Photos Uris return null without a query; other content Uris are queried
                // directly, with no selection.
                return if (isGooglePhotosUri(uri)) null else getDataColumn(context, uri, null, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                // File Uris need no lookup: the Uri's own path is the answer.
                return uri.path
            }
            // Reached for document Uris from other authorities, for empty download ids or ones
            // that fail to parse, and for schemes other than content and file.
            return null
        }
    }
}
