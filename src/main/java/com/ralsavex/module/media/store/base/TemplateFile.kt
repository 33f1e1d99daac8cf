/*
 * Pairs a template id with an optional MediaFile and passes that file's fields up to MediaFile.
 * Without one, it parses realImg, or an empty string, as the URI, with zero size, zero time and
 * false.
 */
package com.ralsavex.module.media.store.base

import android.net.Uri
import androidx.annotation.RestrictTo
import com.meituan.robust.ChangeQuickRedirect

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class TemplateFile constructor(
    val templateId: String,
    val imageFile: MediaFile? = null,
    val realImg: String? = null,
    val md5: String? = null
) : MediaFile(imageFile?.mimeType ?: "", imageFile?.uri ?: Uri.parse(realImg ?: ""),
    imageFile?.sizeInBytes ?: 0L,
    imageFile?.createTime ?: 0L,
    imageFile?.fromCamera ?: false) {
    public companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
