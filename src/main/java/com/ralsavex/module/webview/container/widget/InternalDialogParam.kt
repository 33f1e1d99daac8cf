/*
 * Gathers the settings for one dialog: title, content, button labels, a payload of type T, whether
 * a button click closes the dialog, and item, button, close, dismiss and cancel callbacks. Callers
 * get an instance from create() and fill it with chained setters, each of which assigns one field
 * and returns the same object. Title, content, btnText and dataResource can be written only
 * through those setters, while the flag and the callbacks are also public vars. Call
 * setDataResource before setTitle, setContent or setBtnText, since those three return
 * InternalDialogParam<*>, on which setDataResource accepts only null.
 */
package com.ralsavex.module.webview.container.widget

import android.content.DialogInterface

import androidx.annotation.RestrictTo

/**
 * 内部统一dialog参数
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class InternalDialogParam<T> {

    /**
     * create() only calls the no-argument constructor; its type parameter lets a caller write
     * create<Type>() to fix T without naming the class.
     */
    companion object {

        /**
         * 创建弹窗参数
         */
        fun <T> create(): InternalDialogParam<T> = InternalDialogParam()

    }

    var title: CharSequence? = null
        private set

    var content: CharSequence? = null
        private set

    var btnText: List<String>? = null
        private set

    var dataResource: T? = null
        private set

    var closeDialogAfterClickButton: Boolean = true

    /**
     * 条目点击事件
     */
    var onItemClickListener: InternalDialogOnItemClickListener? = null

    /**
     * 左侧按钮点击事件
     */
    var onLeftButtonClickListener: InternalDialogOnButtonClickListener? = null

    /**
     * 右侧按钮点击事件
     */
    var onRightButtonClickListener: InternalDialogOnButtonClickListener? = null

    /**
     * 关闭按钮
     */
    var onCloseButtonClickListener: InternalDialogOnButtonClickListener? = null

    /**
     * dismiss 监听器
     */
    var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * cancel 监听器
     */
    var onCancelListener: DialogInterface.OnCancelListener? = null

    fun setTitle(title: String?): InternalDialogParam<*> {
        this.title = title
        return this
    }

    fun setContent(content: String?): InternalDialogParam<*> {
        this.content = content
        return this
    }

    /**
     * The given list is stored as passed, and an empty list is accepted.
     */
    fun setBtnText(btnText: List<String>): InternalDialogParam<*> {
        this.btnText = btnText
        return this
    }

    fun setDataResource(item: T?): InternalDialogParam<T> {
        dataResource = item
        return this
    }

    fun setCloseDialogAfterClickButton(close: Boolean): InternalDialogParam<T> {
        closeDialogAfterClickButton = close
        return this
    }

    fun setOnItemClickListener(listener: InternalDialogOnItemClickListener): InternalDialogParam<T> {
        onItemClickListener = listener
        return this
    }

    fun setOnLeftButtonClickListener(listener: InternalDialogOnButtonClickListener): InternalDialogParam<T> {
        onLeftButtonClickListener = listener
        return this
    }

    fun setOnRightButtonClickListener(listener: InternalDialogOnButtonClickListener): InternalDialogParam<T> {
        onRightButtonClickListener = listener
        return this
    }

    fun setOnCloseButtonClickListener(listener: InternalDialogOnButtonClickListener): InternalDialogParam<T> {
        onCloseButtonClickListener = listener
        return this
    }

    /**
     * Unlike the other listener setters, this one and setOnCancelListener accept null, which
     * clears the stored listener.
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): InternalDialogParam<T> {
        onDismissListener = listener
        return this
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?): InternalDialogParam<T> {
        onCancelListener = listener
        return this
    }
}
