/*
 * Carries one permission request setting: the permission name plus flags for blocking use, showing
 * a dialog directly, and preferring a custom dialog when asking again after a denial. It can be
 * passed on through Java serialization or through Parcel, and the Parcel constructor and
 * writeToParcel must read and write the same four fields in the same order. The CREATOR rebuilds
 * instances from a Parcel, and its methods and writeToParcel first let the Robust PatchProxy
 * supply the result.
 */
package com.ralsavex.base.permission;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

@Deprecated
public class PermissionValue implements Serializable, Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 权限名称 */
    private String permission;
    /** 是否限制使用 */
    private boolean needBlock;
    /** 是否直接弹提示框 */
    private boolean needDialog;
    /** 权限拒绝后再次发起申请时，是否优先展示自定义弹框 **/
    private boolean needForwardDialog = true;

    /**
     * The two-argument form defaults both needDialog and needForwardDialog to true, by way of the
     * three-argument constructor.
     */
    public PermissionValue(String permission, boolean needBlock) {
        this(permission, needBlock, true);
    }

    public PermissionValue(String permission, boolean needBlock, boolean needDialog) {
        this(permission, needBlock, needDialog, true);
    }

    public PermissionValue(String permission, boolean needBlock, boolean needDialog, boolean needForwardDialog) {
        this.permission = permission;
        this.needBlock = needBlock;
        this.needDialog = needDialog;
        this.needForwardDialog = needForwardDialog;
    }

    /**
     * Reads in the exact order writeToParcel writes: needForwardDialog, needDialog, needBlock,
     * then permission. Any nonzero byte counts as true, and changing the order on one side without
     * the other shifts every field.
     */
    public PermissionValue(Parcel in) {
        needForwardDialog = in.readByte() != 0;
        needDialog = in.readByte() != 0;
        needBlock = in.readByte() != 0;
        permission = in.readString();
    }

    public String getPermission() {
        return permission;
    }

    public boolean isNeedBlock() {
        return needBlock;
    }

    public boolean isNeedDialog() {
        return needDialog;
    }

    public boolean isNeedForwardDialog() {
        return needForwardDialog;
    }

    public void setNeedBlock(boolean needBlock) {
        this.needBlock = needBlock;
    }

    public void setNeedDialog(boolean needDialog) {
        this.needDialog = needDialog;
    }

    public void setNeedForwardDialog(boolean needForwardDialog) {
        this.needForwardDialog = needForwardDialog;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports the call as supported, the patched code has handled the write
        // and the normal body is skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1124, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each boolean is stored as a single byte, 1 or 0, in the order the Parcel constructor
        // reads them back.
        dest.writeByte((byte) (needForwardDialog ? 1 : 0));
        dest.writeByte((byte) (needDialog ? 1 : 0));
        dest.writeByte((byte) (needBlock ? 1 : 0));
        dest.writeString(permission);
    }

    public static final Creator<PermissionValue> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object createFromParcel(Parcel parcel) {
            // Two proxy checks run in turn, the first typed Object and the second typed
            // PermissionValue; the Parcel constructor is used only if neither is supported.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 1127, new Class[]{Parcel.class}, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            PatchProxyResult valueProxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 1125, new Class[]{Parcel.class}, PermissionValue.class);
            return valueProxy.isSupported ? (PermissionValue) valueProxy.result : new PermissionValue(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1126, new Class[]{Integer.TYPE}, Object[].class);
            if (proxy.isSupported) {
                return (Object[]) proxy.result;
            }
            return new PermissionValue[i];
        }
    };
}
