/*
 * A reply bean carrying code, message and a WosUrl payload in data. Data stays null when the reply
 * has none, and an unset code reads as 0, the success value.
 */
package com.ralsavex.module.filetransfer.upload.wos;

/**
 * wos 服务器返回：code 0 为成功，-66 为文件已存在
 */
public class WosFinishSliceResponse {
	private int code;
	private String message;
	private WosUrl data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public WosUrl getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(WosUrl data) {
		this.data = data;
	}
}
