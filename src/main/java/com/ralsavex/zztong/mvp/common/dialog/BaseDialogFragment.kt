/*
 * Provides a base for full-screen dialog fragments that cannot be cancelled, where subclasses
 * supply a layout id and three setup hooks. onCreateView inflates the layout, and onViewCreated
 * then turns off cancelling and calls initView, initListeners and initData in that order, so
 * listeners are attached before data is loaded. onStart stretches the dialog window over the whole
 * screen. show replaces the framework version so that two dialogs are not stacked under the same
 * tag.
 */
package com.ralsavex.zztong.mvp.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ralsavex.zztong.R

/**
 * Des  dialogFragment 基类
 */
abstract class BaseDialogFragment : androidx.fragment.app.DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog is built, for the style and theme to take
        // effect.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Transparent)
    }
    abstract fun initView(view: View)
    abstract fun initData()
    abstract fun initListeners()
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val lp = attributes.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            // The edited attributes are assigned back to the window, which applies the new gravity
            // and size to it.
            attributes = lp
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        initView(view)
        initListeners()
        initData()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If a fragment already exists under this tag and is visible, this call does nothing.
            // If it exists but is hidden, it is dismissed so this instance takes its place.
            val prevFragment = manager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment?
            if (prevFragment != null) {
                if (prevFragment.isVisible) {
                    return
                } else {
                    prevFragment.dismiss()
                }
            }
            // The removal of this instance is committed before the add, so the two transactions
            // run in that order.
            manager.beginTransaction().remove(this).commit()
            val ftAfterRemove = manager.beginTransaction()
            ftAfterRemove.add(this, tag)
            ftAfterRemove.commitAllowingStateLoss()
            ftAfterRemove.show(this)
        } catch (e: Exception) {
            // Any exception from the transactions is only printed, so a failed show leaves no
            // dialog and the caller sees no error.
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
