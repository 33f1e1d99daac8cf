/*
 * Shows a child view as a dialog-like panel over a full-size background view, using one
 * ValueAnimator whose progress runs from 0 to 1 to show and back to 0 to dismiss. show() applies
 * the DialogStyle (corner radii, constraints from gravity, background color), sets state 17 and
 * animates up; ShowAnimatorListener then sets 18. dismiss() sets 19 and animates down;
 * DismissAnimatorListener hides the layout and sets 20. Each update writes the shared progress
 * into the background alpha and the content's translation or alpha. While attached to an Activity,
 * a keyboard listener moves or resizes the content when the keyboard opens in state 18 and
 * restores it when the keyboard closes.
 */
package com.ralsavex.module.dialog_style_layout

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout
import com.ralsavex.module.coreutils.impl.UtilExport

/**
 * 用于实现Dialog效果的View
 * 用法示例：
 * <pre>
 * dialogLayout = DialogStyleLayout(activity)
 * dialogLayout.setContentView(view)
 * decor.addView(dialogLayout)
 * dialogLayout.show()
 * </pre>
 */
class DialogStyleLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    /**
     * Holds the content view; its layout params are rebuilt from dialogStyle on every show() and
     * edited by the keyboard adjustments.
     */
    private val contentContainer: RoundFrameLayout
    /**
     * Added at full size behind the content; its alpha follows the animation progress, so the
     * background fades in and out.
     */
    private val backgroundView: View
    /**
     * Passed to KeyboardUtil.attach; it is added first, so it sits lowest in drawing order.
     */
    private val kbLayout: KPSwitchFSPanelFrameLayout

    /**
     * Kept so detachKeyboardListener can remove it again.
     */
    private var kbListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * DialogStyle
     */
    var dialogStyle = DialogStyle()
        set(value) {
            field = value
            // While the layout is dismissed (20), the new style is only stored; show() applies it
            // through resetDialogStyle.
            if (visibilityState != 20) {
                resetDialogStyle()
            }
        }

    /**
     * 事件回调
     */
    var callback: Callback? = null

    /**
     * 外部是否可以点击消失
     */
    var outsideTouchable = true

    /**
     * New animators start from this value, so reversing mid-animation continues from the current
     * position, e.g. dismiss() at 0.4 animates 0.4→0, not 1→0.
     */
    private var currentAnimatorProgress = 0f

    /**
     * dialog的状态：17 显示动画中，18 已显示，19 消失动画中，20 已消失
     */
    var visibilityState = 20
        /**
         * Written by the two animator listeners in this module.
         */
        internal set

    /**
     * 内容容器id
     */
    @get:IdRes
    var contentContainerId: Int
        get() = contentContainer.id
        set(@IdRes value) {
            contentContainer.id = value
        }

    init {
        contentContainer = RoundFrameLayout(context)
        backgroundView = View(context)
        kbLayout = KPSwitchFSPanelFrameLayout(context)
        // Must run after contentContainer is created, because it assigns the container's id.
        initAttributes(attr, defStyleAttr)
        // Stays GONE until startShowAnimator makes it visible.
        visibility = GONE
        setOnClickListener {
            // Only clicks that reach this layout itself count, and only in state 18, so taps
            // during either animation are ignored.
            if (outsideTouchable && visibilityState == 18) {
                dismiss()
            }
        }
        addView(kbLayout)
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The clickable container consumes taps on the content, so they never reach the outer
        // dismiss listener.
        contentContainer.isClickable = true
        // Kept hidden until updateContentViewAnimation sees progress of 0.01 or more, so it does
        // not appear before its first translation.
        contentContainer.visibility = GONE
        addView(contentContainer)
    }

    /**
     * One listener shared by the show and dismiss animators.
     */
    private val animatorUpdateCallback: ValueAnimator.AnimatorUpdateListener by lazy {
        ValueAnimator.AnimatorUpdateListener { animator ->
            currentAnimatorProgress = animator.animatedValue as Float
            backgroundView.alpha = currentAnimatorProgress
            updateContentViewAnimation(currentAnimatorProgress)
        }
    }

    private val showAnimatorListener: ShowAnimatorListener by lazy {
        ShowAnimatorListener(this)
    }

    private val dismissAnimatorListener: DismissAnimatorListener by lazy {
        DismissAnimatorListener(this)
    }

    /**
     * 动画
     */
    internal var currentAnimator: Animator? = null

    /**
     * contentContainer原始的topToTop配置
     */
    private var originalTopToTop = LayoutParams.UNSET

    /**
     * contentContainer原始的bottomToBottom配置
     */
    private var originalBottomToBottom = LayoutParams.UNSET

    /**
     * Walks the ContextWrapper chain until it finds an Activity; returns null if there is none.
     */
    private val activity: Activity?
        get() {
            var c = context
            while (c is ContextWrapper) {
                if (c is Activity) {
                    return c
                }
                c = c.baseContext
            }
            return null
        }

    /**
     * 调整内容布局的高度以适配键盘
     */
    private fun adjustContentHeight() {
        // KeyboardUtil.getKeyboardHeight gives the current keyboard height in pixels; the cover
        // calculation below depends on that.
        val kbHeight = KeyboardUtil.getKeyboardHeight(context)
        // The status bar height is counted only when the status bar is translucent; otherwise it
        // is 0.
        val statusBarHeight = if (UtilExport.STATUS_BAR.isStatusBarTranslucent(context as? Activity)) {
            UtilExport.STATUS_BAR.statusBarHeight
        } else {
            0
        }
        // contentContainer底部 + 键盘高度 - 布局高度 - 状态栏高度 = 键盘对内容布局的覆盖范围
        val coverHeight = contentContainer.bottom + kbHeight - height - statusBarHeight
        if (coverHeight > 0) {
            // With cover 600, top 700 shifts the content up by 600; top 400 instead pins it to the
            // top with height 2000−800−0=1200.
            if (contentContainer.top >= coverHeight) {
                // 如果键盘对内容布局的覆盖范围小于contentContainer距离顶部的偏移量
                // 则通过translationY对底部作偏移
                contentContainer.translationY = -coverHeight.toFloat()
            } else {
                // 否则通过变更topToTop和bottomToBottom约束将底部对顶部作偏移
                val lp = contentContainer.layoutParams as LayoutParams
                // Switches from the gravity anchors to top anchoring; resetContentHeight restores
                // the recorded originals.
                lp.topToTop = LayoutParams.PARENT_ID
                lp.bottomToBottom = LayoutParams.UNSET
                lp.height = height - kbHeight - statusBarHeight
                lp.topMargin = statusBarHeight
                contentContainer.layoutParams = lp
            }
        }
    }

    /**
     * 绑定键盘监听器
     * @param activity Activity
     */
    private fun attachKeyboardListener(activity: Activity) {
        // 先取消上次绑定
        detachKeyboardListener(activity)
        // 绑定键盘监听器
        kbListener = KeyboardUtil.attach(activity, kbLayout) { visible ->
            if (visibilityState == 18) {
                // Keyboard changes are ignored unless the dialog is fully shown.
                if (visible) {
                    adjustContentHeight()
                } else {
                    resetContentHeight()
                }
            }
        }
    }

    /**
     * Size comes from the style; constraints come from gravity. Percent sizes apply only to a
     * dimension that is 0 (match constraint). Each of gravities 1–4 anchors three sides and uses
     * percent 1 on the cross axis; the fourth side is added when the percent along the free axis
     * is 1. Gravity 5 anchors all four sides with both percents.
     */
    private fun createLayoutParamsFromStyle(dialogStyle: DialogStyle): LayoutParams {
        val lp = LayoutParams(dialogStyle.contentLayoutWidth, dialogStyle.contentLayoutHeight)
        // 根据配置信息初始化约束信息和尺寸信息
        when (dialogStyle.gravity) {
            1 -> {
                lp.startToStart = LayoutParams.PARENT_ID
                lp.topToTop = LayoutParams.PARENT_ID
                lp.bottomToBottom = LayoutParams.PARENT_ID
                lp.matchConstraintPercentWidth = dialogStyle.contentPercentWidth
                lp.matchConstraintPercentHeight = 1f
                if (dialogStyle.contentPercentWidth == 1f) {
                    lp.endToEnd = LayoutParams.PARENT_ID
                }
            }
            2 -> {
                lp.startToStart = LayoutParams.PARENT_ID
                lp.topToTop = LayoutParams.PARENT_ID
                lp.endToEnd = LayoutParams.PARENT_ID
                lp.matchConstraintPercentWidth = 1f
                lp.matchConstraintPercentHeight = dialogStyle.contentPercentHeight
                if (dialogStyle.contentPercentHeight == 1f) {
                    lp.bottomToBottom = LayoutParams.PARENT_ID
                }
            }
            3 -> {
                lp.topToTop = LayoutParams.PARENT_ID
                lp.endToEnd = LayoutParams.PARENT_ID
                lp.bottomToBottom = LayoutParams.PARENT_ID
                lp.matchConstraintPercentWidth = dialogStyle.contentPercentWidth
                lp.matchConstraintPercentHeight = 1f
                if (dialogStyle.contentPercentWidth == 1f) {
                    lp.startToStart = LayoutParams.PARENT_ID
                }
            }
            4 -> {
                lp.startToStart = LayoutParams.PARENT_ID
                lp.endToEnd = LayoutParams.PARENT_ID
                lp.bottomToBottom = LayoutParams.PARENT_ID
                lp.matchConstraintPercentWidth = 1f
                lp.matchConstraintPercentHeight = dialogStyle.contentPercentHeight
                if (dialogStyle.contentPercentHeight == 1f) {
                    lp.topToTop = LayoutParams.PARENT_ID
                }
            }
            5 -> {
                lp.startToStart = LayoutParams.PARENT_ID
                lp.topToTop = LayoutParams.PARENT_ID
                lp.endToEnd = LayoutParams.PARENT_ID
                lp.bottomToBottom = LayoutParams.PARENT_ID
                lp.matchConstraintPercentWidth = dialogStyle.contentPercentWidth
                lp.matchConstraintPercentHeight = dialogStyle.contentPercentHeight
            }
            else -> throw IllegalArgumentException("dialogStyle.gravity must be one of (start, end, top, bottom)")
        }
        // Records the vertical anchors so that resetContentHeight can undo adjustContentHeight.
        originalTopToTop = lp.topToTop
        originalBottomToBottom = lp.bottomToBottom
        return lp
    }

    private fun detachKeyboardListener(activity: Activity) {
        kbListener?.let {
            // Removal goes through the observer of the android.R.id.content view.
            activity.findViewById<ViewGroup>(android.R.id.content)?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
    }

    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        var containerId: Int? = null
        if (attrs != null) {
            // Only content_container_id is read; any other attribute is skipped.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.DialogStyleLayout, defStyleAttr, 0)
            (0 until ta.indexCount).forEach { index ->
                val attr = ta.getIndex(index)
                if (attr == R.styleable.DialogStyleLayout_content_container_id) {
                    containerId = ta.getResourceId(attr, R.id.dialog_style_layout_content_container)
                }
            }
            ta.recycle()
        }
        // Used when there are no attrs or the attribute is not set.
        contentContainerId = containerId ?: R.id.dialog_style_layout_content_container
    }

    /**
     * 重置contentContainer的高度
     */
    private fun resetContentHeight() {
        val lp = contentContainer.layoutParams as LayoutParams
        lp.topToTop = originalTopToTop
        lp.bottomToBottom = originalBottomToBottom
        // Height 0 makes the container size itself from its constraints and percent height again.
        lp.height = 0
        lp.topMargin = 0
        contentContainer.layoutParams = lp
        // Undoes the translation shift that adjustContentHeight may have applied.
        contentContainer.translationY = 0f
    }

    private fun resetDialogStyle() {
        val style = dialogStyle
        val radius = style.cornerRadius
        // The radius arguments differ for each gravity. For any other gravity the radii stay as
        // they were, and the next line throws.
        when (style.gravity) {
            1 -> contentContainer.setRoundLayoutRadius(0, radius, radius, 0)
            2 -> contentContainer.setRoundLayoutRadius(0, 0, radius, radius)
            3 -> contentContainer.setRoundLayoutRadius(radius, 0, 0, radius)
            4 -> contentContainer.setRoundLayoutRadius(radius, radius, 0, 0)
            5 -> contentContainer.setRoundLayoutRadius(radius, radius, radius, radius)
        }
        contentContainer.layoutParams = createLayoutParamsFromStyle(dialogStyle)
        // Color 0 clears the background instead of setting a color.
        if (style.backgroundColor == 0) {
            backgroundView.background = null
        } else {
            backgroundView.setBackgroundColor(style.backgroundColor)
        }
    }

    private fun startDismissAnimator() {
        currentAnimator = ValueAnimator.ofFloat(currentAnimatorProgress, 0f).apply {
            // With the animation disabled, duration 0 still runs the animator, so its end listener
            // still performs the state change.
            duration = if (dialogStyle.animateOutEnable) 300 else 0
            addUpdateListener(animatorUpdateCallback)
            addListener(dismissAnimatorListener)
        }
        currentAnimator?.start()
    }

    private fun startShowAnimator() {
        // The layout is made visible before the first update so the fade can be seen.
        visibility = VISIBLE
        currentAnimator = ValueAnimator.ofFloat(currentAnimatorProgress, 1f).apply {
            duration = if (dialogStyle.animateInEnable) 300 else 0
            addUpdateListener(animatorUpdateCallback)
            addListener(showAnimatorListener)
        }
        currentAnimator?.start()
    }

    /**
     * 停止动画，必定在主线程运行
     */
    private fun stopCurrentAnimator() {
        currentAnimator?.let { animator ->
            if (animator.isStarted || animator.isRunning) {
                // Only an animator that has started or is running is cancelled.
                animator.cancel()
            }
        }
    }

    /**
     * 更新内容视图的动画
     * @param animatorProgress Float
     */
    private fun updateContentViewAnimation(animatorProgress: Float) {
        // Below 0.01 nothing is changed, and the container keeps its previous visibility and
        // translation.
        if (animatorProgress < 0.01f) {
            // 进度过小时不处理
            return
        }
        if (contentContainer.visibility != VISIBLE) {
            contentContainer.visibility = VISIBLE
        }
        when (dialogStyle.animationType) {
            33 -> {
                val lp = contentContainer.layoutParams as LayoutParams
                // Example: percent width 0.8 and width 1000 give −800 at progress 0 and 0 at
                // progress 1, so the content slides in from the left.
                contentContainer.translationX = (animatorProgress - 1) * lp.matchConstraintPercentWidth * width
            }
            34 -> {
                val lp = contentContainer.layoutParams as LayoutParams
                // This is the mirror of 33, a positive offset, so the content slides in from the
                // right.
                contentContainer.translationX = (1 - animatorProgress) * lp.matchConstraintPercentWidth * width
            }
            35 -> {
                val lp = contentContainer.layoutParams as LayoutParams
                // The offset is negative along Y, so the content enters from the top; 36 below
                // enters from the bottom.
                contentContainer.translationY = (animatorProgress - 1) * lp.matchConstraintPercentHeight * height
            }
            36 -> {
                val lp = contentContainer.layoutParams as LayoutParams
                contentContainer.translationY = (1 - animatorProgress) * lp.matchConstraintPercentHeight * height
            }
            37 -> {
                // Type 37 fades the content. Any unknown type leaves the content still while only
                // the background fades.
                contentContainer.alpha = animatorProgress
            }
        }
    }

    /**
     * 启动消失的执行方案，必须在主线程执行
     */
    @MainThread
    fun dismiss() {
        // This check only runs when JVM assertions are enabled.
        assert(Thread.currentThread() == Looper.getMainLooper().thread)
        if (visibilityState == 19) {
            return
        }
        if (visibilityState == 20) {
            // A call while already dismissed reports onDismiss at once without animating.
            callback?.onDismiss()
            return
        }
        if (visibilityState == 17) {
            // Interrupting the show animation reports onShowCanceled before reversing.
            callback?.onShowCanceled()
        }
        visibilityState = 19
        stopCurrentAnimator()
        startDismissAnimator()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without an Activity, no keyboard listener is attached.
        attachKeyboardListener(activity ?: return)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachKeyboardListener(activity ?: return)
    }

    /**
     * 设置内容布局
     * @param contentView View
     */
    fun setContentView(contentView: View) {
        // Each call adds another child filling the container; existing children are not removed.
        contentContainer.addView(
            contentView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * 启动显示的执行方案，必须在主线程执行
     */
    @MainThread
    fun show() {
        assert(Thread.currentThread() == Looper.getMainLooper().thread)
        if (visibilityState == 17) {
            return
        }
        if (visibilityState == 18) {
            // A call while already shown reports onShow at once without animating.
            callback?.onShow()
            return
        }
        if (visibilityState == 19) {
            callback?.onDismissCanceled()
        }
        // The style is applied before animating, so the translations use the new layout params.
        resetDialogStyle()
        visibilityState = 17
        stopCurrentAnimator()
        startShowAnimator()
    }

    /**
     * 显示与消失的回调
     */
    interface Callback {
        /**
         * 显示
         */
        fun onShow()

        /**
         * 消失
         */
        fun onDismiss()

        /**
         * 显示取消
         */
        fun onShowCanceled()

        /**
         * 消失取消
         */
        fun onDismissCanceled()
    }
}
