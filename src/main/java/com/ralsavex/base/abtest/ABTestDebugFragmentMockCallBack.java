/*
 * Receives the result of the mock-value dialog for one A/B test item. It updates that item's mock
 * value and candidate list, refreshes the list, and passes the fragment's full state to
 * saveMockVo. Only result codes 1 and 2 that carry an ABTestMockDialog.ABTestCallbackVo change
 * anything; any other result is ignored.
 */
package com.ralsavex.base.abtest;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;

import java.util.ArrayList;

public class ABTestDebugFragmentMockCallBack extends DialogCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ABTestDebugFragment fragment;
    public final ABTestItem abTestItem;

    public ABTestDebugFragmentMockCallBack(ABTestDebugFragment fragment, ABTestItem abTestItem) {
        this.fragment = fragment;
        this.abTestItem = abTestItem;
    }

    @Override
    public void callback(DialogCallBackEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37, new Class[]{DialogCallBackEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity == null) {
            return;
        }
        int resultCode = entity.getPosition();
        if (resultCode != 1 && resultCode != 2) {
            return;
        }
        if (!(entity.getData() instanceof ABTestMockDialog.ABTestCallbackVo)) {
            return;
        }
        ABTestMockDialog.ABTestCallbackVo callbackVo = (ABTestMockDialog.ABTestCallbackVo) entity.getData();
        // Code 1 takes the dialog's value list unchanged as the new candidates.
        if (resultCode == 1) {
            this.abTestItem.mockValue = callbackVo.value;
            this.abTestItem.candidate = callbackVo.values;
        } else if (resultCode == 2) {
            // Code 2 appends the chosen value to a copy of the dialog's list. Values ["a","b"]
            // with value "c" give the candidates ["a","b","c"] and the mockValue "c".
            this.abTestItem.mockValue = callbackVo.value;
            ArrayList<String> newCandidate = new ArrayList<>();
            newCandidate.addAll(callbackVo.values);
            newCandidate.add(callbackVo.value);
            this.abTestItem.candidate = newCandidate;
        }
        // abTestItem is the same object held in fragment.itemList, so the full list saved below
        // already contains this edit.
        this.fragment.adapter.notifyDataSetChanged();
        ABTestMockVo mockVo = new ABTestMockVo();
        mockVo.setEnabled(this.fragment.mockEnabled);
        mockVo.setItemList(this.fragment.itemList);
        ABTestDebugFragment.saveMockVo(mockVo);
    }
}
