/*
 * Forms the second step of the load chain, on the same IO thread as the read. It sorts the loaded
 * items by key, ignoring case, using ABTestDebugFragmentKeyComparator.
 */
package com.ralsavex.base.abtest;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

public class ABTestDebugFragmentSortFunc implements Func1<List<ABTestItem>, List<ABTestItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fragment argument is not stored.
     */
    public ABTestDebugFragmentSortFunc(ABTestDebugFragment fragment) {
    }

    @Override
    public List<ABTestItem> call(List<ABTestItem> abTestItems) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{abTestItems}, this, changeQuickRedirect, false, 47, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Sorts the incoming list in place and returns the same object, so the list taken from the
        // saved state is reordered directly.
        Collections.sort(abTestItems, new ABTestDebugFragmentKeyComparator(this));
        return abTestItems;
    }

}
