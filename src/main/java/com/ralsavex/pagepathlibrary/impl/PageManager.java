/*
 * Keeps the ordered page records for visited activities and the concatenated path strings they
 * form. addPage numbers each activity with a running counter, wraps it in a PageItemVo and drops
 * it if the activity opted out. Otherwise it appends the item's path string to both pathBuilder
 * and pathHistory. getPageNameCode returns an activity's code pair, either from the activity
 * itself or from the static PageNameCode table.
 */
package com.ralsavex.pagepathlibrary.impl;

import android.app.Activity;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.pagepathlibrary.interf.IPageCode;

import java.util.ArrayList;

public class PageManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<PageItemVo> pageItems = new ArrayList<>();
    public ArrayList<PageItemVo> pendingItems = new ArrayList<>();

    public StringBuilder pathBuilder;
    public StringBuilder pathHistory;
    public int pageCounter = 0;

    public final void addPage(Activity activity, int pageType) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(pageType)}, this, changeQuickRedirect, false, 9807,
                new Class[]{Activity.class, int.class}, void.class).isSupported) {
            return;
        }
        // The counter advances even for skipped items, so indexes can have gaps: a skipped first
        // activity takes 0 and the next one yields "S1…".
        PageItemVo item = new PageItemVo(activity, pageType, pageCounter ++);
        if (item.skipped) {
            return;
        }
        pageItems.add(item);

        final String itemPath = item.toPathString();

        // Both builders stay null until the first non-skipped page is added.
        if (pathBuilder == null) {
            pathBuilder = new StringBuilder();
        }
        pathBuilder.append(itemPath);

        if (pathHistory == null) {
            pathHistory = new StringBuilder();
        }
        pathHistory.append(itemPath);
    }

    /**
     * @return First: pageCode, Second: data
     */
    @Nullable
    public Pair<String, String> getPageNameCode(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 9808,
                new Class[]{Activity.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        if (activity instanceof IPageCode) {
            return ((IPageCode) activity).getPageNameCode();
        } else {
            // The first element is null when the class name is not in the table; the second is the
            // activity's hash code in decimal.
            return new Pair<>(PageNameCode.getPageCode(activity.getClass().getName()),
                    Integer.toString(activity.hashCode()));
        }
    }


}
