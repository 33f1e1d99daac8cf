/*
 * Builds a command-input dialog that is prefilled from the clipboard and lets the user submit
 * pasted text, ask for QR-code recognition, or close. initData reads the Integer param into from.
 * initView sizes the view, wires three click targets, a text watcher and an editor action
 * listener, and then pastes the clipboard. The watcher switches the link icon and label between
 * disabled and enabled looks as the input empties or fills. onClick turns each click into callBack
 * codes and, through trackOperation, logs an event tagged with from and an operation code.
 */
package com.ralsavex.uilib.zzcommand;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.common.ZZEditText;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.util.impl.UtilGetter;

@NBSInstrumented
@DialogDataType(name = "zzCommandControllerDialog")
public class CmdDialogModule extends BaseDialog<Integer> implements View.OnClickListener {
    /**
     * Each PatchProxy call below reads this field. When a patch is installed for a method, that
     * method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in initView to 64/75 of the screen width in pixels. For example, 1080 * 64 = 69120, and
     * 69120 / 75 = 921 after integer truncation.
     */
    public int dialogWidth;
    public View rootView;
    public ZZEditText contentInput;
    public ZZImageView recognizeIcon;
    public ZZTextView recognizeText;
    /**
     * Stays 0 unless initData finds params. It is sent as the from value of every tracking event.
     */
    public int from;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_zzcommand;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogParam<Integer> param = getParams();
        if (param != null) {
            this.from = param.data;
        }
    }

    @Override
    public void initView(BaseDialog dialog, @NonNull View contentView) {
        if (PatchProxy.proxy(new Object[]{dialog, contentView}, this, changeQuickRedirect, false, 13217, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Multiplying before dividing keeps the int arithmetic from truncating 64/75 to zero.
        dialogWidth = UtilGetter.getAppUtil().getApplicationContext().getResources().getDisplayMetrics().widthPixels * 64 / 75;
        rootView = contentView;
        contentView.setLayoutParams(new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentInput = rootView.findViewById(R.id.dialog_zzcommand_content);
        recognizeIcon = rootView.findViewById(R.id.dialog_zzcommand_recognize_url_iv);
        recognizeText = rootView.findViewById(R.id.dialog_zzcommand_recognize_url_tv);
        rootView.findViewById(R.id.dialog_zzcommand_close).setOnClickListener(this);
        rootView.findViewById(R.id.dialog_zzcommand_recognize_url).setOnClickListener(this);
        rootView.findViewById(R.id.dialog_zzcommand_recognize_qr_code).setOnClickListener(this);
        // Starts in the disabled look. The watcher below changes it on every edit, including the
        // clipboard paste at the end of this method.
        recognizeIcon.setImageResource(R.drawable.ico_link_disable);
        recognizeText.setTextColor(UtilGetter.getAppUtil().getColorById(R.color.red_btn_disable_click_text_color));

        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 13223, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only length is tested here, so whitespace-only text gets the enabled look.
                // checkInput trims first and will still reject such text.
                if (editable != null && editable.length() > 0) {
                    recognizeIcon.setImageResource(R.drawable.ico_link);
                    recognizeText.setTextColor(UtilGetter.getAppUtil().getColorById(R.color.zzWhiteColorForButtonText));
                } else {
                    recognizeIcon.setImageResource(R.drawable.ico_link_disable);
                    recognizeText.setTextColor(UtilGetter.getAppUtil().getColorById(R.color.red_btn_disable_click_text_color));
                }
            }
        });
        contentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 13224, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                // Consumes the Done action only when checkInput passes, then hides the keyboard.
                // Other actions, or empty input (which also shows the hint), return false so
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE && checkInput()) {
                    UtilGetter.getKeyboardUtil().closeKeyBoard(contentInput.getWindowToken());
                    return true;
                }
                return false;
            }
        });
        // Runs after the listeners are attached, so pasting the first clipboard item also fires
        // the watcher and updates the look.
        ClipboardManager cm = (ClipboardManager) UtilGetter.getAppUtil().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm.hasPrimaryClip()) {
            ClipData data = cm.getPrimaryClip();
            if (data != null && data.getItemCount() > 0) {
                ClipData.Item item = data.getItemAt(0);
                contentInput.setText(item.getText());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every return path must call onClickEventExit to match this enter call.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13219, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        /**自动埋点**/
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);

        int id = v.getId();
        if (id == R.id.dialog_zzcommand_close) {
            // On close, focus is cleared and the keyboard hidden before -1 is sent. This click is
            // logged as operation 3.
            if (contentInput != null) {
                contentInput.clearFocus();
                UtilGetter.getKeyboardUtil().closeKeyBoard(contentInput.getWindowToken());
            }
            callBack(-1);
            trackOperation("3");
        } else if (id == R.id.dialog_zzcommand_recognize_url) {
            // Sends 3 with the trimmed text only when that text is non-empty, but operation 1 is
            // logged either way.
            if (checkInput()) {
                callBack(3, contentInput.getText().toString().trim());
            }
            trackOperation("1");
        } else if (id == R.id.dialog_zzcommand_recognize_qr_code) {
            // Sends 4, then the same -1 the close button sends, in that order. This click is
            // logged as operation 2.
            callBack(4);
            callBack(-1);
            trackOperation("2");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Trims the input; if nothing is left, it shows an info Crouton asking for a URL to be pasted
     * and returns false. Otherwise it returns true.
     */
    public final boolean checkInput() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13220, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
            Crouton.makeText(contentInput.getContext(), "请将要识别的网址粘贴到输入框内哦", Style.INFO).show();
            return false;
        }
        return true;
    }

    public final void trackOperation(String operationName) {
        if (PatchProxy.proxy(new Object[]{operationName}, this, changeQuickRedirect, false, 13221, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs the event zzCmdDialogClick with the key/value pairs from and operation. For
        // example, from 2 and a URL click give from=2, operation=1.
        ZZCommandController.logCommand("zzCmdDialogClick", "from", String.valueOf(from), "operation", operationName);
    }
}
