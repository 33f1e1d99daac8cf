/*
 * A Dialog whose back-key handling is handed to an IBackPresser given at construction instead of
 * the default dismiss behavior.
 */
package com.ralsavex.uilib.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CoreDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 返回键拦截
     */
    public IBackPresser backPresser;

    public CoreDialog(@NonNull Context context , @StyleRes int themeResId , IBackPresser back) {
        super ( context, themeResId );
        this.backPresser = back;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy ( new Object[0] , this , changeQuickRedirect , false , 10923 , new Class[0] , Void.TYPE ).isSupported ) {
            return;
        }
        // With a null backPresser the press is swallowed: super.onBackPressed is never called, so
        // the dialog does not close on back.
        if (backPresser != null) {
            backPresser.handleBack ();
        }
    }
}
