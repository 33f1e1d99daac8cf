/*
 * Carries a user's id, name, icon URL, identity code, label list and portrait jump URL, and can be
 * created empty, copied from any IUserBaseVo, or rebuilt from a Parcel through CREATOR. Parceling
 * moves only userId, userName, userIconUrl and userIdentity, in that order, so userLabels and
 * portraitJumpUrl come back null after a round trip through a Parcel. writeToParcel, isValid and
 * toString, like the CREATOR methods, first hand the call to PatchProxy and return its result when
 * it reports isSupported.
 */
package com.ralsavex.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.storagelibrary.dao.LabInfo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

@Keep
public class UserBaseVo implements IUserBaseVo, Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The raw Creator's createFromParcel and newArray each try PatchProxy first and otherwise
     * delegate to the typed _2 methods, which build the object from the Parcel or allocate an
     * array of size null slots.
     */
    public static final Creator<UserBaseVo> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public UserBaseVo createFromParcel_2(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 339, new Class[]{Parcel.class}, UserBaseVo.class);
            if (result.isSupported) {
                return (UserBaseVo)result.result;
            } else {
                return new UserBaseVo(in);
            }
        }

        public UserBaseVo[] newArray_2(int size) {
            return new UserBaseVo[size];
        }

        public Object createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 341, new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            } else {
                return this.createFromParcel_2(in);
            }
        }

        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 340, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (Object[])result.result;
            } else {
                return this.newArray_2(size);
            }
        }
    };
    private String portraitJumpUrl;
    private String userIconUrl;
    private long userId;
    private int userIdentity;
    /**
     * Copied by the IUserBaseVo constructor and shown by toString, but never written to a Parcel,
     * like portraitJumpUrl.
     */
    private List<LabInfo> userLabels;
    private String userName;

    public int describeContents() {
        return 0;
    }

    /**
     * The write order userId, userName, userIconUrl, userIdentity must match the reads in the
     * Parcel constructor exactly; Parcel carries no field names, so adding, dropping or reordering
     * a write without the same change there shifts every later value. flags is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 336, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeLong(this.userId);
            dest.writeString(this.userName);
            dest.writeString(this.userIconUrl);
            dest.writeInt(this.userIdentity);
        }
    }

    public UserBaseVo() {
    }

    /**
     * A null source leaves every field at its default (userId 0, userIdentity 0, references null),
     * so the result fails isValid; a non-null source has all six fields taken from its getters.
     */
    public UserBaseVo(IUserBaseVo userBaseVo) {
        if (userBaseVo != null) {
            this.userId = userBaseVo.getUserId();
            this.userName = userBaseVo.getUserName();
            this.userIconUrl = userBaseVo.getUserIconUrl();
            this.userIdentity = userBaseVo.getUserIdentity();
            this.userLabels = userBaseVo.getUserLabels();
            this.portraitJumpUrl = userBaseVo.getPortraitJumpUrl();
        }
    }

    /**
     * Reads mirror writeToParcel's order; userLabels and portraitJumpUrl are not read and stay
     * null.
     */
    public UserBaseVo(Parcel in) {
        this.userId = in.readLong();
        this.userName = in.readString();
        this.userIconUrl = in.readString();
        this.userIdentity = in.readInt();
    }

    /**
     * Valid only with a positive userId and a non-empty userName and userIconUrl, checked in that
     * order with early exits; e.g. userId 7, name "a", icon null gives false at the last check,
     * and userId 0 returns false before any string is examined.
     */
    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 337, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else if (this.userId <= 0L) {
            return false;
        } else if (UtilGetter.getStringUtil().isNullOrEmpty(this.userName, false)) {
            return false;
        } else {
            return !UtilGetter.getStringUtil().isNullOrEmpty(this.userIconUrl, false);
        }
    }

    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 338, new Class[0], String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            return "UserBaseVo{userId=" + this.userId + ", userName='" + this.userName + '\'' + ", userIconUrl='" + this.userIconUrl + '\'' + ", userIdentity=" + this.userIdentity + ", userLabels=" + this.userLabels + ", portraitJumpUrl='" + this.portraitJumpUrl + '\'' + '}';
        }
    }

    public String getPortraitJumpUrl() {
        return this.portraitJumpUrl;
    }

    public String getUserIconUrl() {
        return this.userIconUrl;
    }

    public long getUserId() {
        return this.userId;
    }

    public int getUserIdentity() {
        return this.userIdentity;
    }

    public List<LabInfo> getUserLabels() {
        return this.userLabels;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setPortraitJumpUrl(String portraitJumpUrl) {
        this.portraitJumpUrl = portraitJumpUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public void setUserLabels(List<LabInfo> userLabels) {
        this.userLabels = userLabels;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
