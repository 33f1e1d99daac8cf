/*
 * Carries a login outcome (success flag, kick flag, token and page type code) between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor form a pair: the
 * constructor must read the fields in the exact order they were written. CREATOR routes framework
 * unparceling through that constructor. The integer constants name the page types that type may
 * hold, and PatchProxy hooks let a loaded patch take over parceling.
 */
package com.ralsavex.base.router.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 *
 * @Desc: 登录bean
 */
@Keep
public class LoginResultParams implements Parcelable {
    private boolean isLoginSuccess;
    private boolean isKick;
    private String loginToken;
    /**
     * Holds one of the *_TYPE constants below; a default-constructed instance has 0, which matches
     * none of them.
     */
    private int type;

    public static final int KICK_LOGIN_PAGE_TYPE = 1;          //被踢页面
    public static final int KICK_BIND_TEL_PAGE_TYPE = 2;       //被踢变号页面
    public static final int KICK_BINE_NAME_PAGE_TYPE = 3;      //被踢变名
    public static final int LAUNCH_TYPE = 4;                   //首次启动页面
    public static final int RELOGIN_TYPE = 5;                  //主动退出页面
    public static final int LOGIN_PAGE_TYPE = 6;               //登录页面
    public static final int BIND_TEL_PAGE_TYPE = 7;            //变号页面
    public static final int BINE_NAME_PAGE_TYPE = 8;           //变名页面

    public String getLoginToken() {
        return loginToken;
    }

    public int getLoginType() {
        return type;
    }

    public boolean isKick() {
        return isKick;
    }

    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public void setIsLoginSuccess(boolean loginSuccess) {
        isLoginSuccess = loginSuccess;
    }

    public void setKick(boolean kick) {
        isKick = kick;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LoginResultParams() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1878, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Field order is byte, int, string, byte; the Parcel constructor must read in the same
        // order, or every later field is misread. Each boolean goes as one byte, 1 for true and 0
        // for false.
        dest.writeByte(this.isLoginSuccess ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeString(this.loginToken);
        dest.writeByte(this.isKick ? (byte) 1 : (byte) 0);
    }

    public LoginResultParams(Parcel in) {
        // Any nonzero byte reads as true, which matches writeToParcel writing only 0 or 1.
        this.isLoginSuccess = in.readByte() != 0;
        this.type = in.readInt();
        this.loginToken = in.readString();
        this.isKick = in.readByte() != 0;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Framework entry point for rebuilding instances; the public Object methods delegate to the
     * typed Internal helpers unless a patch answers first.
     */
    public static final Parcelable.Creator<LoginResultParams> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LoginResultParams createFromParcelInternal(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 1879, new Class[]{Parcel.class}, LoginResultParams.class);
            return proxy.isSupported ? (LoginResultParams) proxy.result : new LoginResultParams(source);
        }

        public LoginResultParams[] newArrayInternal(int size) {
            return new LoginResultParams[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 1881, new Class[]{Parcel.class}, Object.class);
            return proxy.isSupported ? proxy.result : createFromParcelInternal(source);
        }

        @Override
        public Object[] newArray(int size) {
            // Unless patched, allocates an array of nulls of the requested size for the framework
            // to fill.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 1880, new Class[]{Integer.TYPE}, Object[].class);
            return proxy.isSupported ? (Object[]) proxy.result : newArrayInternal(size);
        }
    };
}
