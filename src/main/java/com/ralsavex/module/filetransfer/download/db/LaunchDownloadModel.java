/*
 * Records one whole download: its URL and local path, progress as bytes so far against a total,
 * the ETag and Last-Modified strings, how many chunks it is split into, whether resuming is
 * supported, its state and an MD5 string. Like the chunk model, it is written out two ways: as
 * ContentValues keyed by the static column names, and as a Parcel. The Parcel writer and reader
 * must keep the same field order.
 */
package com.ralsavex.module.filetransfer.download.db;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class LaunchDownloadModel implements Parcelable {
    /**
     * Column keys used by toContentValues, one for each field.
     */
    public static String ID = "id";
    public static String URL = "url";
    public static String LOCAL_PATH = "local_path";
    public static String SOFAR = "sofar";
    public static String TOTAL = "total";
    public static String ETAG = "etag";
    public static String LAST_MODIFIED = "last_modified";
    public static String CONNECTION_COUNT = "connection_count";
    public static String IS_SUPPORT_BREAK_POINT = "is_support_break_point";
    public static String STATE = "state";
    public static String MD5 = "md5";



    private String mId;
    private String mUrl;
    private String mLocalPath;
    /**
     * Byte counts are stored as given, with no check that the amount so far stays within the
     * total.
     */
    private long mSofar;
    private long mTotal;
    private String mEtag;
    private String mLastModified;
    private int mConnectionCount;// 分段的数量
    private boolean isSupportBreakPoint; // 是否支持断点续传
    private int mState;
    private String mMD5;

    /**
     * Empty model built field by field: the flag starts false, numbers at 0 and strings at null.
     */
    public LaunchDownloadModel(){

    }

    public int getConnectionCount() {
        return mConnectionCount;
    }

    public String getEtag() {
        return mEtag;
    }

    public String getId() {
        return mId;
    }

    public String getLastModified() {
        return mLastModified;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public String getMD5() {
        return mMD5;
    }

    public long getSofar() {
        return mSofar;
    }

    public int getState() {
        return mState;
    }

    public long getTotal() {
        return mTotal;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isSupportBreakPoint() {
        return isSupportBreakPoint;
    }

    public void setConnectionCount(int connectionCount) {
        mConnectionCount = connectionCount;
    }

    public void setEtag(String etag) {
        mEtag = etag;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLastModified(String lastModified) {
        mLastModified = lastModified;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public void setMD5(String MD5) {
        mMD5 = MD5;
    }

    public void setSofar(long sofar) {
        mSofar = sofar;
    }

    public void setState(int state) {
        mState = state;
    }

    public void setSupportBreakPoint(boolean supportBreakPoint) {
        isSupportBreakPoint = supportBreakPoint;
    }

    public void setTotal(long total) {
        mTotal = total;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Maps each field to its column. Any of the String fields may be null, and ContentValues keeps
     * that as a null entry.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(ID, this.getId());
        values.put(URL, this.getUrl());
        values.put(LOCAL_PATH, this.getLocalPath());
        values.put(SOFAR, this.getSofar());
        values.put(TOTAL, this.getTotal());
        values.put(ETAG, this.getEtag());
        values.put(LAST_MODIFIED, this.getLastModified());
        values.put(CONNECTION_COUNT, this.getConnectionCount());
        // This goes through the Boolean overload of put. SQLite itself stores booleans as
        // integers.
        values.put(IS_SUPPORT_BREAK_POINT, this.isSupportBreakPoint());
        values.put(STATE, this.getState());
        values.put(MD5, this.getMD5());
        return values;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.mId);
        dest.writeString(this.mUrl);
        dest.writeString(this.mLocalPath);
        dest.writeLong(this.mSofar);
        dest.writeLong(this.mTotal);
        dest.writeString(this.mEtag);
        dest.writeString(this.mLastModified);
        dest.writeInt(this.mConnectionCount);
        // The flag is written as one byte, 1 for true and 0 for false, which the reader turns back
        // with a nonzero test.
        dest.writeByte(this.isSupportBreakPoint ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mState);
        dest.writeString(this.mMD5);
    }

    public LaunchDownloadModel(Parcel in) {
        this.mId = in.readString();
        this.mUrl = in.readString();
        this.mLocalPath = in.readString();
        this.mSofar = in.readLong();
        this.mTotal = in.readLong();
        this.mEtag = in.readString();
        this.mLastModified = in.readString();
        this.mConnectionCount = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.isSupportBreakPoint = in.readByte() != 0;
        this.mState = in.readInt();
        this.mMD5 = in.readString();
    }

    /**
     * Android uses this to recreate models, and arrays of them, when reading from a Parcel.
     */
    public static final Creator<LaunchDownloadModel> CREATOR = new Creator<LaunchDownloadModel>() {
        @Override
        public LaunchDownloadModel createFromParcel(Parcel parcel) {
            return new LaunchDownloadModel(parcel);
        }

        @Override
        public LaunchDownloadModel[] newArray(int i) {
            return new LaunchDownloadModel[i];
        }
    };
}
