/*
 * Shows a two-button dialog whose title, body, alignment and callbacks all come from the
 * constructor. The init block sets the style, onCreate closes any copy restored from saved state,
 * and onCreateView fills the layout and wires each button to run its callback and then close.
 */
package com.ralsavex.module.media.store.base.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.fragment.app.DialogFragment
import com.ralsavex.module.media.store.base.R
import com.ralsavex.module.media.store.base.databinding.MediaStoreDialogSimpleBinding

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class MediaStoreSimpleDialog(
        // 标题
        private val title: String? = null,
        // 内容
        private val content: String? = null,
        // 内容显示的位置
        private val contentGravity: Int = Gravity.CENTER,
        // 取消按钮回调，若不传，则只有消失弹窗功能
        private val onCancel: (() -> Unit)? = null,
        // 确定按钮回调，若不传，则只有消失弹窗功能
        private val onConfirm: (() -> Unit)? = null
) : DialogFragment() {
    /**
     * The style is set in init so it is in place before the framework builds the dialog window.
     */
    init {
        setStyle(STYLE_NO_TITLE, R.style.media_store_dialog_theme)
    }

    /**
     * Everything shown comes from constructor fields, which are not saved in arguments; a dialog
     * recreated by the framework through the no-argument path closes itself, because its
     * callbacks cannot be saved.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment adds the returned root to the dialog
        // itself.
        val binding = MediaStoreDialogSimpleBinding.inflate(inflater, container, false)
        // 为DataBinding注册LifecycleOwner，跟随视图的生命周期
        binding.lifecycleOwner = viewLifecycleOwner
        // 设置标题
        if (title.isNullOrEmpty()) {
            // GONE rather than INVISIBLE, so a null or empty title leaves no blank space above the
            // content.
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = title
        }
        // 设置内容
        binding.contentText.text = content
        binding.contentText.gravity = contentGravity
        // 点击事件
        binding.cancelButton.setOnClickListener {
            onCancel?.invoke()
            // The callback runs before the dismiss; the state-loss variant avoids an exception if
            // the click lands after the host has saved its state.
            dismissAllowingStateLoss()
        }

        binding.confirmButton.setOnClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
        return binding.root
    }
}
