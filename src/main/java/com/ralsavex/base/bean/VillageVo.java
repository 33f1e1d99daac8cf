/*
 * Describes a village entry with its id, name, address and image, an associated business id and
 * name, latitude and longitude, distance, an info count, a favourite marker and an isLast int.
 * Almost everything is a String, including the numeric-looking distance, infoNum and coordinates
 * and the flag isFavorite, so callers must parse or compare text. It is parcelable through
 * CREATOR, and writeToParcel and the Parcel constructor transfer all twelve fields in one matching
 * order; writeToParcel and toString first let PatchProxy supply a result.
 */
package com.ralsavex.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class VillageVo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * createFromParcel and newArray try PatchProxy first and otherwise delegate to the typed _2
     * methods, which construct from the Parcel or allocate an array of size null slots.
     */
    public static final Creator<VillageVo> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public VillageVo createFromParcel_2(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 351, new Class[]{Parcel.class}, VillageVo.class);
            if (result.isSupported) {
                return (VillageVo)result.result;
            } else {
                return new VillageVo(in);
            }
        }

        public VillageVo[] newArray_2(int size) {
            return new VillageVo[size];
        }

        public Object createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 353, new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            } else {
                return this.createFromParcel_2(in);
            }
        }

        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 352, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (Object[])result.result;
            } else {
                return this.newArray_2(size);
            }
        }
    };
    private String address;
    private String businessId;
    private String businessName;
    private String distance;
    private String infoNum;
    /**
     * A String, not a boolean, so a test must compare its text; whatever text is set travels
     * unchanged through the Parcel.
     */
    private String isFavorite;
    /**
     * The only int field; it defaults to 0 on a no-arg instance and is written with writeInt, so
     * its slot in the Parcel order differs in type from its neighbours.
     */
    private int isLast;
    /**
     * lat and lng stay text here, so numeric use needs parsing, and a null or empty value must be
     * handled before that.
     */
    private String lat;
    private String lng;
    private String villageId;
    private String villageImage;
    private String villageName;

    public int describeContents() {
        return 0;
    }

    /**
     * Parcel has no field names: the sequence of nine strings, one int, then two strings must
     * match the Parcel constructor exactly, or every later read shifts and isLast is read from
     * string data.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 350, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(this.villageId);
            dest.writeString(this.villageName);
            dest.writeString(this.address);
            dest.writeString(this.isFavorite);
            dest.writeString(this.distance);
            dest.writeString(this.infoNum);
            dest.writeString(this.villageImage);
            dest.writeString(this.businessId);
            dest.writeString(this.businessName);
            dest.writeInt(this.isLast);
            dest.writeString(this.lat);
            dest.writeString(this.lng);
        }
    }

    /**
     * Leaves every string null and isLast 0; the object is then filled through setters.
     */
    public VillageVo() {
    }

    /**
     * Reads in exactly writeToParcel's order; a field added to one method must be added at the
     * same position in the other.
     */
    public VillageVo(Parcel in) {
        this.villageId = in.readString();
        this.villageName = in.readString();
        this.address = in.readString();
        this.isFavorite = in.readString();
        this.distance = in.readString();
        this.infoNum = in.readString();
        this.villageImage = in.readString();
        this.businessId = in.readString();
        this.businessName = in.readString();
        this.isLast = in.readInt();
        this.lat = in.readString();
        this.lng = in.readString();
    }

    public String getAddress() {
        return this.address;
    }

    public String getBusinessId() {
        return this.businessId;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getInfoNum() {
        return this.infoNum;
    }

    public String getIsFavorite() {
        return this.isFavorite;
    }

    public int getIsLast() {
        return this.isLast;
    }

    public String getLat() {
        return this.lat;
    }

    public String getLng() {
        return this.lng;
    }

    public String getVillageId() {
        return this.villageId;
    }

    public String getVillageImage() {
        return this.villageImage;
    }

    public String getVillageName() {
        return this.villageName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setInfoNum(String infoNum) {
        this.infoNum = infoNum;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public void setVillageImage(String villageImage) {
        this.villageImage = villageImage;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 349, new Class[0], String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            // Prints all twelve fields, quoting strings, so a null field appears as 'null'.
            return "VillageVo{" + "villageId='" + this.villageId + '\'' + ", villageName='" + this.villageName + '\'' + ", address='" + this.address + '\'' + ", isFavorite='" + this.isFavorite + '\'' + ", distance='" + this.distance + '\'' + ", infoNum='" + this.infoNum + '\'' + ", villageImage='" + this.villageImage + '\'' + ", businessId='" + this.businessId + '\'' + ", businessName='" + this.businessName + '\'' + ", isLast=" + this.isLast + ", lat='" + this.lat + '\'' + ", lng='" + this.lng + '\'' + '}';
        }
    }
}
