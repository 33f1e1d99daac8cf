/*
 * Represents one category entry with id, parentId, valueId, name, cmd, a JSON string pgCateJson
 * and a childCount, and moves it across Parcels. Equality and hashing use id alone, so records
 * with the same id but other differing fields count as one entry in sets and map keys.
 * makeAllCatePgCateInfo builds a fixed record whose ids are zero-filled and whose parentId is
 * null. Each non-trivial method first lets a PatchProxy patch answer and falls back to its own
 * body otherwise.
 */
package com.ralsavex.searchpgcatedao;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SearchPgCateInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;
    private String parentId;
    private String valueId;
    private String name;
    private String cmd;

    /**
     * Raw JSON text, stored and parcelled as given and never parsed in this class.
     */
    private String pgCateJson;

    private int childCount;

    public SearchPgCateInfo() {
    }

    /**
     * The parameter order differs from the field order: pgCateJson comes third, before valueId,
     * which matches the parcel order.
     */
    public SearchPgCateInfo(String id, String parentId, String pgCateJson, String valueId, String name, String cmd, int childCount) {
        this.id = id;
        this.parentId = parentId;
        this.pgCateJson = pgCateJson;
        this.valueId = valueId;
        this.name = name;
        this.cmd = cmd;
        this.childCount = childCount;
    }

    /**
     * Reads in writeToParcel's order: id, parentId, pgCateJson, valueId, name, cmd, then the int
     * childCount.
     */
    public SearchPgCateInfo(Parcel in) {
        id = in.readString();
        parentId = in.readString();
        pgCateJson = in.readString();
        valueId = in.readString();
        name = in.readString();
        cmd = in.readString();
        childCount = in.readInt();
    }

    /**
     * Returns a new instance on every call, so a caller can modify it without affecting other
     * callers.
     */
    public static SearchPgCateInfo makeAllCatePgCateInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9916, new Class[0], SearchPgCateInfo.class);
        if (result.isSupported) {
            return (SearchPgCateInfo) result.result;
        }
        // Sets id and valueId to "0,0,0", puts zero for pgCateId, pgModelId and pgBrandId in the
        // JSON, leaves parentId null, sets cmd to the empty string and childCount to 0.
        SearchPgCateInfo info = new SearchPgCateInfo("0,0,0",null,"{\"pgCateId\":0,\"pgModelId\":0,\"pgBrandId\":0}",
                "0,0,0","全部分类","",0);
        return info;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 9917, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Checks identity first, then requires the exact same class, so an instance of a subclass
        // never equals an instance of this class.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchPgCateInfo that = (SearchPgCateInfo) o;
        // Only id is compared, and it is dereferenced here, so id must be set on any instance that
        // takes part in equals.
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9918, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Matches equals because both depend only on id. Changing id after the object has gone
        // into a HashSet, or in as a HashMap key, means later lookups no longer find it.
        return id.hashCode();
    }

    public int getChildCount() {
        return childCount;
    }

    public String getCmd() {
        return cmd;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    public String getParentId() {
        return parentId;
    }

    public String getPgCateJson() {
        return pgCateJson;
    }

    public String getValueId() {
        return valueId;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPgCateJson(String pgCateJson) {
        this.pgCateJson = pgCateJson;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this,
                changeQuickRedirect, false, 9919, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order must mirror the Parcel constructor, with childCount written last as an
        // int.
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(pgCateJson);
        dest.writeString(valueId);
        dest.writeString(name);
        dest.writeString(cmd);
        dest.writeInt(childCount);
    }


    public static final Parcelable.Creator<SearchPgCateInfo> CREATOR = new Creator<SearchPgCateInfo>() {
        @Override
        public SearchPgCateInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9920, new Class[]{Parcel.class}, SearchPgCateInfo.class);
            if (result.isSupported) {
                return (SearchPgCateInfo) result.result;
            }
            return new SearchPgCateInfo(in);
        }


        @Override
        public SearchPgCateInfo[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 9921, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (SearchPgCateInfo[]) result.result;
            }
            return new SearchPgCateInfo[size];
        }
    };

}
