/*
 * Integer error codes for the file transfer module: local task and file codes run 11 to 21, 99 is
 * the catch-all, and codes prefixed WOS occupy 100 to 103.
 */
package com.ralsavex.module.filetransfer;

/**
 * 错误码
 */
public class ErrorCode {
    public static final int CODE_TASK_IN_RUNNING = 11;
    public static final int CODE_DOWNLOAD_LOCAL_FILE_NOT_EXIST = 12;
    public static final int CODE_TASK_BE_CANCELED = 13;
    public static final int CODE_TRANSFER_IN_NONWIFI = 14;
    public static final int CODE_URL_SOURCE_NOT_EXIST = 15;
    public static final int CODE_THREAD_NUM_ILLEGAL = 16;
    public static final int CODE_UPLOAD_LOCAL_FILE_NOT_EXIST = 17;
    public static final int CODE_CALCULATE_ENTITY_FAIL = 18;
    public static final int CODE_UPLOAD_CHUNK_SIZE_ILLEGAL = 19;
    public static final int CODE_NOTIFY_SERVER_FINISH_FAIL = 20;
    public static final int CODE_CHUNK_TRANSFER_FAIL = 21;

    /**
     * The WOS codes start at 100, so they sit apart from the 11 to 21 block and from 99.
     */
    public static final int CODE_WOS_AUTH_FAIL = 100;
    public static final int CODE_WOS_FILE_EXIST = 101;
    public static final int CODE_WOS_INIT_SLICE_FAIL = 102;
    public static final int CODE_WOS_PARSE_RESPONSE_FAIL = 103;

    public static final int CODE_OTHER_EXCEPTION = 99;
}
