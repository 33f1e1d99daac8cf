/*
 * Holds the state of one byte range of a download and moves it out in two ways. toContentValues
 * maps every field to a database column named by the static keys, and the Parcelable methods
 * flatten it for passing between components. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, because a Parcel carries no field names.
 */
package com.ralsavex.module.filetransfer.download.db;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class ChunkDownloadModel implements Parcelable {
    /**
     * Column names used as ContentValues keys. They are public, so code reading the rows back can
     * use the same strings.
     */
    public static String ID = "id";
    public static String URL = "url";
    public static String INDEX = "chunkIndex";
    public static String START_OFFSET = "start_offset";
    public static String END_OFFSET = "end_offset";
    public static String CURRENT_OFFSET = "current_offset";
    public static String STATE = "state";
    public static String TOTAL_LENGTH = "total_length";

    private String mId;
    private String mUrl;
    private int mIndex;
    /**
     * The setters store offsets exactly as given, with no check that they are ordered or that they
     * fit within the total length.
     */
    private long mStartOffset;
    private long mEndOffset;
    private long mCurrentOffset;
    private int mState;
    private long mTotalLength;// 当前的Chunk的总长度

    /**
     * Empty model built field by field: every number starts at 0 and both strings start at null.
     */
    public ChunkDownloadModel(){

    }

    public long getCurrentOffset() {
        return mCurrentOffset;
    }

    public long getEndOffset() {
        return mEndOffset;
    }

    public String getId() {
        return mId;
    }

    public int getIndex() {
        return mIndex;
    }

    public long getStartOffset() {
        return mStartOffset;
    }

    public int getState() {
        return mState;
    }

    public long getTotalLength() {
        return mTotalLength;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setCurrentOffset(long currentOffset) {
        mCurrentOffset = currentOffset;
    }

    public void setEndOffset(long endOffset) {
        mEndOffset = endOffset;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setStartOffset(long startOffset) {
        mStartOffset = startOffset;
    }

    public void setState(int state) {
        mState = state;
    }

    public void setTotalLength(long totalLength) {
        mTotalLength = totalLength;
    }

    public void setUrl(String url) {
        mUrl = url;
    }


    /**
     * Puts every field under its column key, with index and state as Integer and the offsets and
     * length as Long, so each value keeps its field's type.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(ID, this.getId());
        values.put(URL, this.getUrl());
        values.put(INDEX, this.getIndex());
        values.put(START_OFFSET, this.getStartOffset());
        values.put(CURRENT_OFFSET, this.getCurrentOffset());
        values.put(END_OFFSET, this.getEndOffset());
        values.put(STATE, this.getState());
        values.put(TOTAL_LENGTH, this.getTotalLength());
        return values;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here (id, url, index, start, end, current, state, length) is also the read
     * order in the Parcel constructor. Adding a field means changing both methods at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.mId);
        dest.writeString(this.mUrl);
        dest.writeInt(this.mIndex);
        dest.writeLong(this.mStartOffset);
        dest.writeLong(this.mEndOffset);
        dest.writeLong(this.mCurrentOffset);
        dest.writeInt(this.mState);
        dest.writeLong(this.mTotalLength);
    }

    /**
     * Rebuilds a model from a Parcel written by writeToParcel by reading in exactly that order.
     * Any mismatch would shift every later value into the wrong field.
     */
    public ChunkDownloadModel(Parcel in) {
        this.mId = in.readString();
        this.mUrl = in.readString();
        this.mIndex = in.readInt();
        this.mStartOffset = in.readLong();
        this.mEndOffset = in.readLong();
        this.mCurrentOffset = in.readLong();
        this.mState = in.readInt();
        this.mTotalLength = in.readLong();
    }

    /**
     * Lets Android recreate single models, or an empty array of the requested size, when reading
     * from a Parcel.
     */
    public static final Parcelable.Creator<ChunkDownloadModel> CREATOR = new Parcelable.Creator<ChunkDownloadModel>() {
        @Override
        public ChunkDownloadModel createFromParcel(Parcel parcel) {
            return new ChunkDownloadModel(parcel);
        }

        @Override
        public ChunkDownloadModel[] newArray(int i) {
            return new ChunkDownloadModel[i];
        }
    };
}
