/*
 * A title bar view whose layout is inflated into itself, with fixed back and close buttons that
 * report their clicks to this view, which then calls every listener registered for that button. It
 * also drives an older pair of buttons, a left image button and a right text button, by setting
 * and resetting their content, listener and visibility directly. A newer button row holds children
 * that callers add, read and clear. Every public method first passes its arguments to PatchProxy
 * with the shared changeQuickRedirect and returns early when the result reports isSupported.
 */
package com.ralsavex.module.webview.container.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.lib.webcontainer.R
import com.ralsavex.module.webview.lib.webcontainer.databinding.WebcontainerLayoutTitlebarBinding

/**
 * 通用的TitleBar
 */
@NBSInstrumented
class WebTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(
    context, attrs, defStyleAttr
), View.OnClickListener {
    /**
     * 标题栏布局
     */
    private val viewBinding: WebcontainerLayoutTitlebarBinding

    /**
     * 旧版用按钮控件行，保留
     */
    private val btnRowOld: LinearLayout

    /**
     * 旧版用左边按钮
     */
    private val btnOldLeft: ImageView

    /**
     * 旧版用右边边按钮
     */
    private val btnOldRight: TextView

    /**
     * 新版按钮控件容器，由使用者维护，TitleBar只管显示
     */
    private val btnRowNew: LinearLayout

    /**
     * 左侧按钮返回的listener
     */
    private val onBackClickListeners: MutableSet<OnClickListener> = HashSet()

    /**
     * 右侧按钮返回的listener
     */
    private val onCloseClickListeners: MutableSet<OnClickListener> = HashSet()

    /**
     * The val fields can only be assigned here, and viewBinding must be set first because the
     * other three are read from it.
     */
    init {
        viewBinding =
            WebcontainerLayoutTitlebarBinding.inflate(LayoutInflater.from(context), this)
        btnRowOld = viewBinding.titlebarBtnRowOld
        btnOldLeft = viewBinding.titlebarBtnRowOldLeftBtn
        btnOldRight = viewBinding.titlebarBtnRowOldRightBtn
        btnRowNew = viewBinding.titlebarButtonContainer
        viewBinding.apply {
            // Only the back and close buttons are routed through onClick; the old left and right
            // buttons get their caller's listener directly, so the listener sets never see their
            // clicks.
            titlebarBackBtn.setOnClickListener(this@WebTitleBar)
            titlebarCloseBtn.setOnClickListener(this@WebTitleBar)
        }
    }

    /**
     * 新版本使用，单独添加按钮到窗口
     */
    fun addButtonContainerView(view: View) {
        // When the redirect handles this call, isSupported is true and the method returns without
        // touching the view. Otherwise the view is appended to the new row. Every other method
        // here follows the same pattern, with its own id and parameter types.
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                8831,
                arrayOf(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The view must not already have a parent, since ViewGroup.addView throws for a child that
        // is still attached elsewhere.
        btnRowNew.addView(view)
    }

    /**
     * 添加点击返回按钮后的回调
     */
    fun addOnBackClickListener(listener: OnClickListener) {
        if (PatchProxy.proxy(
                arrayOf(listener),
                this,
                changeQuickRedirect,
                false,
                8816,
                arrayOf(OnClickListener::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Because the set is a HashSet, adding the same listener twice keeps one entry, so that
        // listener is called once per click.
        onBackClickListeners.add(listener)
    }

    /**
     * 添加点击右边关闭按钮后的回调
     */
    fun addOnCloseClickListener(listener: OnClickListener) {
        if (PatchProxy.proxy(
                arrayOf(listener),
                this,
                changeQuickRedirect,
                false,
                8818,
                arrayOf(OnClickListener::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        onCloseClickListeners.add(listener)
    }

    /**
     * 移除动态添加的控件，按钮是容器属性，由外部添加
     */
    fun clearButtonContainer() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                8832,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Clears only the caller-managed row; the back, close and old buttons stay as they are.
        btnRowNew.removeAllViews()
    }

    /**
     * 获取容器内指定视图
     */
    fun getButtonContainerChildAt(index: Int): View? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(index),
            this,
            changeQuickRedirect,
            false,
            8830,
            arrayOf(
                Int::class.javaPrimitiveType
            ),
            View::class.java
        )
        // A handled call returns the redirect's result cast to View?, which may be null.
        return if (proxy.isSupported) {
            // ViewGroup.getChildAt returns null for an index outside 0 until count, e.g. index 2
            // when the row holds two children.
            proxy.result as View?
        } else btnRowNew.getChildAt(index)
    }

    /**
     * 获取ButtonContainer中子view的个数
     */
    fun getButtonContainerChildCount(): Int {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            8829,
            arrayOf(),
            Int::class.javaPrimitiveType
        )
        // Valid indices for getButtonContainerChildAt run from 0 to this count minus one.
        return if (proxy.isSupported) {
            proxy.result as Int
        } else btnRowNew.getChildCount()
    }

    override fun onClick(view: View?) {
        // Enter and exit calls must stay paired, which is why both return paths below call
        // onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(view)
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                changeQuickRedirect,
                false,
                8820,
                arrayOf(
                    View::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            // The exit call keeps the instrumentation balanced when the redirect takes over the
            // click.
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        // Tracking runs before dispatch, so every click that gets this far is recorded even if no
        // listener is registered.
        AutoTrackClick.autoTrackOnClick(view)
        // A null view gives a null id, which matches no branch, so nothing is dispatched.
        when (view?.id) {
            R.id.titlebar_back_btn -> {
                // HashSet iteration order is not defined, so listeners must not rely on being
                // called in the order they were added. A listener that adds or removes back
                // listeners while being called changes the set during iteration, and the iterator
                // throws ConcurrentModificationException.
                for (listener: OnClickListener in onBackClickListeners) {
                    listener.onClick(view)
                }
            }
            R.id.titlebar_close_btn -> {
                for (listener: OnClickListener in onCloseClickListeners) {
                    listener.onClick(view)
                }
            }
            else -> {}
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * 移除返回按钮点击监听
     */
    fun removeOnBackClickListener(listener: OnClickListener) {
        if (PatchProxy.proxy(
                arrayOf(listener),
                this,
                changeQuickRedirect,
                false,
                8817,
                arrayOf(OnClickListener::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Removing a listener that was never added leaves the set unchanged.
        onBackClickListeners.remove(listener)
    }

    /**
     * 移除右侧关闭按键点击监听
     */
    fun removeOnCloseClickListener(listener: OnClickListener) {
        if (PatchProxy.proxy(
                arrayOf(listener),
                this,
                changeQuickRedirect,
                false,
                8819,
                arrayOf(OnClickListener::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        onCloseClickListeners.remove(listener)
    }

    /**
     * @功能描述 重置左侧按键：即可隐藏，并将去除图标，去除事件监听
     */
    fun resetLeftButton() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                8828,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Hiding the button, dropping its image and clearing its listener leaves it in the same
        // state as before any setLeftButton call.
        btnOldLeft.visibility = GONE
        btnOldLeft.setImageDrawable(null)
        btnOldLeft.setOnClickListener(null)
    }

    /**
     * @功能描述 重置右侧按键：即可隐藏，并将去除文字，去除事件监听
     */
    fun resetRightButton() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                8826,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only the text is cleared. Compound drawables set by the drawable overloads of
        // setRightButton stay on the view and show again the next time it becomes visible.
        btnOldRight.visibility = GONE
        btnOldRight.setText("")
        btnOldRight.setOnClickListener(null)
    }

    /**
     * 设置关闭按钮是否可见
     */
    fun setCloseBtnVisible(visible: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(visible),
                this,
                changeQuickRedirect,
                false,
                8814,
                arrayOf(Boolean::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        viewBinding.titlebarCloseBtn.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * 旧版，设置左边按钮
     *
     * @param onClickListener
     */
    fun setLeftButton(
        imageDrawable: Drawable,
        onClickListener: OnClickListener?
    ) {
        if (PatchProxy.proxy(
                arrayOf(imageDrawable, onClickListener),
                this,
                changeQuickRedirect,
                false,
                8827,
                arrayOf(
                    Drawable::class.java,
                    OnClickListener::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The content and listener are set before the button is shown, so it never appears with
        // stale content.
        btnOldLeft.setImageDrawable(imageDrawable)
        btnOldLeft.setOnClickListener(onClickListener)
        btnOldLeft.visibility = VISIBLE
    }

    /**
     * 旧版设置右边文字按钮
     *
     * @param text
     * @param onClickListener
     */
    fun setRightButton(
        text: String?,
        colorInt: Int,
        onClickListener: OnClickListener?
    ) {
        if (PatchProxy.proxy(
                arrayOf(text, colorInt, onClickListener),
                this,
                changeQuickRedirect,
                false,
                8821,
                arrayOf(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    OnClickListener::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Null or empty text leaves the button untouched, keeping its earlier text, color,
        // listener and visibility. For example, setRightButton(null, color, listener) after
        // resetRightButton leaves the button hidden.
        if (TextUtils.isEmpty(text)) {
            return
        }
        btnOldRight.text = text
        btnOldRight.setTextColor(colorInt)
        btnOldRight.setOnClickListener(onClickListener)
        btnOldRight.visibility = VISIBLE
    }

    /**
     * 设置标题
     *
     * @param title
     */
    fun setTitle(title: String?) {
        if (PatchProxy.proxy(
                arrayOf(title),
                this,
                changeQuickRedirect,
                false,
                8813,
                arrayOf(
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Null is shown as an empty title rather than keeping the previous one.
        viewBinding.titlebarTitle.text = title ?: ""
    }

    /**
     * 设置标题栏是否可见
     */
    fun setVisible(visible: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(visible),
                this,
                changeQuickRedirect,
                false,
                8812,
                arrayOf(Boolean::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
        this.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * 显示搜索按钮
     *
     * @param onClickListener
     */
    fun showSearchButton(onClickListener: OnClickListener) {
        if (PatchProxy.proxy(
                arrayOf(onClickListener),
                this,
                changeQuickRedirect,
                false,
                8815,
                arrayOf(OnClickListener::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Both the fixed back button and the old left button are made visible. The listener goes
        // only to the old left button, not into the back listener set.
        viewBinding.titlebarBackBtn.visibility = VISIBLE
        btnOldLeft.visibility = VISIBLE
        btnOldLeft.setImageDrawable(
            btnOldLeft.context.resources.getDrawable(R.drawable.webcontainer_wv_search)
        )
        btnOldLeft.setOnClickListener(onClickListener)
    }

    /**
     * 设置右边的样式
     *
     * @param drawable
     * @param onClickListener
     */
    fun setRightButton(
        drawable: Drawable?,
        onClickListener: OnClickListener?
    ) {
        if (PatchProxy.proxy(
                arrayOf(drawable, onClickListener),
                this,
                changeQuickRedirect,
                false,
                8822,
                arrayOf(
                    Drawable::class.java,
                    OnClickListener::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (drawable == null) {
            return
        }
        // The text is cleared so that only the drawable shows. setCompoundDrawables draws with the
        // drawable's own bounds, so the caller must have called setBounds, or nothing will be
        // drawn.
        btnOldRight.text = ""
        btnOldRight.setCompoundDrawables(drawable, null, null, null)
        btnOldRight.setOnClickListener(onClickListener)
        btnOldRight.visibility = VISIBLE
    }

    /**
     * 设置获取按键名称
     *
     * @param text
     */
    fun setRightButton(text: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(text),
                this,
                changeQuickRedirect,
                false,
                8823,
                arrayOf(
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Changes only the text; the button's visibility, color, listener and drawables stay as
        // they were.
        btnOldRight.text = text
    }

    /**
     * 设置右边文字样式
     *
     * @param rightDrawable
     * @param drawablePadding
     */
    fun setRightButton(rightDrawable: Drawable, drawablePadding: Int) {
        if (PatchProxy.proxy(
                arrayOf(rightDrawable, drawablePadding),
                this,
                changeQuickRedirect,
                false,
                8824,
                arrayOf(
                    Drawable::class.java,
                    Int::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Setting all four slots also removes a left drawable placed by the (drawable, listener)
        // overload. The text is kept, with the drawable after it at the given padding, and the
        // bounds rule of setCompoundDrawables applies.
        btnOldRight.setCompoundDrawables(null, null, rightDrawable, null)
        btnOldRight.compoundDrawablePadding = drawablePadding
    }

    /**
     * 设置并显示右边文字样式
     *
     * @param rightDrawable
     * @param drawablePadding
     * @param onClickListener
     */
    fun setRightButton(
        rightDrawable: Drawable, drawablePadding: Int,
        onClickListener: OnClickListener?
    ) {
        if (PatchProxy.proxy(
                arrayOf(rightDrawable, drawablePadding, onClickListener),
                this,
                changeQuickRedirect,
                false,
                8825,
                arrayOf(
                    Drawable::class.java,
                    Int::class.javaPrimitiveType,
                    OnClickListener::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Delegates to the two-argument overload, which makes its own redirect check, and then
        // attaches the listener and shows the button.
        setRightButton(rightDrawable, drawablePadding)
        btnOldRight.setOnClickListener(onClickListener)
        btnOldRight.visibility = VISIBLE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
