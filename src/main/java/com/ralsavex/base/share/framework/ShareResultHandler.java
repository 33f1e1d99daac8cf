/*
 * Turns share-state messages posted to it by ZZShare into calls on the share's callBack and into
 * Crouton notices, on the thread whose Looper it was created with. Codes 257 to 261 stand for
 * success, cancel, failure, start and finish. Success, cancel and failure clear callBack after
 * calling it, so later messages for the same share reach no callback; start and finish leave it
 * set. Every case except start first requires share and its infoProxy to be non-null.
 */
package com.ralsavex.base.share.framework;

import android.os.Handler;
import android.os.Message;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.util.impl.UtilGetter;

public class ShareResultHandler extends Handler {
    public ZZShare share;

    /**
     * Handler's no-argument constructor binds this handler to the Looper of the thread that
     * creates it.
     */
    ShareResultHandler(ZZShare share) {
        this.share = share;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // share success
            case 257: {
                ZZShare.requireShareInfo(share);
                boolean showToast = true;
                if (share.callBack != null) {
                    showToast = false;
                    share.callBack.onSuccess(share.infoProxy);
                    share.callBack = null;
                }
                // With no callBack the notice always shows. With one, it shows only when infoProxy
                // asks for the success toast, and by then the callback has already been cleared.
                if (!(showToast)) {
                    showToast = share.infoProxy != null && share.infoProxy.isShowShareSuccessToast();

                }
                if (showToast) {
                    // An empty result toast text falls back to the built-in success text.
                    String text = UtilGetter.getStringUtil().isEmpty(share.infoProxy.getShareResultToast(), false) ? "分享成功" : share.infoProxy.getShareResultToast();
                    Crouton.makeApplicationText(text, Style.SUCCESS).displayDelayed(300);
                }
                ZLog.log("shareSuccess showToast=%s");
                break;
            }
            // share cancelled
            case 258:
                ZZShare.requireShareInfo(share);
                if (share.callBack != null) {
                    share.callBack.onCancel(share.infoProxy);
                    share.callBack = null;
                }
                Crouton.makeApplicationText("分享取消", Style.INFO).display();
                break;
            // share failed
            case 259: {
                ZZShare.requireShareInfo(share);
                // ZZShare.onError puts a String in obj only for a non-empty message, so a null obj
                // gives the default failure text.
                Object info = msg.obj;
                String text;
                if (info instanceof String) {
                    text = (String) info;
                } else {
                    text = "分享失败";
                }
                // When a callback exists, the failure text goes only to onFailure and no notice is
                // shown; the cancel case shows its notice either way.
                if (share.callBack != null) {
                    share.callBack.onFailure(share.infoProxy, text);
                    share.callBack = null;
                } else {
                    Crouton.makeApplicationText(text, Style.NOTICE).display();
                }
                break;
            }
            // share started
            case 260:
                if (share.callBack != null) {
                    share.callBack.onStart(share.infoProxy);
                }
                break;
            // share finished
            case 261:
                ZZShare.requireShareInfo(share);
                if (share.callBack != null) {
                    share.callBack.onFinish(share.infoProxy);
                }
                break;

            default:
                break;

        }
    }
}
