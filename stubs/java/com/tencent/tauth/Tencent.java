// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry here serves. No QQ app
// exists here; this only reads the result intent that a QQ share activity hands back.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

public class Tencent {

    /**
     * Hands the result of a QQ share activity to the listener: cancelled, an error (extras
     * "error_code", "error_msg", "error_detail") or done (the extras as the response).
     * Returns false when there is no listener.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (data != null && data.hasExtra("error_code") && data.getIntExtra("error_code", 0) != 0) {
            listener.onError(new UiError(data.getIntExtra("error_code", 0),
                    data.getStringExtra("error_msg"), data.getStringExtra("error_detail")));
        } else {
            listener.onComplete(data == null ? null : data.getExtras());
        }
        return true;
    }
}
