/*
 * Keeps a scroll indicator's ratio in step with a RecyclerView: each time the watched view's
 * layout changes, the visible share of the horizontal scroll content is written to the indicator.
 * The layout coordinates are only passed on to the patch hook and play no part in the result.
 */
package app.indicator

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.common.ui.RecycleViewIndicator

class RecyclerIndicatorLayoutListener(
    private val recyclerView: RecyclerView,
    private val indicator: RecycleViewIndicator,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val intType = Int::class.javaPrimitiveType
        // Robust hot-fix hook: a loaded patch replaces the body below
        if (PatchProxy.proxy(
                arrayOf<Any?>(recyclerView, indicator, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom),
                null, RecycleViewIndicator.changeQuickRedirect, true, 15997,
                arrayOf<Class<*>?>(
                    RecyclerView::class.java, RecycleViewIndicator::class.java, View::class.java,
                    intType, intType, intType, intType, intType, intType, intType, intType
                ),
                Void.TYPE
            ).isSupported
        ) return

        val range = recyclerView.computeHorizontalScrollRange()
        // Multiplying by 1f makes the division floating point, since integer division would give 0
        // for any partial view; for example, an extent of 300 over a range of 1200 gives 0.25.
        indicator.ratio = 1f * recyclerView.computeHorizontalScrollExtent() / range
    }
}
