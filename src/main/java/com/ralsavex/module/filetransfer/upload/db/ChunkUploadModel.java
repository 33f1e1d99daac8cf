/*
 * Holds the progress of one upload chunk (its index, byte range, current offset, state and the
 * file's total length) and converts it two ways: to ContentValues for storage, and to and from a
 * Parcel for passing between Android components. Methods with logic first ask the Robust
 * PatchProxy, and when a patch reports the call as supported, its result is returned in place of
 * the body. The Parcel writer and the Parcel constructor must keep one shared field order.
 */
package com.ralsavex.module.filetransfer.upload.db;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ChunkUploadModel implements Parcelable {
    /**
     * Field the Robust patch framework checks; when it carries no patch for a method,
     * PatchProxy.proxy reports the call unsupported and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mId;
    private String mHost;
    // 当前分片索引
    private int mIndex;
    // 当前分片起始位置
    private long mStartOffset;
    // 当前分片结束位置
    private long mEndOffset;
    // 当前分片上传偏移量
    private long mCurrentOffset;
    // 上传状态
    private int mState;
    // 总长度
    private long mTotalLength;
    /**
     * Keys under which toContentValues stores each field; code that reads stored values back must
     * look them up by these same names.
     */
    public static String ID = "id";
    public static String HOST = "host";
    public static String INDEX = "chunkIndex";
    public static String START_OFFSET = "start_offset";
    public static String CURRENT_OFFSET = "current_offset";
    public static String END_OFFSET = "end_offset";
    public static String STATE = "state";
    public static String TOTAL_LENGTH = "total_length";

    /**
     * Leaves the Strings null and the numeric fields zero until the setters fill them; the Parcel
     * constructor below is the other way to build one.
     */
    public ChunkUploadModel() {
    }

    public ContentValues toContentValues() {
        // A supported patch supplies the ContentValues and nothing below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3404, new Class[0], ContentValues.class);
        if (proxyResult.isSupported) {
            return (ContentValues) proxyResult.result;
        }
        ContentValues contentValues = new ContentValues();
        // An unset id or host is stored as a null value under its key, while ints and longs are
        // boxed.
        contentValues.put(ID, getId());
        contentValues.put(HOST, getHost());
        contentValues.put(INDEX, getIndex());
        contentValues.put(START_OFFSET, getStartOffset());
        contentValues.put(CURRENT_OFFSET, getCurrentOffset());
        contentValues.put(END_OFFSET, getEndOffset());
        contentValues.put(STATE, getState());
        contentValues.put(TOTAL_LENGTH, getTotalLength());
        return contentValues;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setStartOffset(long startOffset) {
        mStartOffset = startOffset;
    }

    public void setEndOffset(long endOffset) {
        mEndOffset = endOffset;
    }

    public void setCurrentOffset(long currentOffset) {
        mCurrentOffset = currentOffset;
    }

    public void setState(int state) {
        mState = state;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public void setTotalLength(long totalLength) {
        mTotalLength = totalLength;
    }

    public long getTotalLength() {
        return mTotalLength;
    }

    public String getId() {
        return mId;
    }

    public String getHost() {
        return mHost;
    }

    public int getIndex() {
        return mIndex;
    }

    public long getStartOffset() {
        return mStartOffset;
    }

    public long getEndOffset() {
        return mEndOffset;
    }

    public long getCurrentOffset() {
        return mCurrentOffset;
    }

    public int getState() {
        return mState;
    }

    /**
     * createFromParcel lets a supported patch build the object and otherwise calls the Parcel
     * constructor; newArray allocates directly without consulting the proxy.
     */
    public static final Parcelable.Creator<ChunkUploadModel> CREATOR = new Parcelable.Creator<ChunkUploadModel>() {
        @Override
        public ChunkUploadModel createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3406, new Class[]{Parcel.class}, ChunkUploadModel.class);
            return proxyResult.isSupported ? (ChunkUploadModel) proxyResult.result : new ChunkUploadModel(source);
        }

        @Override
        public ChunkUploadModel[] newArray(int size) {
            return new ChunkUploadModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the parcel carries only strings and primitives, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3405, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Written as id, host, index, start, end, current, state, total; the Parcel constructor
        // reads in that same order, so here end comes before current even though toContentValues
        // puts current first. A new field must be added at the same position in both methods.
        dest.writeString(this.mId);
        dest.writeString(this.mHost);
        dest.writeInt(this.mIndex);
        dest.writeLong(this.mStartOffset);
        dest.writeLong(this.mEndOffset);
        dest.writeLong(this.mCurrentOffset);
        dest.writeInt(this.mState);
        dest.writeLong(this.mTotalLength);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping two long reads, for example end and
     * current, would silently put each value in the other's field.
     */
    public ChunkUploadModel(Parcel in) {
        this.mId = in.readString();
        this.mHost = in.readString();
        this.mIndex = in.readInt();
        this.mStartOffset = in.readLong();
        this.mEndOffset = in.readLong();
        this.mCurrentOffset = in.readLong();
        this.mState = in.readInt();
        this.mTotalLength = in.readLong();
    }
}
