// Stand-in for the Tencent COS XML SDK, which no registry here serves: the members FileUploadTask calls.
package com.tencent.cos.xml.model;

/** The answer to a finished request: HTTP status, ETag and the object's URL. */
public class CosXmlResult {
    public int httpCode;
    public String eTag;
    public String accessUrl;
}
