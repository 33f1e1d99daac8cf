/*
 * Streams one byte range of a file as an OkHttp request body. It reads the range in steps of
 * BUFFER_SIZE through a RandomAccessFile and reports the bytes written after each step.
 * ChunkUploadRunnable creates one for each chunk and turns these counts into database-model and
 * listener updates. When the loop ends normally, a final callback passes the total as both
 * arguments.
 */
package com.ralsavex.module.filetransfer.upload;

import android.util.Log;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static MediaType MEDIA_TYPE_FORM_DATA = MediaType
            .parse("multipart/form-data");

    private File mFile;

    private ProgressCallback mProgressCallback;

    private int mStartPos; // File开始读的位置

    private int mCurrentPos; // 当前已经上传的位置

    private int mEndPos; // File结束读的位置

    private int BUFFER_SIZE = 1024 * 2;

    public ProgressRequestBody(File file, int startPos, int endPos, int resumPos,
                               ProgressCallback progressCallback) {
        super();
        this.mFile = file;
        this.mProgressCallback = progressCallback;
        this.mStartPos = startPos;
        // An end of 0 means the whole file. ChunkUploadRunnable passes 0 after it clears an empty
        // or inverted range.
        this.mEndPos = endPos == 0 ? (int) file.length() : endPos;
        this.mCurrentPos = resumPos;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return MEDIA_TYPE_FORM_DATA;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (PatchProxy.proxy(new Object[]{sink}, this, changeQuickRedirect, false, 3403, new Class[]{BufferedSink.class}, Void.TYPE).isSupported) {
            return;
        }
        RandomAccessFile accessFile = null;
        try {
            // This total is what the callback receives as its second argument: start 0 and end
            // 4096 give 4096.
            long fTotalLength = mEndPos - mStartPos;
            // Each request carries the whole chunk from mStartPos, as the server keeps nothing of
            // an interrupted request and places the chunk at its start offset.
            long fCurrentLength = 0;

            byte[] buff = new byte[BUFFER_SIZE];
            // The file is opened in read-only mode, as this method only reads from it.
            accessFile = new RandomAccessFile(mFile, "r");
            accessFile.seek(mStartPos);
            while (true) {
                int read = -1;

                // The range is treated as inclusive of mEndPos: for start 0 and end 4096, the
                // reads are 2048, 2048 and then 1 byte. A read of -1 at the end of the file stops
                // the loop earlier.
                if (mEndPos - mStartPos + 1 - fCurrentLength < BUFFER_SIZE) {
                    read = accessFile.read(buff, 0, (int) (mEndPos - mStartPos + 1 - fCurrentLength));
                } else {
                    read = accessFile.read(buff, 0, BUFFER_SIZE);
                }
                if (read == -1) {
                    break;
                } else {
                    sink.write(buff, 0, read);
                    // Flushing after each write means the callback counts bytes passed down the
                    // sink rather than bytes still held in its buffer.
                    sink.flush();
                    fCurrentLength += read;
                    if (mProgressCallback != null) {
                        mProgressCallback.onTransferProgress(fCurrentLength, fTotalLength);
                    }
                    if ((mEndPos - mStartPos + 1 - fCurrentLength) <= 0) {
                        break;
                    }
                }
            }
            // Equal arguments here trigger the forced final sync in ChunkUploadRunnable's
            // callback.
            if (mProgressCallback != null) {
                mProgressCallback.onTransferProgress(fTotalLength, fTotalLength);
            }
            Log.i("lxc", "bytesWritten ---> " + fCurrentLength);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Rethrowing lets the failure surface from the call's execute in ChunkUploadRunnable,
            // where the chunk can be marked as failed.
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (accessFile != null) {
                // A failure to close is only printed, so it does not replace an exception already
                // propagating from the write.
                try {
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
