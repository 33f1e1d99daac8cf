package com.ralsavex.module.webview.container.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.lib.webcontainer.R
import com.ralsavex.module.webview.lib.webcontainer.databinding.WebcontainerLayoutInnerTitlebarBinding

/**
 * A RelativeLayout title bar whose back and close buttons fan each click out to sets of registered
 * listeners, with setters for an extra button container and an old left/right button row.
 */
@NBSInstrumented
class WebInnerTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Listeners are kept in HashSets, so adding the same listener twice registers it once, and the
     * order in which listeners run is not the order they were added.
     */
    private val onBackClickListeners: MutableSet<View.OnClickListener> = HashSet()
    private val onCloseClickListeners: MutableSet<View.OnClickListener> = HashSet()

    /**
     * Inflating with this view as the parent attaches the layout's views as children of this title
     * bar during construction.
     */
    private val viewBinding = WebcontainerLayoutInnerTitlebarBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    private val btnOldLeft = viewBinding.innerTitlebarBtnRowOldLeftBtn
    private val btnOldRight = viewBinding.innerTitlebarBtnRowOldRightBtn

    init {
        // This view handles both button clicks itself and dispatches by view id in onClick, so
        // these two calls must stay in place for the listener sets to receive anything.
        viewBinding.innerTitlebarBackBtn.setOnClickListener(this)
        viewBinding.innerTitlebarCloseBtn.setOnClickListener(this)
    }

    /**
     * Adds the [view] View as a child to the button container of the "inner title bar".
     *
     * @param view The view to add as a child to the button container of the "inner title bar".
     */
    fun addButtonContainerView(view: View) {
        viewBinding.innerTitlebarButtonContainer.addView(view)
    }

    /**
     * Add an [OnClickListener] listener to be triggered when the "inner back button" on the "inner title bar" is clicked.
     *
     * @param listener The OnClickListener of the Back button that needs to be added.
     */
    fun addOnBackClickListener(listener: OnClickListener) {
        onBackClickListeners.add(listener)
    }

    /**
     * Add the [OnClickListener] listener to be triggered when the "inner close button" on the titlebar receives a click.
     *
     * @param listener The OnClickListener that needs to be added to the "inner close button".
     */
    fun addOnCloseClickListener(listener: OnClickListener) {
        onCloseClickListeners.add(listener)
    }

    /**
     * Clears the "child View" in the button container on the "inner title bar".
     *
     * If the container does not exist, do nothing.
     */
    fun clearButtonContainer() {
        viewBinding.innerTitlebarButtonContainer?.removeAllViews()
    }

    /**
     * Returns the child View at the specified position of the button container on the "inner title bar".
     *
     * @param index Child View index.
     *
     * @return The specified child [View], or null if there is none at that position.
     */
    fun getButtonContainerChildAt(index: Int): View? {
        return viewBinding.innerTitlebarButtonContainer.getChildAt(index)
    }

    /**
     * Returns the number of child Views contained in the button container of the "inner title bar".
     */
    fun getButtonContainerChildCount(): Int {
        return viewBinding.innerTitlebarButtonContainer.childCount
    }

    /**
     * Hides the inner back layout located on the upper left of the title bar.
     */
    fun hideLeftTopInnerBackLayout() {
        viewBinding.innerTitlebarBackLayout.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        // The enter call comes first and the exit call is last, after all listeners run, so the
        // instrumentation brackets the whole dispatch; a listener that throws skips the exit call.
        NBSActionInstrumentation.onClickEventEnter(v)
        AutoTrackClick.autoTrackOnClick(v)
        // A null view or an id other than the back or close button matches no branch, and no
        // listener runs.
        when (v?.id) {
            R.id.inner_titlebar_back_btn -> {
                // Iterating the set directly means a listener that adds or removes a back listener
                // during its own onClick can make HashSet iteration throw
                // ConcurrentModificationException.
                for (listener in onBackClickListeners) {
                    listener.onClick(v)
                }
            }

            R.id.inner_titlebar_close_btn -> {
                for (listener in onCloseClickListeners) {
                    listener.onClick(v)
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Removes a click listener for the "inner return button" on the "inner title bar".
     *
     * @param listener The [OnClickListener] that needs to be removed.
     */
    fun removeOnBackClickListener(listener: OnClickListener) {
        onBackClickListeners.remove(listener)
    }

    /**
     * Remove the click listener for the "inner close button" on the "inner title bar".
     *
     * @param listener The [OnClickListener] that needs to be removed.
     */
    fun removeOnCloseClickListener(listener: OnClickListener) {
        onCloseClickListeners.remove(listener)
    }

    /**
     * Reset the visibility, image resource, and click listener for the old left button.
     */
    fun resetLeftButton() {
        btnOldLeft.visibility = View.GONE
        btnOldLeft.setImageDrawable(null)
        btnOldLeft.setOnClickListener(null)
    }

    /**
     * Resets the visibility, text, and click listener for the old right button.
     */
    fun resetRightButton() {
        btnOldRight.visibility = View.GONE
        btnOldRight.text = ""
        btnOldRight.setOnClickListener(null)
    }

    /**
     * Sets whether the "inner close button" of the title bar is visible.
     *
     * @param visible Whether to make the "inner close button" of the title bar visible.
     */
    fun setCloseBtnVisible(visible: Boolean) {
        // GONE rather than INVISIBLE lets the remaining views reclaim the close button's space.
        viewBinding.innerTitlebarCloseBtn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Set the drawable and click listener for the left button and show it.
     *
     * @param imageDrawable The Drawable to display
     * @param onClickListener The click listener for this view
     */
    fun setLeftButton(imageDrawable: Drawable, onClickListener: OnClickListener?) {
        btnOldLeft.setImageDrawable(imageDrawable)
        btnOldLeft.setOnClickListener(onClickListener)
        btnOldLeft.visibility = View.VISIBLE
    }

    /**
     * Sets the top margin of the back layout, the button container and the old button row.
     * @param marginTop The numerical value of the top margin
     */
    fun setMarginTop(marginTop: Int) {
        (viewBinding.innerTitlebarBackLayout.layoutParams as ViewGroup.MarginLayoutParams).also {
            // Left, right and bottom margins are set to 0 here, overwriting any margins the layout
            // gave them.
            it.setMargins(0, marginTop, 0, 0)
            // The params are assigned back so the view requests a new layout with the changed
            // margin.
            viewBinding.innerTitlebarBackLayout.layoutParams = it
        }
        (viewBinding.innerTitlebarButtonContainer.layoutParams as ViewGroup.MarginLayoutParams).also {
            it.setMargins(0, marginTop, 0, 0)
            viewBinding.innerTitlebarButtonContainer.layoutParams = it
        }
        (viewBinding.innerTitlebarBtnRowOld.layoutParams as ViewGroup.MarginLayoutParams).also {
            it.setMargins(0, marginTop, 0, 0)
            viewBinding.innerTitlebarBtnRowOld.layoutParams = it
        }
    }

    /**
     * Set various properties for the old right button. Does nothing if [text] is empty.
     * @param text String to set
     * @param colorInt Text color value in the form 0xAARRGGBB.
     * @param onClickListener The click listener for this view
     */
    fun setRightButton(text: String?, colorInt: Int, onClickListener: OnClickListener?) {
        // Both null and "" return early, leaving the button's current text, color, listener and
        // visibility unchanged.
        if (TextUtils.isEmpty(text)) {
            return
        }
        btnOldRight.let {
            it.text = text
            it.setTextColor(colorInt)
            it.setOnClickListener(onClickListener)
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the display or hide state of the title bar.
     *
     * @param visible Whether to set the title bar to be visible.
     */
    fun setVisible(visible: Boolean) {
        if (visible) {
            visibility = View.VISIBLE
            // Showing the bar does not set the close button visible; its visibility stays whatever
            // setCloseBtnVisible or the layout last set, while hiding the bar does hide it.
            viewBinding.innerTitlebarBackLayout.visibility = View.VISIBLE
            viewBinding.innerTitlebarBackBtn.visibility = View.VISIBLE
            viewBinding.innerTitlebarBtnRowOld.visibility = View.VISIBLE
            viewBinding.innerTitlebarButtonContainer.visibility = View.VISIBLE
        } else {
            visibility = View.GONE
            viewBinding.innerTitlebarBackLayout.visibility = View.GONE
            viewBinding.innerTitlebarBackBtn.visibility = View.GONE
            viewBinding.innerTitlebarCloseBtn.visibility = View.GONE
            viewBinding.innerTitlebarBtnRowOld.visibility = View.GONE
            viewBinding.innerTitlebarButtonContainer.visibility = View.GONE
        }
    }

    /**
     * Displays the search button in the top left corner of the title bar.
     */
    fun showSearchButton(onClickListener: OnClickListener) {
        // This shows the back button as well as the old left button, which then carries the search
        // icon and the given listener.
        viewBinding.innerTitlebarBackBtn.visibility = View.VISIBLE
        btnOldLeft.visibility = View.VISIBLE
        // Resources.getDrawable(int) without a theme is used, so theme attributes in the drawable
        // are not resolved against the current theme.
        btnOldLeft.setImageDrawable(btnOldLeft.context.resources.getDrawable(R.drawable.webcontainer_wv_search))
        btnOldLeft.setOnClickListener(onClickListener)
    }

    /**
     * Set the drawable and click listener for the right button. Does nothing if [drawable] is null.
     *
     * @param drawable The new Drawable to use
     * @param onClickListener The click listener for this view
     */
    fun setRightButton(drawable: Drawable?, onClickListener: OnClickListener?) {
        if (drawable == null) {
            return
        }
        btnOldRight.let {
            // The text is cleared so that only the drawable shows.
            it.text = ""
            // setCompoundDrawables uses the drawable's own bounds; a drawable whose bounds were
            // never set has empty bounds and does not appear, and this call replaces any drawable
            // previously set on another side.
            it.setCompoundDrawables(drawable, null, null, null)
            it.setOnClickListener(onClickListener)
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Set the text that is displayed on the right button.
     *
     * @param text Text for display.
     */
    fun setRightButton(text: String) {
        btnOldRight.setText(text)
    }

    /**
     * Set the drawable and padding for the right button.
     *
     * @param rightDrawable The Drawable to show on the right side
     * @param drawablePadding Drawable padding in pixels
     */
    fun setRightButton(rightDrawable: Drawable, drawablePadding: Int) {
        // This replaces all four compound drawables, so a left drawable set by the drawable-only
        // overload is removed; as above, rightDrawable needs bounds set to be visible.
        btnOldRight.setCompoundDrawables(null, null, rightDrawable, null)
        btnOldRight.compoundDrawablePadding = drawablePadding
    }

    /**
     * Sets the drawable, padding and click listener for the right button and shows it.
     *
     * @param rightDrawable The Drawable to show on the right side
     * @param drawablePadding Drawable padding in pixels
     * @param onClickListener The click listener for this view
     */
    fun setRightButton(
        rightDrawable: Drawable, drawablePadding: Int,
        onClickListener: OnClickListener?
    ) {
        // Unlike the two-argument overload, this one also sets the listener and makes the button
        // visible.
        setRightButton(rightDrawable, drawablePadding)
        btnOldRight.setOnClickListener(onClickListener)
        btnOldRight.visibility = View.VISIBLE
    }
}
