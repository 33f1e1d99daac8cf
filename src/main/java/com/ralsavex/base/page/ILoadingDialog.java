/*
 * Abstract Dialog base that only forwards the context and theme resource to Dialog, plus an empty
 * nested IBuilder interface.
 */
package com.ralsavex.base.page;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class ILoadingDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ILoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public interface IBuilder {
    }


}
