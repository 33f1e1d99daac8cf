/*
 * Gson target for the data part of the slice-init reply.
 */
package com.ralsavex.module.filetransfer.upload.wos;

public class WosInitData {
	private String session;
	/**
	 * Slice size arrives as a string and is parsed into the entity's chunk size.
	 */
	private String slice_size;

	public String getSession() {
		return session;
	}

	public String getSlice_size() {
		return slice_size;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setSlice_size(String slice_size) {
		this.slice_size = slice_size;
	}

}
