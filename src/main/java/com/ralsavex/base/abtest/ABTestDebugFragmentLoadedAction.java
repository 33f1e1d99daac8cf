/*
 * Forms the final step of the load chain and runs on the main thread. It copies the loaded items
 * into the fragment's existing itemList, refreshes the list and sets the master checkbox to the
 * loaded enabled state.
 */
package com.ralsavex.base.abtest;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action1;

public class ABTestDebugFragmentLoadedAction implements Action1<List<ABTestItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ABTestDebugFragment fragment;

    public ABTestDebugFragmentLoadedAction(ABTestDebugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(List<ABTestItem> abTestItems) {

        if (PatchProxy.proxy(new Object[]{abTestItems}, this, changeQuickRedirect, false, 45, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Refills in place rather than assigning a new list, because the adapter holds a reference
        // to this same object while no search is active.
        fragment.itemList.clear();
        fragment.itemList.addAll(abTestItems);
        fragment.adapter.notifyDataSetChanged();
        // If this changes the checkbox state, the fragment's checked listener runs and builds and
        // saves the state again.
        fragment.enableCheckBox.setChecked(fragment.mockEnabled);
    }
}
