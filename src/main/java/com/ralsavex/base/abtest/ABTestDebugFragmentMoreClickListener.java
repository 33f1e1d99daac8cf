/*
 * Handles the "more" button on the A/B test debug screen by showing a two-entry menu. The first
 * entry scans the rows currently shown and logs each item whose server value differs from its app
 * default. The second entry passes an empty ABTestMockVo to saveMockVo and then calls initData to
 * reload the list. The NBS click hooks wrap the handler, and the early patched return also calls
 * the exit hook.
 */
package com.ralsavex.base.abtest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class ABTestDebugFragmentMoreClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ABTestDebugFragment fragment;

    public ABTestDebugFragmentMoreClickListener(ABTestDebugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        com.ralsavex.autotrack.sdk.AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        new AlertDialog.Builder(view.getContext())
                .setTitle("高级功能")
                .setItems(new String[]{"自动查找待下线的ABTest", "重置所有自定义Mock值"},
                        new DialogInterface.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)},
                                        this, changeQuickRedirect, false, 44, new Class[]
                                                {DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
                                // The menu index picks the action: 0 runs the scan and 1 the
                                // reset, and any other index does nothing.
                                switch (which) {
                                    case 0:
                                        findOfflineABTest();
                                        break;
                                    case 1:
                                        // The empty state is handed over first and the reload
                                        // comes second, so initData shows whatever readMockVo
                                        // finds after the reset.
                                        ABTestDebugFragment.saveMockVo(new ABTestMockVo());
                                        fragment.initData();
                                        break;
                                }
                            }
                        }).create().show();

        NBSActionInstrumentation.onClickEventExit();
    }

    private void findOfflineABTest() {
        // Scans adapter.items, so an active search limits the scan to the matching rows.
        if (fragment.adapter == null || fragment.adapter.items == null) {
            return;
        }
        int count = 0;
        Log.w("ABTestDebug", "【START】自动查找待下线的ABTest");
        for (ABTestItem item : fragment.adapter.items) {
            // An item counts when its server value is present and not equal to the default. A
            // value "1" with default "0" counts, a null value is skipped, and a null default with
            // any non-null value counts.
            if (item != null && item.value != null && !item.value.equals(item.defaultValue)) {
                ++count;
                Log.w("ABTestDebug", StringHelper.newBuilderStringIntString("[", count, "] key=")
                        .append(item.key).append(",客户端默认值=").append(item.defaultValue).append(",服务端返回值=").append(item.value).toString());
            }
        }
        Log.w("ABTestDebug", "合计有 " + count + " 个不同配置");
        Log.w("ABTestDebug", "【END】自动查找待下线的ABTest");
        // The toast shows only the total; the per-item lines go to logcat under the tag
        // ABTestDebug.
        Toast.makeText(fragment.getActivity(), "合计有 " + count + " 个不同配置，请 logcat 过滤 ABTestDebug 查看详情", Toast.LENGTH_LONG).show();
    }
}
