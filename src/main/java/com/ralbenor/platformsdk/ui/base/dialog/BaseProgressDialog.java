/*
 * Plain Dialog that shows the platform loading layout. Outside taps leave it open, while the back
 * key keeps Dialog's default cancel behaviour.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;

import com.ralbenor.platformsdk.R;

/**
 * 上传等耗时操作时的加载框：显示平台的加载布局，点外部不关闭
 */
public class BaseProgressDialog extends Dialog {

    public BaseProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_load_view);
        setCanceledOnTouchOutside(false);
    }
}
