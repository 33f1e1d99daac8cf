/*
 * Holds three strings (key, lastTimeStr, version) and carries them across Android Parcels.
 * writeToParcel writes them in that order, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order, so the two must change together. Each Parcelable method first
 * asks PatchProxy whether a patch handles the call and, if one does, returns the patch's result
 * instead of running its own body.
 */
package com.ralsavex.searchpgcatedao;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SearchPgCateExtraInfo implements Parcelable {
    /**
     * Patch hook passed to every PatchProxy.proxy call in this class; when no patch answers,
     * isSupported is false and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String key;
    private String lastTimeStr;
    private String version;

    public SearchPgCateExtraInfo() {
    }

    /**
     * Reads in writeToParcel's order: key, lastTimeStr, version. Because all three are strings, a
     * change to only one side swaps values without any error.
     */
    public SearchPgCateExtraInfo(Parcel in) {
        key = in.readString();
        lastTimeStr = in.readString();
        version = in.readString();
    }

    public SearchPgCateExtraInfo(String key, String lastTimeStr, String version) {
        this.key = key;
        this.lastTimeStr = lastTimeStr;
        this.version = version;
    }

    public String getKey() {
        return key;
    }

    public String getLastTimeStr() {
        return lastTimeStr;
    }

    public String getVersion() {
        return version;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastTimeStr(String lastTimeStr) {
        this.lastTimeStr = lastTimeStr;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The platform uses this to rebuild instances from a Parcel; newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Creator<SearchPgCateExtraInfo> CREATOR = new Creator<SearchPgCateExtraInfo>() {
        @Override
        public SearchPgCateExtraInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9913, new Class[]{Parcel.class}, SearchPgCateExtraInfo.class);
            if (result.isSupported) {
                return (SearchPgCateExtraInfo) result.result;
            }
            return new SearchPgCateExtraInfo(in);
        }

        @Override
        public SearchPgCateExtraInfo[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 9914, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (SearchPgCateExtraInfo[]) result.result;
            }
            return new SearchPgCateExtraInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch replaces the whole write, so nothing is written to dest in that case.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9912, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(key);
        dest.writeString(lastTimeStr);
        dest.writeString(version);
    }
}
