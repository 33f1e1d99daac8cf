/*
 * Gson target for the auth server's reply: a response code string and the token data that the
 * upload interceptor needs before any upload starts.
 */
package com.ralsavex.module.filetransfer.upload.wos;

/**
 * #desc 请求服务器获取Auth token，服务器返回的数据结构说明
 */
public class WosAuthResponse {
	private String respCode;

	private WosAuthData respData;

	public String getRespCode() {
		return respCode;
	}

	public WosAuthData getRespData() {
		return respData;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespData(WosAuthData respData) {
		this.respData = respData;
	}
}
