/*
 * Carries what the auth and slice-init replies produced for one file into each later chunk request
 * and into the finish step.
 */
package com.ralsavex.module.filetransfer.upload.wos;

/**
 * Des: 当分割上传时，上传开始时初始化后需要的的服务器下发参数
 * <p>
 */

public class WosConnectionEntity {
	/**
	 * Bytes per request; for direct uploads it equals the whole file length.
	 */
	private long chunkSize;
	/**
	 * Slice session issued by the server; it is an empty string for direct uploads.
	 */
	private String session;
	/**
	 * Auth token, sent as the Authorization header on every upload request.
	 */
	private String authorization;
	private String fileName;// wos分配的地址
	private String sha;// sha1

	public WosConnectionEntity(long chunkSize, String session, String authorization, String fileName, String sha) {
		this.chunkSize = chunkSize;
		this.session = session;
		this.authorization = authorization;
		this.fileName = fileName;
		this.sha = sha;
	}

	public String getAuthorization() {
		return authorization;
	}

	public long getChunkSize() {
		return chunkSize;
	}

	public String getFileName() {
		return fileName;
	}

	public String getSession() {
		return session;
	}

	public String getSha() {
		return sha;
	}

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}

	public void setChunkSize(long chunkSize) {
		this.chunkSize = chunkSize;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setSha(String sha) {
		this.sha = sha;
	}

}
