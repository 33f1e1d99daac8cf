/*
 * Builds a debug panel that lists kits from KitBox and offers a search box that filters kits by
 * name or by pinyin. createView inflates the binding and sets up the main list with its adapter
 * and a divider decoration, then wires the search field; initData later fills the main adapter
 * from KitBox.root. Each edit starts a coroutine that waits 300 ms, scans KitBox.kits and sends
 * the matches to the search adapter on the main thread. Every method first calls PatchProxy.proxy
 * with changeQuickRedirect, and when that reports isSupported it returns early, using the proxy's
 * result where a value is needed.
 */
package com.ralsavex.zzkit.core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.welsatix.listeners.ClearSearchClickListener
import app.welsatix.listeners.KitFocusChangeListener
import app.welsatix.listeners.SearchEditorActionListener
import com.github.promeg.pinyinhelper.Pinyin
import com.github.promeg.pinyinhelper.PinyinMapDict
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zzkit.core.base.BaseDebugFragment
import com.ralsavex.zzkit.core.databinding.QaFragmentLayoutKitBinding
import com.ralsavex.zzkit.core.kit.AbsWelsaTix
import com.ralsavex.zzkit.core.kit.BaseGroup
import com.ralsavex.zzkit.core.kit.GroupRoot
import com.ralsavex.zzkit.core.kitbox.KitBox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@NBSInstrumented
class WelsaTixFragment : BaseDebugFragment() {

