/*
 * Holds the state of one whole-file upload (local path, bytes sent so far against the total,
 * connection count, breakpoint support, state, MD5, completion time and URL) and converts it to
 * ContentValues and to and from a Parcel. Methods with logic first consult the Robust PatchProxy
 * and return a patch's result when the call is supported. The Parcel writer and the Parcel
 * constructor share one field order, which differs from the order toContentValues uses; only the
 * Parcel pair has to match each other.
 */
package com.ralsavex.module.filetransfer.upload.db;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LaunchUploadModel implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    // load id
    private String mId;
    private String mHost;
    // 本地文件路径
    private String mLocalPath;
    // 已上传数据大小
    private long mSofar;
    // 传文件总大小
    private long mTotal;
    // 并发数
    private int mConnectionCount;
    // 是否支持breakPoint
    private boolean isSupportBreakPoint;
    // 上传状态
    private int mState;
    // 文件md5
    private String mMD5;
    // 完成时间
    private long mCompleteTime;
    private String mUrl;
    /**
     * Keys under which toContentValues stores each field; code that reads stored values back must
     * use these same names.
     */
    public static String ID = "id";
    public static String HOST = "host";
    public static String LOCAL_PATH = "local_path";
    public static String SOFAR = "sofar";
    public static String TOTAL = "total";
    public static String COMPLETE_TIME = "complete_time";
    public static String CONNECTION_COUNT = "connection_count";
    public static String IS_SUPPORT_BREAK_POINT = "is_support_break_point";
    public static String STATE = "state";
    public static String MD5 = "md5";
    public static String URL = "url";

    public LaunchUploadModel() {
    }

    /**
     * Builds a new ContentValues holding all eleven fields on each call; Strings never set, such
     * as the MD5 or URL, are stored as null values.
     */
    public ContentValues toContentValues() {
        // A supported patch supplies the result, and the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3409, new Class[0], ContentValues.class);
        if (proxyResult.isSupported) {
            return (ContentValues) proxyResult.result;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID, getId());
        contentValues.put(HOST, getHost());
        contentValues.put(LOCAL_PATH, getLocalPath());
        contentValues.put(SOFAR, getSofar());
        contentValues.put(TOTAL, getTotal());
        contentValues.put(COMPLETE_TIME, getCompleteTime());
        contentValues.put(CONNECTION_COUNT, getConnectionCount());
        // Stored as a Boolean value here, while the Parcel form carries the same flag as a byte.
        contentValues.put(IS_SUPPORT_BREAK_POINT, isSupportBreakPoint());
        contentValues.put(STATE, getState());
        contentValues.put(MD5, getMD5());
        contentValues.put(URL, getUrl());
        return contentValues;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setConnectionCount(int connectionCount) {
        mConnectionCount = connectionCount;
    }

    /**
     * The value passed in becomes the completion time that getCompleteTime returns and
     * toContentValues stores under COMPLETE_TIME.
     */
    public void setCompleteTime(long createTime) {
        mCompleteTime = createTime;
    }

    public int getConnectionCount() {
        return mConnectionCount;
    }

    public long getCompleteTime() {
        return mCompleteTime;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public String getHost() {
        return mHost;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public void setSofar(long sofar) {
        mSofar = sofar;
    }

    public void setTotal(long total) {
        mTotal = total;
    }

    public void setSupportBreakPoint(boolean supportBreakPoint) {
        isSupportBreakPoint = supportBreakPoint;
    }

    public void setState(int state) {
        mState = state;
    }

    public String getId() {
        return mId;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public long getSofar() {
        return mSofar;
    }

    public long getTotal() {
        return mTotal;
    }

    public boolean isSupportBreakPoint() {
        return isSupportBreakPoint;
    }

    public int getState() {
        return mState;
    }

    public String getMD5() {
        return mMD5;
    }

    public void setMD5(String MD5) {
        mMD5 = MD5;
    }

    /**
     * createFromParcel lets a supported patch build the object and otherwise calls the Parcel
     * constructor; newArray allocates directly without the proxy.
     */
    public static final Creator<LaunchUploadModel> CREATOR = new Creator<LaunchUploadModel>() {
        @Override
        public LaunchUploadModel createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3411, new Class[]{Parcel.class}, LaunchUploadModel.class);
            return proxyResult.isSupported ? (LaunchUploadModel) proxyResult.result : new LaunchUploadModel(source);
        }

        @Override
        public LaunchUploadModel[] newArray(int size) {
            return new LaunchUploadModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and primitives, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3410, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order is id, host, path, sofar, total, connection count, breakpoint byte,
        // state, MD5, completion time, URL; the Parcel constructor depends on this exact sequence.
        dest.writeString(this.mId);
        dest.writeString(this.mHost);
        dest.writeString(this.mLocalPath);
        dest.writeLong(this.mSofar);
        dest.writeLong(this.mTotal);
        dest.writeInt(this.mConnectionCount);
        // The flag goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isSupportBreakPoint ? (byte) 1 : 0);
        dest.writeInt(this.mState);
        dest.writeString(this.mMD5);
        dest.writeLong(this.mCompleteTime);
        dest.writeString(this.mUrl);
    }

    /**
     * Must read in the order writeToParcel wrote: three Strings, two longs, an int, a byte, an
     * int, a String, a long, a String. Reading MD5 before state, for example, would misread every
     * field after that point.
     */
    public LaunchUploadModel(Parcel in) {
        this.mId = in.readString();
        this.mHost = in.readString();
        this.mLocalPath = in.readString();
        this.mSofar = in.readLong();
        this.mTotal = in.readLong();
        this.mConnectionCount = in.readInt();
        // Any non-zero byte counts as true, so the 1 written for true restores true.
        this.isSupportBreakPoint = in.readByte() != 0;
        this.mState = in.readInt();
        this.mMD5 = in.readString();
        this.mCompleteTime = in.readLong();
        this.mUrl = in.readString();
    }
}
