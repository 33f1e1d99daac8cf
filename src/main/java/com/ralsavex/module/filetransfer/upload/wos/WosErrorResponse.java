/*
 * A reply bean holding only code and message. An unset code reads as 0, the success value, and an
 * unset message reads as null.
 */
package com.ralsavex.module.filetransfer.upload.wos;

/**
 * wos 服务器返回：code 0 为成功，-66 为文件已存在
 */
public class WosErrorResponse {
	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
