/*
 * Gson target for the data of an upload or finish reply; access_url is the value the interceptor
 * returns.
 */
package com.ralsavex.module.filetransfer.upload.wos;

public class WosUrl {
	private String access_url;
	private String url;

	public String getAccess_url() {
		return access_url;
	}

	public String getUrl() {
		return url;
	}

	public void setAccess_url(String access_url) {
		this.access_url = access_url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
