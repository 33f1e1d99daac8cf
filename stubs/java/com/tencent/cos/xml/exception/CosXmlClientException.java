// Stand-in for the Tencent COS XML SDK, which no registry here serves: the members FileUploadTask calls.
package com.tencent.cos.xml.exception;

/** A failure on the client side: the file could not be read or the request could not be sent. */
public class CosXmlClientException extends Exception {
    /** Set by the stand-in to 1 when reading the file or talking to the server failed. */
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
