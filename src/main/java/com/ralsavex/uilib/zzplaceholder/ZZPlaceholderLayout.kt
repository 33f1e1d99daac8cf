/*
 * Shows a placeholder for the loading, error, failure and empty states, filling a bound view tree
 * from a per-state model of animation, texts and buttons. The base class supplies the root
 * inflated from getLayoutId to bindView. showState then makes that root visible and calls setView,
 * which hides every title and button child before showing only the parts the state's model
 * defines. After each fill, and again whenever this view's bounds change, handlePlaceMode moves
 * the title container vertically. Most methods and both setters first ask PatchProxy whether the
 * call is handled elsewhere, and return at once if it reports isSupported.
 */
package com.ralsavex.uilib.zzplaceholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.uilib.zzplaceholder.IPlaceHolderLayout.State
import com.ralsavex.uilib.zzplaceholder.IPlaceHolderLayout.State.EMPTY
import com.ralsavex.uilib.zzplaceholder.IPlaceHolderLayout.State.ERROR
import com.ralsavex.uilib.zzplaceholder.IPlaceHolderLayout.State.FAILURE
import com.ralsavex.uilib.zzplaceholder.IPlaceHolderLayout.State.LOADING
import com.ralsavex.uilib.zzplaceholder.IPlaceHolderLayout.State.SUCCESS
import com.ralsavex.uilib.zzplaceholder.databinding.LayoutZzPlaceHolderBinding

/**
 * Listens to its own layout changes so that AUTO placement can be worked out again from real
 * measured heights.
 */
