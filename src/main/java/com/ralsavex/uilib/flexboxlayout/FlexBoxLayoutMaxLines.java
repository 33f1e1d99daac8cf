/*
 * Caps a FlexboxLayout at maxLines lines by trimming its computed line list, instead of using the
 * base class's own limit. The constructors move the base limit into maxLines and set the base
 * limit to -1. Each getFlexLinesInternal call then drops the lines past the cap and hides as many
 * trailing children as those lines held. getMaxLine reports -1, while getMaxLines returns the cap.
 */
package com.ralsavex.uilib.flexboxlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;

public class FlexBoxLayoutMaxLines extends FlexboxLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the active cap; -1, or any value of 0 or less, turns trimming off.
     */
    public int maxLines = -1;

    public FlexBoxLayoutMaxLines(Context context) {
        this(context,null);
    }

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The field initializer has already set maxLines to -1 by this point, so the limit left by
        // the base constructor is copied in through the overriding setMaxLine and then cleared in
        // the base.
        setMaxLine(super.getMaxLine());
        super.setMaxLine(-1);
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11389,
                new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<FlexLine> flexLinesInternalList = super.getFlexLinesInternal();
        int childCount = getChildCount();
        if (childCount <= 0) {
            return flexLinesInternalList;
        }
        final int lines = flexLinesInternalList.size();
        if (lines == 0) {
            return flexLinesInternalList;
        }
        try {
            // Example: maxLines 2 with 4 lines holding 3, 2, 3 and 1 items gives a subList of the
            // last two and a hideCount of 4. After clear() the backing list keeps 2 lines, the
            // last 4 children become GONE and the rest VISIBLE.
            if (maxLines > 0 && lines > maxLines) {
                int hideCount = 0;
                List<FlexLine> flexLines = flexLinesInternalList.subList(maxLines, lines);
                Iterator<FlexLine> iterator = flexLines.iterator();
                while (iterator.hasNext()) {
                    FlexLine next = iterator.next();
                    if (next != null) {
                        // The item count is summed over the dropped lines to give the count of
                        // children to hide.
                        hideCount += next.getItemCount();
                    }
                }
                //移除加入到flex Line中的child view
                flexLines.clear();
                //有序列表，从指定下标往后隐藏view
                for (int i = childCount - 1; i >= 0; i--) {
                    View view = getChildAt(i);
                    if (hideCount > 0) {
                        view.setVisibility(GONE);
                        hideCount--;
                    } else {
                        view.setVisibility(VISIBLE);
                    }
                }
            }
        } catch (Throwable e) {
            // A failure is only printed, and the list is returned as it stands, possibly already
            // trimmed.
            e.printStackTrace();
        }
        return flexLinesInternalList;
    }


    @Override
    @Deprecated
    public int getMaxLine() {
        return -1;
    }

    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setMaxLine(int maxLine) {
        maxLines = maxLine;
    }

}
