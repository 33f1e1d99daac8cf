/*
 * A mutable bean with no-arg construction and getters and setters, suited to field-by-field
 * deserialization of the auth reply. Both fields stay null until set.
 */
package com.ralsavex.module.filetransfer.upload.wos;

/**
 * Auth 服务器返回的 respData：data 为上传用的 Authorization，fileName 为服务器分配的文件名
 */
public class WosAuthData {
	private String data;
	private String fileName;

	public String getData() {
		return data;
	}

	public String getFileName() {
		return fileName;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