@NBSInstrumented
class ZZPlaceholderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IPlaceHolderLayout(context, attrs, defStyleAttr), View.OnLayoutChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Assigned in bindView, and reading it before then throws
     * UninitializedPropertyAccessException. showState and handlePlaceMode check isLayoutReady
     * before they touch it.
     */
    lateinit var viewBinding: LayoutZzPlaceHolderBinding

    /**
     * 占位模式
     */
    var placeMode: PlaceMode = PlaceMode.AUTO
        set(value) {
            // Assigning a mode runs placement again at once, so the new mode takes effect without
            // waiting for a layout pass.
            if (PatchProxy.proxy(arrayOf(value),
                    this, changeQuickRedirect, false, 13393, arrayOf(PlaceMode::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
            handlePlaceMode()
        }

    /**
     * 占位布局的关键数据模型
     */
    var placeholderModel: ZZPlaceholderModel = ZZPlaceholderModel(
        stateModels = mutableMapOf(
            LOADING to StateModel(
                resId = R.raw.loading_placeholder
            ),
            ERROR to StateModel(
                resId = R.raw.network_not_available,
                subtitle = UtilExport.APP.getStringById(R.string.zz_place_holder_error_data)
            ),
            FAILURE to StateModel(
                resId = R.raw.data_empty,
                subtitle = UtilExport.APP.getStringById(R.string.zz_place_holder_empty_data)
            ),
            EMPTY to StateModel(
                resId = R.raw.content_empty,
                subtitle = UtilExport.APP.getStringById(R.string.zz_place_holder_empty_data)
            )
        )
    )
        set(value) {
            // Replacing the whole model redraws the current state from it. Changing stateModels in
            // place, as setDescription does, does not redraw.
            if (PatchProxy.proxy(arrayOf(value),
                    this, changeQuickRedirect, false, 13386, arrayOf(ZZPlaceholderModel::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
            // 数据模型变化后按当前状态重新展示
            showState(state)
        }

    init {
        // A white background is set only when XML attributes or a style gave none, so a background
        // set by the caller is kept.
        if (background == null) {
            setPlaceHolderBackgroundColor(UtilExport.APP.getColorById(R.color.zzWhiteColorForBackground))
        }
    }

    private fun setView(state: State) {
        if (PatchProxy.proxy(arrayOf(state),
                this, changeQuickRedirect, false, 13392, arrayOf(State::class.java), Void.TYPE).isSupported) {
            return
        }
        // 隐藏所有的child
        viewBinding.titleContainer.children.forEach {
            it.visibility = View.GONE
        }
        viewBinding.buttonContainer.children.forEach {
            it.visibility = View.GONE
        }
        // 图片
        val stateModel = placeholderModel.stateModels[state] ?: return
        var hasLottie = false
        // A non-empty lottieJsonUrl wins over resId, and a resId of 0 means no bundled animation.
        // When neither is set, lottieView's visibility is not changed in this method.
        if (!stateModel.lottieJsonUrl.isNullOrEmpty()) {
            viewBinding.lottieView.setAnimationFromUrl(placeholderModel.stateModels[state]?.lottieJsonUrl)
            hasLottie = true
        } else if (stateModel.resId != 0) {
            viewBinding.lottieView.setAnimation(stateModel.resId)
            hasLottie = true
        }
        if (hasLottie) {
            viewBinding.lottieView.run {
                visibility = View.VISIBLE
                val layoutParams = layoutParams
                // LOADING gets a 50dp square animation and every other state a 150dp one. Setting
                // the params again requests a new layout with the new size.
                if (state == LOADING) {
                    layoutParams.width = UtilExport.MATH.dp2px(50F)
                    layoutParams.height = UtilExport.MATH.dp2px(50F)
                } else {
                    layoutParams.width = UtilExport.MATH.dp2px(150F)
                    layoutParams.height = UtilExport.MATH.dp2px(150F)
                }
                setLayoutParams(layoutParams)
            }
        }
        // 说明
        if (!stateModel.title.isNullOrEmpty()) {
            viewBinding.titleText.visibility = View.VISIBLE
            viewBinding.titleText.text = placeholderModel.stateModels[state]?.title
        }
        if (!stateModel.subtitle.isNullOrEmpty()) {
            viewBinding.subtitleText.visibility = View.VISIBLE
            viewBinding.subtitleText.text = placeholderModel.stateModels[state]?.subtitle
        }
        if (!stateModel.positiveButton.isNullOrEmpty()) {
            viewBinding.buttonText.visibility = View.VISIBLE
            viewBinding.buttonText.text = placeholderModel.stateModels[state]?.positiveButton
            // The listener comes from the model and may be null, which clears any listener left
            // from an earlier state.
            viewBinding.buttonText.setOnClickListener(placeholderModel.stateModels[state]?.positiveButtonClickListener)
        }
        if (!stateModel.negativeButton.isNullOrEmpty()) {
            viewBinding.secondaryText.visibility = View.VISIBLE
            viewBinding.secondaryText.text = placeholderModel.stateModels[state]?.negativeButton
            viewBinding.secondaryText.setOnClickListener(placeholderModel.stateModels[state]?.negativeButtonClickListener)
        }
        // The container collapses when neither button ended up visible, so an empty row takes no
        // space.
        viewBinding.buttonContainer.visibility =
            if (viewBinding.buttonText.visibility == View.VISIBLE || viewBinding.secondaryText.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Placement runs last because AUTO mode reads the height of the title container that was
        // just filled. onLayoutChange runs it again once the new heights have been measured.
        handlePlaceMode()
    }

    override fun showState(state: State?) {
        if (PatchProxy.proxy(arrayOf(state),
                this, changeQuickRedirect, false, 13391, arrayOf(State::class.java), Void.TYPE).isSupported) {
            return
        }
        // SUCCESS and null leave the view as it is, and nothing is drawn until isLayoutReady is
        // true.
        if (state == null || state == SUCCESS || !isLayoutReady) return
        viewBinding.root.visibility = View.VISIBLE
        setView(state)
    }

    override fun bindView(rootView: View) {
        if (PatchProxy.proxy(arrayOf(rootView),
                this, changeQuickRedirect, false, 13389, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // Binds the generated binding to the root the base class inflated from getLayoutId.
        viewBinding = LayoutZzPlaceHolderBinding.bind(rootView)
    }

    override fun setDescription(state: State?, description: String?) {
        if (PatchProxy.proxy(arrayOf(state, description), this, changeQuickRedirect, false, 13390,
                arrayOf(State::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only the stored subtitle changes, and it appears the next time setView runs for that
        // state. A state with no model is ignored.
        if (state == null || state == SUCCESS || description == null) return
        placeholderModel.stateModels[state]?.subtitle = description
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_zz_place_holder
    }

    /**
     * 处理占位模式相关的逻辑
     */
    fun handlePlaceMode() {
        if (PatchProxy.proxy(arrayOf(),
                this, changeQuickRedirect, false, 13394, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        if (state == null || state == SUCCESS || !isLayoutReady) return
        // AUTO compares the title container height against the content height. With content at 600
        // px and the title at 400 px, 800 > 600, so the result is CENTER. With content at 1000 px
        // and the title at 400 px, the result is TOP_MARGIN_20.
        val inPlaceMode = if (placeMode == PlaceMode.AUTO) {
            val height = viewBinding.contentLayout.height
            val buttonHeight = viewBinding.titleContainer.height
            when {
                (buttonHeight * 2) > height -> PlaceMode.CENTER
                height < buttonHeight -> PlaceMode.TOP
                else -> PlaceMode.TOP_MARGIN_20
            }
        } else {
            placeMode
        }
        // LOADING is always centered, whatever mode was chosen.
        val inPlaceMode1 = if (state == LOADING) PlaceMode.CENTER else inPlaceMode
        when (inPlaceMode1) {
            PlaceMode.CENTER -> {
                viewBinding.contentLayout.applyConstraintSet {
                    // Centers the title container vertically within contentLayout.
                    centerVertically(viewBinding.titleContainer.id, 0)
                }
            }
            PlaceMode.TOP -> {
                viewBinding.contentLayout.applyConstraintSet {
                    clearTopAndBottomConstraints(viewBinding.titleContainer)
                    // The old top and bottom constraints are cleared first, so the title container
                    // is pinned only to the top of the parent.
                    connect(viewBinding.titleContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                }
            }
            else -> {
                viewBinding.contentLayout.applyConstraintSet {
                    clearTopAndBottomConstraints(viewBinding.titleContainer)
                    // Every other mode, TOP_MARGIN_20 included, hangs the title container below
                    // the guideline.
                    connect(viewBinding.titleContainer.id, ConstraintSet.TOP, viewBinding.guideline.id, ConstraintSet.BOTTOM, 0)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf(),
                this, changeQuickRedirect, false, 13387, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onAttachedToWindow()
        // The listener is registered here and removed in onDetachedFromWindow, so placement runs
        // again only while the view is attached.
        addOnLayoutChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(),
                this, changeQuickRedirect, false, 13388, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        removeOnLayoutChangeListener(this)
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (PatchProxy.proxy(arrayOf(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom),
                this, changeQuickRedirect, false, 13398, arrayOf(View::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // Any bounds change, such as a resize, runs placement again so AUTO works from fresh
        // heights.
        handlePlaceMode()
    }
}
