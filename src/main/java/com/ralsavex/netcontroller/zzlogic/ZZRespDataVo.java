package com.ralsavex.netcontroller.zzlogic;

/**
 * Envelope of the server's answer, the type the JSON is parsed into: respData holds the caller's
 * data when respCode is 0, errMsg the server's message otherwise.
 */
@Deprecated
public class ZZRespDataVo<K> {
    public int respCode;
    public String errMsg;
    public K respData;
}
