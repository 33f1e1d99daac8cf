/*
 * Carries the result of one dialog interaction to a DialogCallBack. The result is a clicked
 * position or an array of positions, plus an optional string or object payload. Instances come
 * from the static newInstance overloads, and BaseDialog then attaches the showing CloseableDialog
 * so the receiver can shut the dialog itself through closeDialog or closeDialogWithAnimation.
 * Every method first asks the patch proxy, and when it reports the call as supported, the proxy's
 * result replaces the method body.
 */
package com.ralsavex.uilib.dialog.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.uilib.dialog.page.CloseableDialog;

public class DialogCallBackEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 关闭，左边，右边，上边，下边，图片
     */
    public static final  int POSITION_CLOSE = 1000, POSITION_LEFT = 1001, POSITION_RIGHT = 1002, POSITION_TOP = 1003, POSITION_BOTTOM = 1004, POSITION_IMAGE = 1005;
    /**
     * 自定义返回数据
     */
    private Object data;
    /**
     * 自定义返回值
     */
    private String value;
    /**
     * Left at 0 when the entity is built by the Integer[] factory, which fills only positions.
     * BaseDialog.end sends POSITION_CLOSE here.
     */
    public int position;
    private Integer[] positions;

    private String token;

    /**
     * Stays null unless set. BaseDialog sets it only when its fragment is a CloseableDialog, so
     * both close methods may do nothing.
     */
    private CloseableDialog closeableDialog;

    public static DialogCallBackEntity newInstance(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, null, changeQuickRedirect, true, 11057, new Class[]{Integer.TYPE}, DialogCallBackEntity.class);
        if (proxyResult.isSupported) {
            return (DialogCallBackEntity) proxyResult.result;
        }
        // The value and data fields stay null here, so getValue and getData return null for
        // entities built from a position alone.
        DialogCallBackEntity entity = new DialogCallBackEntity();
        entity.position = position;
        return entity;
    }

    public static DialogCallBackEntity newInstance(Integer[] position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, null, changeQuickRedirect, true, 11058, new Class[]{Integer[].class}, DialogCallBackEntity.class);
        if (proxyResult.isSupported) {
            return (DialogCallBackEntity) proxyResult.result;
        }
        DialogCallBackEntity entity = new DialogCallBackEntity();
        // Stores the array reference as given, so later changes the caller makes to that array
        // show through getPositions.
        entity.positions = position;
        return entity;
    }

    public static DialogCallBackEntity newInstance(int position, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, value}, null, changeQuickRedirect, true, 11059, new Class[]{Integer.TYPE, String.class}, DialogCallBackEntity.class);
        if (proxyResult.isSupported) {
            return (DialogCallBackEntity) proxyResult.result;
        }
        DialogCallBackEntity entity = new DialogCallBackEntity();
        entity.position = position;
        entity.value = value;
        return entity;
    }

    public static DialogCallBackEntity newInstance(int position, Object data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, data}, null, changeQuickRedirect, true, 11060, new Class[]{Integer.TYPE, Object.class}, DialogCallBackEntity.class);
        if (proxyResult.isSupported) {
            return (DialogCallBackEntity) proxyResult.result;
        }
        DialogCallBackEntity entity = new DialogCallBackEntity();
        entity.position = position;
        entity.data = data;
        return entity;
    }

    /**
     * 关闭dialog
     */
    public void closeDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11061, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an attached dialog this is a no-op, for example when the entity was built by
        // hand rather than by BaseDialog.
        if (closeableDialog != null) {
            closeableDialog.close();
        }
    }

    /**
     * 带动画关闭dialog
     */
    public void closeDialogWithAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same null guard as closeDialog, but the dialog is ended through dismiss2 instead of
        // close.
        if (closeableDialog != null) {
            closeableDialog.dismiss2();
        }
    }

    public Object getData() {
        return data;
    }

    public String getValue() {
        return value;
    }

    public int getPosition() {
        return position;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public CloseableDialog getCloseableDialog() {
        return closeableDialog;
    }

    public void setCloseableDialog(CloseableDialog closeableDialog) {
        this.closeableDialog = closeableDialog;
    }

    public Integer[] getPositions() {
        return positions;
    }

    public void setPositions(Integer[] positions) {
        this.positions = positions;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
