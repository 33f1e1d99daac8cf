/*
 * Models one selectable value within a category: ids, display names, a string of mutually
 * exclusive items, optional explanation and image links, and UI flags for selection and
 * clickability. Its Parcel form carries the eight strings plus status and isSelected; state and
 * cacheState are left out, so they come back false.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class ValuesInfo implements Parcelable {
	/**
	 * 可被点击状态
	 */
	public static final int STATUS_CAN_CHOOSE = 0;
	/**
	 * 禁止点击状态
	 */
	public static final int STATUS_BAN_CLICK = -1;

	public String v;

	public String vId;

	public String vName;

	private String mutexItems;

	private String cateId;

	private String vEnName;

	private String explainUrl;

	private String imgUrl;

	public boolean state;

	public boolean cacheState;

	/**
	 * Defaults to 0, which equals STATUS_CAN_CHOOSE, so a freshly built value starts in the
	 * choosable state.
	 */
	public int status;

	public boolean isSelected;

	public ValuesInfo() {
	}

	/**
	 * Leaves explainUrl, imgUrl, status and the boolean flags at their defaults.
	 */
	public ValuesInfo(String v, String vId, String vName, String mutexItems, String cateId, String vEnName) {
		this.v = v;
		this.vId = vId;
		this.vName = vName;
		this.mutexItems = mutexItems;
		this.cateId = cateId;
		this.vEnName = vEnName;
	}

	public String getCateId() {
		return cateId;
	}

	public String getExplainUrl() {
		return explainUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getMutexItems() {
		return mutexItems;
	}

	public String getV() {
		return v;
	}

	public String getVEnName() {
		return vEnName;
	}

	public String getVId() {
		return vId;
	}

	public String getVName() {
		return vName;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public void setExplainUrl(String explainUrl) {
		this.explainUrl = explainUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setMutexItems(String mutexItems) {
		this.mutexItems = mutexItems;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void setV(String v) {
		this.v = v;
	}

	public void setVEnName(String vEnName) {
		this.vEnName = vEnName;
	}

	public void setVId(String vId) {
		this.vId = vId;
	}

	public void setVName(String vName) {
		this.vName = vName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(v);
		dest.writeString(vId);
		dest.writeString(vName);
		dest.writeString(mutexItems);
		dest.writeString(cateId);
		dest.writeString(vEnName);
		dest.writeString(explainUrl);
		dest.writeString(imgUrl);
		dest.writeInt(status);
		// The boolean is stored as a byte of 1 or 0, and the Parcel constructor maps any nonzero
		// byte back to true.
		dest.writeByte((byte) (isSelected ? 1 : 0));
	}

	/**
	 * Must read in the same order that writeToParcel writes; mutexItems is copied as a plain
	 * string with no parsing.
	 */
	public ValuesInfo(Parcel in) {
		v = in.readString();
		vId = in.readString();
		vName = in.readString();
		mutexItems = in.readString();
		cateId = in.readString();
		vEnName = in.readString();
		explainUrl = in.readString();
		imgUrl = in.readString();
		status = in.readInt();
		isSelected = in.readByte() != 0;
	}

	public static final Creator<ValuesInfo> CREATOR = new Creator<ValuesInfo>() {
		@Override
		public ValuesInfo createFromParcel(Parcel in) {
			return new ValuesInfo(in);
		}

		@Override
		public ValuesInfo[] newArray(int size) {
			return new ValuesInfo[size];
		}
	};
}
