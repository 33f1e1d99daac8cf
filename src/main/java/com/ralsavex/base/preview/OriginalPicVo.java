/*
 * Parcelable holder for one picture's online, thumbnail and local paths plus the original file
 * length, with no business logic. Instances are filled through setters, written by writeToParcel
 * and rebuilt by CREATOR through the Parcel constructor, which reads the fields back in the same
 * order. Each non-trivial method first asks PatchProxy, and a supported result replaces its body.
 */
package com.ralsavex.base.preview;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.base.util.VideoStorageUtils;

/**
 * 原图、缩略图信息容器，里面不做业务处理
 */
public class OriginalPicVo implements Parcelable {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Leaves every path null and the length 0 until the setters run.
	 */
	public OriginalPicVo() {
	}


	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1701, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Write order must match the Parcel constructor: online, thumbnail, local, then the
		// length; reordering either side shifts every later value.
		dest.writeString(this.onlinePath);
		dest.writeString(this.thumbnailPath);
		dest.writeString(this.localPath);
		dest.writeLong(this.originalFileLength);
	}


	public static final Parcelable.Creator<OriginalPicVo> CREATOR = new Parcelable.Creator<OriginalPicVo>() {

		@Override
		public OriginalPicVo createFromParcel(Parcel source) {
			// The creator itself, not an OriginalPicVo, is the patch target here, and an
			// Object-typed check runs before the OriginalPicVo-typed one.
			PatchProxyResult bridgeResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 1705, new Class[]{Parcel.class}, Object.class);
			if (bridgeResult.isSupported) {
				return (OriginalPicVo) bridgeResult.result;
			}
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 1703, new Class[]{Parcel.class}, OriginalPicVo.class);
			if (proxyResult.isSupported) {
				return (OriginalPicVo) proxyResult.result;
			}
			return new OriginalPicVo(source);
		}

		@Override
		public OriginalPicVo[] newArray(int size) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 1704, new Class[]{Integer.TYPE}, Object[].class);
			if (proxyResult.isSupported) {
				return (OriginalPicVo[]) proxyResult.result;
			}
			// Every slot of the new array starts as null.
			return new OriginalPicVo[size];
		}
	};

	private String onlinePath;
	private String thumbnailPath;
	private String localPath;
	private long originalFileLength;

	public String getLocalPath() {
		return localPath;
	}

	public String getOnlinePath() {
		return onlinePath;
	}

	public long getOriginalFileLength() {
		return originalFileLength;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public boolean isLocalPathAvailable() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1702, new Class[0], Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		// The answer comes only from VideoStorageUtils; if setLocalPath was never called,
		// localPath is null here.
		return VideoStorageUtils.isLocalFileExists(localPath);
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setOnlinePath(String onlinePath) {
		this.onlinePath = onlinePath;
	}

	public void setOriginalFileLength(long originalFileLength) {
		this.originalFileLength = originalFileLength;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	/**
	 * Reads the fields in the exact order writeToParcel writes them.
	 */
	public OriginalPicVo(Parcel in) {
		this.onlinePath = in.readString();
		this.thumbnailPath = in.readString();
		this.localPath = in.readString();
		this.originalFileLength = in.readLong();
	}

}
