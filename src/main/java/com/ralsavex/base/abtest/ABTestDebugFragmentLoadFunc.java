/*
 * Forms the first step of the fragment's load chain and runs on an IO thread. It reads the saved
 * mock state, records on the fragment whether mocking was enabled, and passes the saved item list
 * on, or an empty list when nothing was saved.
 */
package com.ralsavex.base.abtest;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class ABTestDebugFragmentLoadFunc implements Func1<Boolean, List<ABTestItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ABTestDebugFragment fragment;

    public ABTestDebugFragmentLoadFunc(ABTestDebugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<ABTestItem> call(Boolean bool) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 51, new Class[]{Boolean.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<ABTestItem> itemList;
        ABTestMockVo vo = ABTestDebugFragment.readMockVo();
        if (vo == null) {
            itemList = null;
        } else {
            itemList = vo.getItemList();
        }
        // Set here, off the main thread, and read later on the main thread by LoadedAction to set
        // the checkbox. A missing or unreadable state counts as disabled.
        fragment.mockEnabled = vo != null && vo.isEnabled();
        // A null list becomes an empty one, so the sort and LoadedAction's addAll receive a list
        // either way.
        return itemList == null ? new ArrayList<>() : itemList;
    }
}
