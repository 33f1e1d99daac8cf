/*
 * Mutable options for a BaseDialogFragment, which reads cancelable when shown and
 * onDismissListener on close; the remaining fields are simply held with their defaults.
 */
package com.ralsavex.module.privacy.permission.common

import android.content.DialogInterface

/**
 * 描述：弹窗参数类
 */
class DialogParam<T> {

    var title: CharSequence? = null

    var content: CharSequence? = null

    var btnText: Array<String>? = null

    var cancelable: Boolean = true

    var closeDialogAfterClickButton = true

    var onLeftButtonClickListener: (() -> Unit)? = null

    var onRightButtonClickListener: (() -> Unit)? = null

    var onDismissListener: DialogInterface.OnDismissListener? = null

    var dataResource: T? = null
}
