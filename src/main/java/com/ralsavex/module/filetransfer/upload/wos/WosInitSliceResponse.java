/*
 * A reply bean carrying code, message and a WosInitData payload in data. A missing payload leaves
 * data null, and an unset code reads as 0, which is the value the server uses for success.
 */
package com.ralsavex.module.filetransfer.upload.wos;

/**
 * wos 服务器返回：code 0 为成功，-66 为文件已存在
 */
public class WosInitSliceResponse {
	private int code;
	private String message;
	private WosInitData data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public WosInitData getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(WosInitData data) {
		this.data = data;
	}
}
