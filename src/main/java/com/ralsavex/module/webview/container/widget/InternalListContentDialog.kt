/*
 * Shows a dialog that lists the items of an InternalDialogParam in a RecyclerView, with a separate
 * cancel view. createInstance builds it from the param, whose dataResource array becomes the
 * Adapter's rows. onCreateView inflates the layout, initView finds the list and cancel views, and
 * initData attaches the adapter and the cancel click. Tapping a row passes its position to the
 * param's onItemClickListener and may close the dialog; cancel always closes it. Most methods
 * first ask PatchProxy whether a loaded patch handles the call and return its result if so, and
 * the lifecycle methods also report to the NBS fragment session.
 */
package com.ralsavex.module.webview.container.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RestrictTo
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.lib.webcontainer.R

/**
 * Only createInstance can pass a real param, because the one-argument constructor is private. The
 * same param object is read by onCreateView, the adapter and the row click listeners.
 */
@com.networkbench.agent.impl.instrumentation.NBSInstrumented
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class InternalListContentDialog private constructor(override val dialogParam: InternalDialogParam<Array<InternalDialogItemVo>>) : InternalBaseDialogFragment(dialogParam) {

    /**
     * For the fragment manager only, when it recreates a showing dialog; the base class closes
     * that copy.
     */
    constructor() : this(InternalDialogParam.create())

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * The list and cancel views stay null until initView looks them up inside contentView. All
     * later uses go through ?., so a missing view skips that step instead of throwing.
     */
    private var selectedView: RecyclerView? = null
    private var cancelView: View? = null

    /**
     * Holds the inflated root so that initView can search it after onCreateView has set it.
     */
    private var contentView: View? = null


    /**
     * Must run after initView, because it reads selectedView and cancelView. If the order were
     * swapped, both would still be null: the list would get no adapter and cancel would get no
     * listener, with no error raised.
     */
    private fun initData() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                8593,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val vos = dialogParam.dataResource
        val adapter = Adapter(requireContext(), vos)
        selectedView?.apply {
            // Without a layout manager the RecyclerView lays out no rows. A default
            // LinearLayoutManager stacks them vertically.
            layoutManager = LinearLayoutManager(this@InternalListContentDialog.context)
        }
        selectedView?.adapter = adapter
        // Cancel only closes the dialog; it never calls onItemClickListener.
        cancelView?.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            if (PatchProxy.proxy(
                    arrayOf(this, it),
                    null,
                    changeQuickRedirect,
                    true,
                    8594,
                    arrayOf(InternalListContentDialog::class.java, View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                // Exit is also called on the patched early return, so every onClickEventEnter has
                // a matching exit.
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            AutoTrackClick.autoTrackOnClick(it)
            // Allowing state loss lets the dismissal go through even after the activity has saved
            // its state, instead of throwing.
            dismissAllowingStateLoss()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * Sets both outcomes on every call because rows are recycled. For example, a row first bound
     * with subText "" is hidden. If it is later rebound with "Details", it must be made VISIBLE
     * again, or the text would stay invisible.
     */
    private fun initText(textView: TextView?, charSequence: CharSequence?) {
        if (PatchProxy.proxy(
                arrayOf(textView, charSequence),
                this,
                changeQuickRedirect,
                false,
                8592,
                arrayOf(TextView::class.java, CharSequence::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        textView?.apply {
            if (TextUtils.isEmpty(charSequence)) {
                visibility = View.GONE;
            } else {
                text = charSequence;
                visibility = View.VISIBLE;
            }
        }
    }

    private fun initView() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                8591,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // If contentView is null, both lookups are skipped and the fields keep their old values.
        contentView?.apply {
            selectedView = findViewById(R.id.menu_action_lv)
            cancelView = findViewById(R.id.menu_module_cancel_btn)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The begin call is paired with fragmentOnCreateViewEnd on both return paths below, the
        // patched one and the normal one.
        NBSFragmentSession.fragmentOnCreateViewBegin(
            InternalListContentDialog::class.java.name,
            "com.ralsavex.module.webview.container.widget.InternalListContentDialog",
            container
        )
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            8590,
            arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java),
            View::class.java
        )
        // On the patched path, neither contentView nor the init methods run. contentView stays
        // null and the list and cancel view are never wired.
        if (result.isSupported) {
            val patchedView = result.result as View
            NBSFragmentSession.fragmentOnCreateViewEnd(
                InternalListContentDialog::class.java.name,
                "com.ralsavex.module.webview.container.widget.InternalListContentDialog"
            )
            return patchedView
        }
        // attachToRoot is false because the dialog adds the returned view itself. initView and
        // then initData need contentView to be set first.
        contentView = inflater.inflate(R.layout.webcontainer_dialog_bottom_select_menu, container, false)
        initView()
        initData()
        val view = contentView!!
        NBSFragmentSession.fragmentOnCreateViewEnd(
            InternalListContentDialog::class.java.name,
            "com.ralsavex.module.webview.container.widget.InternalListContentDialog"
        )
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and ends after it, so the trace covers the base
        // class's onCreate work. The other lifecycle overrides below bracket their super calls in
        // the same way.
        NBSTraceEngine.startTracingInFragment(InternalListContentDialog::class.java.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(InternalListContentDialog::class.java.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(InternalListContentDialog::class.java.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            InternalListContentDialog::class.java.name,
            "com.ralsavex.module.webview.container.widget.InternalListContentDialog"
        )
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(
            InternalListContentDialog::class.java.name,
            "com.ralsavex.module.webview.container.widget.InternalListContentDialog"
        )
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
            InternalListContentDialog::class.java.name,
            "com.ralsavex.module.webview.container.widget.InternalListContentDialog",
            this
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            InternalListContentDialog::class.java.name,
            "com.ralsavex.module.webview.container.widget.InternalListContentDialog"
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, InternalListContentDialog::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    @NBSInstrumented
    inner class Adapter(
        private val context: Context,
        private val vos: Array<InternalDialogItemVo>?,
    ) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        /**
         * A null array counts as an empty list, so nothing is bound.
         */
        override fun getItemCount(): Int = vos?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 8596, arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType), ViewHolder::class.java)
            if (result.isSupported) {
                return result.result as ViewHolder
            }
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.webcontainer_item_bottom_selected_dialog, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (PatchProxy.proxy(
                    arrayOf(holder, position),
                    this,
                    changeQuickRedirect,
                    false,
                    8597,
                    arrayOf(ViewHolder::class.java, Int::class.javaPrimitiveType),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // Guards against a position past the array's end. With 3 items, position 3 binds
            // nothing and the holder keeps whatever it showed before.
            if (vos == null || vos.size <= position) return
            val vo = vos[position]
            // The listener captures this bind's position. The row reports that index, such as 2
            // for the third item, until it is bound again.
            holder.itemView.setOnClickListener {
                NBSActionInstrumentation.onClickEventEnter(it)
                if (PatchProxy.proxy(
                        arrayOf(this@InternalListContentDialog, position, it),
                        null,
                        changeQuickRedirect,
                        true,
                        8598,
                        arrayOf(InternalListContentDialog::class.java, Int::class.javaPrimitiveType, View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    NBSActionInstrumentation.onClickEventExit()
                    return@setOnClickListener
                }
                AutoTrackClick.autoTrackOnClick(it)
                dialogParam.onItemClickListener?.onItemClick(position)
                // When closeDialogAfterClickButton is false, the dialog stays open, so several
                // rows can be tapped in a row.
                if (dialogParam.closeDialogAfterClickButton) {
                    dismissAllowingStateLoss()
                }
                NBSActionInstrumentation.onClickEventExit()
            }
            // A null main text shows as an empty string, but the row stays visible; only the
            // subtext is hidden when empty.
            holder.itemText.text = vo.text ?: ""
            initText(holder.itemSubText, vo.subText)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val itemText: TextView
            val itemSubText: TextView

            /**
             * Both lookups run once per holder, and onBindViewHolder reuses the found views on
             * every rebind.
             */
            init {
                itemText = itemView.findViewById(R.id.bottom_selected_item_text)!!
                itemSubText = itemView.findViewById(R.id.bottom_selected_item_sub_text)!!
            }
        }
    }

    companion object {
        // Robust hot-patch redirect, set when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Holds the class name; a loaded patch can make the getter return a different string.
         */
        val TAG = InternalListContentDialog::class.java.name
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8601, arrayOf(), String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
                return field
            }

        /**
         * Applies the no-title style and dialog theme at creation, so they are in place before the
         * fragment builds its dialog. A patch may instead return a dialog of its own.
         */
        fun createInstance(dialogParam: InternalDialogParam<Array<InternalDialogItemVo>>): InternalListContentDialog {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(dialogParam), this, changeQuickRedirect, false, 8602, arrayOf(InternalDialogParam::class.java), InternalListContentDialog::class.java)
            if (result.isSupported) {
                return result.result as InternalListContentDialog
            }
            val dialog = InternalListContentDialog(dialogParam)
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.webcontainer_base_dialog_theme)
            return dialog
        }
    }
}
