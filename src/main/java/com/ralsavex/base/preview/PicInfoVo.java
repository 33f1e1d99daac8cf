/*
 * Parcelable, cloneable holder for a picture string, a source marker and a creation-time string.
 * writeToParcel writes pic, fromLocal and createTimeStr, and CREATOR rebuilds the object through
 * the Parcel constructor, which must read them in that same order rather than declaration order.
 * Each non-trivial method first defers to PatchProxy when a patch reports the call as supported.
 */
package com.ralsavex.base.preview;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class PicInfoVo implements Parcelable, Cloneable {
	public static ChangeQuickRedirect changeQuickRedirect;

	public PicInfoVo() {
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1707, new Class[0], Object.class);
		if (proxyResult.isSupported) {
			return proxyResult.result;
		}
		// Object.clone makes a shallow copy, so the clone shares the same String instances.
		return super.clone();
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1706, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Here pic comes before fromLocal, unlike the field declarations, and this order must stay
		// matched with the Parcel constructor.
		dest.writeString(this.pic);
		dest.writeString(this.fromLocal);
		dest.writeString(this.createTimeStr);
	}


	public static final Parcelable.Creator<PicInfoVo> CREATOR = new Parcelable.Creator<PicInfoVo>() {

		@Override
		public PicInfoVo createFromParcel(Parcel source) {
			PatchProxyResult bridgeResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 1710, new Class[]{Parcel.class}, Object.class);
			if (bridgeResult.isSupported) {
				return (PicInfoVo) bridgeResult.result;
			}
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 1708, new Class[]{Parcel.class}, PicInfoVo.class);
			if (proxyResult.isSupported) {
				return (PicInfoVo) proxyResult.result;
			}
			// Without a patch, creation always goes through the Parcel constructor.
			return new PicInfoVo(source);
		}

		@Override
		public PicInfoVo[] newArray(int size) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 1709, new Class[]{Integer.TYPE}, Object[].class);
			if (proxyResult.isSupported) {
				return (PicInfoVo[]) proxyResult.result;
			}
			return new PicInfoVo[size];
		}
	};

	/**
	 * 用来标记来源于
	 */
	public String fromLocal;
	public String pic;
	/**
	 * 创建时间
	 */
	public String createTimeStr;

	public PicInfoVo(Parcel in) {
		this.pic = in.readString();
		this.fromLocal = in.readString();
		this.createTimeStr = in.readString();
	}

}
