// Stand-in for the Tencent COS XML SDK, which no registry here serves: the members FileUploadTask calls.
package com.tencent.cos.xml.exception;

/** The storage server answered the upload with an error status. */
public class CosXmlServiceException extends Exception {
    private final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The HTTP status of the failed answer, as text. */
    public String getErrorCode() {
        // Unlike COS, which gives the server's error code string.
        return String.valueOf(statusCode);
    }
}
