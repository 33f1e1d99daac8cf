/*
 * Shows a placeholder whose own visibility, progress indicator and text follow the sealed State
 * passed to setState. Its child views come from a binding built once in the constructor.
 */
package com.ralsavex.module.media.store.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.RestrictTo
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsavex.module.media.store.base.databinding.MediaStoreViewPlaceholderBinding

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class MediaStorePlaceholder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the progress and text views are children of
     * this layout from construction on.
     */
    private val viewPlaceholderBinding: MediaStoreViewPlaceholderBinding =
        MediaStoreViewPlaceholderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each branch returns early. Loading and Failed both make the view visible and differ only in
     * the progress indicator and the text. Succeed hides the whole view without touching the
     * children, so their last settings stay until the next visible state.
     */
    fun setState(state: State) {
        // 显示加载中
        if (state == State.Loading) {
            visibility = VISIBLE
            viewPlaceholderBinding.placeholderProgress.visibility = VISIBLE
            viewPlaceholderBinding.placeholderText.visibility = VISIBLE
            viewPlaceholderBinding.placeholderText.text = "加载中..."
            return
        }
        // 隐藏
        if (state == State.Succeed) {
            visibility = GONE
            return
        }
        // 失败
        if (state is State.Failed) {
            visibility = VISIBLE
            viewPlaceholderBinding.placeholderProgress.visibility = GONE
            viewPlaceholderBinding.placeholderText.visibility = VISIBLE
            viewPlaceholderBinding.placeholderText.text = state.message
            return
        }
    }

    sealed class State {

        // 等待加载
        object Loading : State()

        // 加载结束
        object Succeed : State()

        // 加载失败
        data class Failed(val message: String) : State()
    }
}
