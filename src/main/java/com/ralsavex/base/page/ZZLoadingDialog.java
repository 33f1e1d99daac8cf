/*
 * Provides a loading dialog with a text message and optional back-key behaviour. Builder collects
 * the options, and build() creates a non-cancelable ZZLoadingDialog and copies them across. The
 * dialog's onCreate picks one of two layouts from busyStyle and binds progress_text_view.
 * setMessage stores the text and refreshes the view if it exists, so a message set before onCreate
 * appears once the view is found. dispatchKeyEvent lets the back key either dismiss the dialog or
 * finish the host activity, depending on the flags.
 */
package com.ralsavex.base.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZZLoadingDialog extends ILoadingDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Default text shown until setMessage replaces it.
     */
    public String message = "正在加载";
    public boolean cancelOnBack;
    public boolean finishActivityOnBack;
    public Context context;
    /**
     * Null until onCreate finds progress_text_view, so updateMessageView does nothing before then.
     */
    public TextView messageView;
    /**
     * Read only in onCreate to pick the layout, so changing it after the dialog is created has no
     * effect.
     */
    public boolean busyStyle;

    public ZZLoadingDialog(Context context) {
        super(context, R.style.lib_basepage_alert_no_bg);
        this.context = context;
    }

    public final void updateMessageView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 822, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.message = message;
        updateMessageView();
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 823, new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // cancelOnBack is tested first, so with both flags set, back only dismisses the dialog.
        if (cancelOnBack && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        // Back finishes the host activity when finishActivityOnBack is set.
        if (finishActivityOnBack && event.getKeyCode() == KeyEvent.KEYCODE_BACK && context != null && context instanceof Activity) {
            ((Activity) context).finish();
            return true;
        }
        // Any other key goes to the default handling, as does back when neither flag is set.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 820, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout is fixed when the dialog is first created, so busyStyle must be set before it
        // is first shown.
        if (busyStyle) {
            setContentView(R.layout.lib_basepage_busy_progress_dialog);
        } else {
            setContentView(R.layout.lib_basepage_progress_dialog);
        }
        messageView = findViewById(R.id.progress_text_view);
        // Applies any message that was stored before the view existed.
        updateMessageView();
    }

    public static class Builder implements IBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String message;
        public boolean cancelOnBack;
        public boolean finishActivityOnBack;
        public boolean busyStyle;
        public Context context;
        /**
         * Holds the most recently built dialog. Each build() replaces it with a new instance.
         */
        public ZZLoadingDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelOnBack(boolean cancelOnBack) {
            this.cancelOnBack = cancelOnBack;
            return this;
        }

        public Builder setFinishActivityOnBack(boolean finishActivityOnBack) {
            this.finishActivityOnBack = finishActivityOnBack;
            return this;
        }

        public ZZLoadingDialog build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 825, new Class[0], ZZLoadingDialog.class);
            if (proxy.isSupported) {
                return (ZZLoadingDialog) proxy.result;
            }
            dialog = new ZZLoadingDialog(context);
            // Because the dialog is not cancelable, the default back handling does not close it.
            // Back acts only through the two flags checked in dispatchKeyEvent.
            dialog.setCancelable(false);
            dialog.cancelOnBack = cancelOnBack;
            dialog.finishActivityOnBack = finishActivityOnBack;
            // A null message keeps the dialog's default text.
            if (message != null) {
                dialog.setMessage(message);
            }
            // Assigned after construction but before the dialog is shown, which is when onCreate
            // reads it.
            dialog.busyStyle = busyStyle;
            return dialog;
        }
    }
}
