/*
 * Shows a fixed-width tips dialog with a single button that closes it. It takes no data, so all
 * setup happens in initView.
 */
package com.ralsavex.uilib.zzcommand;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.util.impl.UtilGetter;

@DialogDataType(name = "scanQRDialogUnrecognize")
public class QRCodeTipsDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public int width;
    @Override
    public int getLayoutId() {
        return R.layout.dialog_qrcode_tips;
    }

    @Override
    public void initView(BaseDialog dialog, @NonNull View rootView) {
        if (PatchProxy.proxy(new Object[]{dialog, rootView}, this, changeQuickRedirect, false, 13237, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Multiplying first matters here: 64 / 75 alone is 0 in integer math. A 1080 px display
        // gives 921 px.
        width = 64 * UtilGetter.getDeviceUtil().getDisplayWidth() / 75;
        view = rootView;
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.findViewById(R.id.dialog_qrcode_tips_single_button).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
               NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13238, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The call is qualified with the outer class because a bare this inside the
                // anonymous listener refers to the listener.
                QRCodeTipsDialog.this.closeDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Nothing to bind, since the dialog declares no data type parameter.
     */
    @Override
    public void initData() {

    }
}
