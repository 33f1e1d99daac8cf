/*
 * Serializable holder for a client IP string, read through getClientIp; the class has no setter.
 */
package com.ralsavex.uilib.image;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ClientIpAdressInfo implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	@Keep
	private String clientIp;

	public String getClientIp() {
		return this.clientIp;
	}
}