    var adapter: WelsaTixAdapter? = null
    /**
     * Divider thickness in pixels. It stays 0 until createView computes it, and both decoration
     * methods read it.
     */
    private var dividerHeight = 0
    private var dividerPaint: Paint = Paint().apply {
        color = 0xffeeeeee.toInt()
    }
    /**
     * Inflated in createView. The listeners and updateSearchList read it, so any use before
     * createView throws UninitializedPropertyAccessException.
     */
    lateinit var kitPanelBinding: QaFragmentLayoutKitBinding
    /**
     * Holds the pending search coroutine so the next edit can cancel it before starting a new one.
     */
    private var searchJob: Job? = null

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class and in its anonymous objects.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 14424, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        // If KitBox.root is null, setData receives null. If adapter is still null, nothing
        // happens.
        adapter?.setData(KitBox.root?.getKits())
        adapter?.notifyDataSetChanged()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val redirect = PatchProxy.proxy(arrayOf(inflater, container), this, changeQuickRedirect, false, 14418, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), View::class.java)
        if (redirect.isSupported) {
            return redirect.result as View
        }
        // Pinyin is configured with the city dictionary plus one custom map before any search
        // calls Pinyin.toPinyin. This runs again on every createView.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(requireContext())).with(object : PinyinMapDict() {
            override fun mapping(): MutableMap<String, Array<String>> {
                val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14434, arrayOf(), Map::class.java)
                if (redirect.isSupported) {
                    return redirect.result as MutableMap<String, Array<String>>
                }
                val targetMap = LinkedHashMap<String, Array<String>>()
                // Adds an entry mapping this two-character key to the syllables TIAO and SHI.
                targetMap["\u8c03\u8bd5"] = arrayOf("TIAO", "SHI")
                return targetMap
            }
        }))

        if (!PatchProxy.proxy(arrayOf(inflater, container), this, changeQuickRedirect, false, 14419, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), Void.TYPE).isSupported) {
            kitPanelBinding = QaFragmentLayoutKitBinding.inflate(inflater, container, false)
            // Density 3.0 gives 1 px. Density 1.5 gives 0.75, which truncates to 0, so no divider
            // shows.
            dividerHeight = (resources.displayMetrics.density * 0.5f).toInt()
            kitPanelBinding.rvWelsaTix.run {
                layoutManager = LinearLayoutManager(this@WelsaTixFragment.context)
                // The same itemDecoration instance is also added to rvSearchResult further down.
                addItemDecoration(itemDecoration)
                itemAnimator = DefaultItemAnimator().apply {
                    moveDuration = 120
                }
            }
            adapter = WelsaTixAdapter(requireContext())
            kitPanelBinding.rvWelsaTix.adapter = adapter
        }

        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14420, arrayOf(), Void.TYPE).isSupported) {
            kitPanelBinding.etSearch.onFocusChangeListener = KitFocusChangeListener(this)

            kitPanelBinding.etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // The search is debounced. Typing "ab" and then "abc" within 300 ms cancels the
                // first job, so only "abc" is scanned.
                override fun afterTextChanged(s: Editable?) {
                    if (PatchProxy.proxy(arrayOf(s), this, changeQuickRedirect, false, 14429, arrayOf(Editable::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    searchJob?.cancel()
                    // Runs on GlobalScope's default dispatcher, so view updates must go through
                    // updateSearchList, which switches to Main.
                    searchJob = GlobalScope.launch {
                        // 设置延迟时间（例如，300ms）
                        val delayTime = 300L
                        delay(delayTime)

                        // For a null Editable, toString gives the text "null", and that text is
                        // searched.
                        val searchText: String = s.toString()
                        val searchResultList = mutableListOf<AbsWelsaTix>()
                        // Empty text pushes an empty list, which clears the search adapter.
                        if (searchText.isEmpty()) {
                            updateSearchList(searchResultList)
                            return@launch
                        }
                        val lowerSearchText = searchText.lowercase()
                        KitBox.kits?.forEach {
                            // Groups are skipped, so only leaf kits can appear in results.
                            if (it is BaseGroup) {
                                return@forEach
                            }

                            // Matching ignores case: a query of "WORK" becomes "work" and matches
                            // a kit named "Network". Only when the name fails is the pinyin tried.
                            if (!it.name.lowercase().contains(lowerSearchText)) {
                                // 名称不匹配时，再按拼音匹配
                                val result = Pinyin.toPinyin(it.name, "").lowercase()

                                // Logs at error level once for every kit whose name did not match
                                // directly.
                                Log.e("pinyin", "kitName: ${it.name} pinyin:$result")
                                if (result.contains(lowerSearchText)) {
                                    searchResultList.add(it)
                                }
                            } else {
                                searchResultList.add(it)
                            }
                        }
                        updateSearchList(searchResultList)
                    }
                }
            })

            kitPanelBinding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
            kitPanelBinding.tvCancel.setOnClickListener(ClearSearchClickListener(this))
            kitPanelBinding.rvSearchResult.addItemDecoration(itemDecoration)
            kitPanelBinding.rvSearchResult.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            kitPanelBinding.rvSearchResult.adapter = WelsaTixSearchAdapter(requireContext())
        }

        // 返回视图
        return kitPanelBinding.root
    }

    fun hideKeyboard(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 14421, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0) // 隐藏软键盘
    }

    @SuppressLint("NotifyDataSetChanged")
    private suspend fun updateSearchList(searchResultList: MutableList<AbsWelsaTix>) {
        // Adapter and visibility changes are made on the main thread, because the caller runs on a
        // background dispatcher.
        withContext(Dispatchers.Main) {
            val searchAdapter = kitPanelBinding.rvSearchResult.adapter
            if (searchAdapter is WelsaTixSearchAdapter) {
                searchAdapter.setData(searchResultList)
                searchAdapter.notifyDataSetChanged()
            }
            // Only ever makes the list visible. An empty result leaves its visibility unchanged.
            if (searchResultList.size > 0) {
                kitPanelBinding.rvSearchResult.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shared by both lists. It adds spacing around items, and onDraw fills that spacing with
     * dividerPaint.
     */
    val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 14436, arrayOf(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
                return
            }
            val adapterPosition = parent.getChildAdapterPosition(view)
            // Only the first adapter position gets top space, so a divider can be drawn above it.
            if (adapterPosition == 0) {
                outRect.top = dividerHeight
            }
            val binding = adapter
            // Reads the main kit adapter's count even when decorating the search list. With 5
            // kits, position 4 gets 50 px below it and every other position gets dividerHeight.
            if (binding != null && binding.itemCount - 1 == adapterPosition) {
                outRect.bottom = 50
            } else {
                outRect.bottom = dividerHeight
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            if (PatchProxy.proxy(arrayOf(c, parent, state), this, changeQuickRedirect, false, 14435, arrayOf(Canvas::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
                return
            }
            // 在第一项上方和每一项下方绘制分割线
            val childCount = parent.childCount
            // Only the children currently attached are visited, so dividers are drawn just for
            // visible rows.
            if (childCount > 0) {
                var i = 0
                while (i < childCount) {
                    val childAt = parent.getChildAt(i)
                    val adapterPosition = parent.getChildAdapterPosition(childAt)
                    // The strip above the first item occupies the top offset reserved in
                    // getItemOffsets.
                    if (adapterPosition == 0) {
                        c.drawRect(
                            0f,
                            (childAt.top - dividerHeight).toFloat(),
                            childAt.right.toFloat(),
                            childAt.top.toFloat(),
                            dividerPaint
                        )
                    }
                    // Draws below every child, including the last, across the width from 0 to the
                    // child's right edge.
                    c.drawRect(
                        0f,
                        childAt.bottom.toFloat(),
                        childAt.right.toFloat(),
                        (childAt.bottom + dividerHeight).toFloat(),
                        dividerPaint
                    )
                    i++
                }
            }
        }
    }
}
