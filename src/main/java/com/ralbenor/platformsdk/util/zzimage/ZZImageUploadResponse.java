/*
 * Holds the code, message and data strings of an upload reply, and decides success in check().
 */
package com.ralbenor.platformsdk.util.zzimage;

import android.text.TextUtils;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class ZZImageUploadResponse extends BaseResponse {
    private String respCode;
    private String respMsg;
    private String respData;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public String getRespData() {
        return respData;
    }

    public void setRespData(String respData) {
        this.respData = respData;
    }

    @Override
    public boolean check() {
        // This is true only when respCode is exactly "0" and respData is non-null and non-empty.
        // For example, code "0" with data "" gives false, and code "00" gives false. A null code
        // also gives false.
        return TextUtils.equals("0", respCode) && !TextUtils.isEmpty(respData);
    }
}
