/*
 * Picks how many connections to split a transfer into from its total byte length, stepping from
 * one up to five as the size grows.
 */
package com.ralsavex.module.filetransfer.download;

import com.ralsavex.module.filetransfer.IDownloadConnectionCountHelper;

public class DefaultDownloadUploadConnectionCountHelper implements IDownloadConnectionCountHelper {
    public static final long ONE_CONNECTION_UPPER_LIMIT = 1024 * 1024;
    public static final long TWO_CONNECTION_UPPER_LIMIT = 5 * 1024 * 1024;
    public static final long THREE_CONNECTION_UPPER_LIMIT = 50 * 1024 * 1024;
    public static final long FOUR_CONNECTION_UPPER_LIMIT = 100 * 1024 * 1024;

    @Override
    public int calculateConnectionCount(long totalLength) {
        // A zero length gives zero connections. A negative length falls through to 1 because it is
        // below every limit.
        if (totalLength == 0) {
            return 0;
        } else if (totalLength < ONE_CONNECTION_UPPER_LIMIT) {
            return 1;
        } else if (totalLength < TWO_CONNECTION_UPPER_LIMIT) {
            return 2;
        } else if (totalLength < THREE_CONNECTION_UPPER_LIMIT) {
            return 3;
        } else if (totalLength < FOUR_CONNECTION_UPPER_LIMIT) {
            return 4;
        }
        return 5;
    }
}
