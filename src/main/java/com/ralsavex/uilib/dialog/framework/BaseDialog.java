/*
 * Base for dialog content pages. A host first calls the setters (params, callback, window
 * controller, fragment, container), then calls initView, which inflates the subclass layout and
 * runs its view and data hooks. User actions reach the host's DialogCallBack through the callBack
 * overloads. Each builds a DialogCallBackEntity, attaches the fragment when it is a
 * CloseableDialog, and fires several callback overloads in turn. closeDialog dismisses through the
 * window controller and clears it, and end sends a POSITION_CLOSE entity only while that
 * controller is still set.
 */
package com.ralsavex.uilib.dialog.framework;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.netcontroller.interfaces.ICancellable;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.container.IDialogController;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.entity.DialogStateEntity;
import com.ralsavex.uilib.dialog.page.CloseableDialog;
import com.ralsavex.uilib.dialog.page.DialogFragmentV2;
import com.ralsavex.uilib.dialog.page.IDialogContainer;

@NBSInstrumented
public abstract class BaseDialog<T> implements ICommonDialog<T>, View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public DialogParam<T> params;
    private IDialogContainer mDialogContainer;
    /**
     * Set by setWindow and cleared by closeDialog. Both end and the callBack overloads read it,
     * and end fires its close callback only while it is non-null.
     */
    public IDialogController mWindow;
    private Fragment fragment;
    private Dialog originalDialog;
    public DialogCallBack dialogCallBack;
    private Context context;
    /**
     * Non-null by default so end can cancel it directly. setCancellable may replace it with null,
     * which is why end still checks.
     */
    public ICancellable cancellable = new ICancellable() {
        @Override
        public void onCancel() {

        }
    };
    private View rootView;

    @Override
    public void setWindow(Object mWindow) {
        // Arguments of any other type, including null, are ignored and the previous controller is
        // kept.
        if (mWindow instanceof IDialogController) {
            this.mWindow = (IDialogController) mWindow;
        }
    }

    @Override
    public final View initView(ViewGroup parent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 11063, new Class[]{ViewGroup.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // Context and rootView are stored before the subclass hooks run, so getContext and
        // getRootView already return values inside initView and initData.
        context = parent.getContext();
        // attachToRoot is false: the parent only supplies layout parameters, and the view is
        // returned unattached for the caller to add.
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        initView(this, rootView);
        // initData runs after the subclass initView, so it may rely on views bound there.
        initData();
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void initView(BaseDialog<T> baseDialog, @NonNull View rootView);

    public abstract void initData();


    /**
     * 关闭Dialog
     */
    @Override
    public void closeDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skipped while DialogStateEntity.isAnimation is set. A second call also does nothing,
        // because mWindow has been cleared.
        if (mWindow != null && !DialogStateEntity.isAnimation) {
            mWindow.dismiss(null);
            this.mWindow = null;
            // Records 103 as the dismiss reason in a static field of DialogFragmentV2, which every
            // dialog shares.
            DialogFragmentV2.sDismissReason = 103;
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void end(int reason) {
        if (PatchProxy.proxy(new Object[]{new Integer(reason)}, this, changeQuickRedirect, false, 11064, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The held cancellable is cancelled first, before any callback is sent.
        if (cancellable != null) {
            cancellable.cancel();
        }
        // Fires only while a window controller is still set. Once closeDialog has cleared mWindow,
        // no POSITION_CLOSE callback is sent from here.
        if (mWindow != null) {
            if (getDialogCallBack() != null) {
                DialogCallBackEntity entity = DialogCallBackEntity.newInstance(DialogCallBackEntity.POSITION_CLOSE);
                if (fragment instanceof CloseableDialog)
                    entity.setCloseableDialog(((CloseableDialog) fragment));
                getDialogCallBack().callback(entity);
                // Unlike the callBack overloads, the controller and params-data variants are not
                // called on close.
                getDialogCallBack().callback(entity, getToken());
            }
        }
    }

    public void callBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The no-argument form only closes the dialog; it sends no callback entity.
        closeDialog();
    }


    public void callBack(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11068, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When no DialogCallBack is set, the entity is built and then dropped.
        DialogCallBackEntity entity = DialogCallBackEntity.newInstance(position);
        if (getDialogCallBack() != null) {
            if (fragment instanceof CloseableDialog)
                entity.setCloseableDialog(((CloseableDialog) fragment));
            // The same entity goes to up to four overloads in order: entity only, with token, with
            // controller, and with params data. Because dialogCallBack is a raw type, T erases to
            // Object. So a null token still picks the String overload by its static type, and the
            // controller picks the IDialogController overload.
            getDialogCallBack().callback(entity);
            getDialogCallBack().callback(entity, getToken());
            getDialogCallBack().callback(entity, getWindow());
            // The data variant is skipped when no params were set.
            if (getParams() != null) {
                getDialogCallBack().callback(entity, getParams().data);
            }
        }
    }

    public void callBack(Integer[] position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 11069, new Class[]{Integer[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Same sequence as callBack(int), but the entity carries the array in positions and
        // position stays 0.
        DialogCallBackEntity entity = DialogCallBackEntity.newInstance(position);
        if (getDialogCallBack() != null) {
            if (fragment instanceof CloseableDialog)
                entity.setCloseableDialog(((CloseableDialog) fragment));
            getDialogCallBack().callback(entity);
            getDialogCallBack().callback(entity, getToken());
            getDialogCallBack().callback(entity, getWindow());
            if (getParams() != null) {
                getDialogCallBack().callback(entity, getParams().data);
            }
        }
    }

    public void callBack(int position, String value) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), value}, this, changeQuickRedirect, false, 11070, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same sequence as callBack(int), with the value string also stored on the entity.
        DialogCallBackEntity entity = DialogCallBackEntity.newInstance(position, value);
        if (getDialogCallBack() != null) {
            if (fragment instanceof CloseableDialog)
                entity.setCloseableDialog(((CloseableDialog) fragment));
            getDialogCallBack().callback(entity);
            getDialogCallBack().callback(entity, getToken());
            getDialogCallBack().callback(entity, getWindow());
            if (getParams() != null) {
                getDialogCallBack().callback(entity, getParams().data);
            }
        }
    }

    public void callBack(int position, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), data}, this, changeQuickRedirect, false, 11071, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same sequence, with data stored on the entity; this payload is separate from the params
        // data passed to the fourth overload.
        DialogCallBackEntity entity = DialogCallBackEntity.newInstance(position, data);
        if (getDialogCallBack() != null) {
            if (fragment instanceof CloseableDialog)
                entity.setCloseableDialog(((CloseableDialog) fragment));
            getDialogCallBack().callback(entity);
            getDialogCallBack().callback(entity, getToken());
            getDialogCallBack().callback(entity, getWindow());
            if (getParams() != null) {
                getDialogCallBack().callback(entity, getParams().data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Enter and exit calls are paired on both paths, including the early return when the patch
        // proxy handles the call.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11072, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The base handler only reports the click to auto-tracking and sends no callback.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBackPress() {

    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Dialog getOriginalDialog() {
        return originalDialog;
    }

    @Override
    public void setOriginalDialog(Dialog originalDialog) {
        this.originalDialog = originalDialog;
    }

    public DialogParam<T> getParams() {
        return params;
    }

    @Override
    public void setParams(DialogParam<T> params) {
        this.params = params;
    }

    @Override
    public void setCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    public DialogCallBack getDialogCallBack() {
        return dialogCallBack;
    }

    public IDialogController getWindow() {
        return mWindow;
    }

    public IDialogContainer getDialogContainer() {
        return mDialogContainer;
    }

    @Override
    public void setDialogContainer(IDialogContainer dialogContainer) {
        mDialogContainer = dialogContainer;
    }

    @Nullable
    public String getToken() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11066, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The token is params.tag, so it is null before setParams is called or when the tag itself
        // is null.
        return params == null ? null : params.tag;
    }

    public void setCancellable(ICancellable cancellable) {
        this.cancellable = cancellable;
    }

    public ICancellable getCancellable() {
        return cancellable;
    }

    public Context getContext() {
        return context;
    }

    public View getRootView() {
        return rootView;
    }
}
