/*
 * Payment-type record that Gson fills from JSON and that is Serializable; isMPay turns the
 * nativeMPay string into a yes or no answer.
 */
package com.ralsavex.baselib.module.order;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

@Keep
public class PayTypeVo implements Serializable {
	/**
	 * Gson maps the JSON key nativeMPay onto this field; it has no getter and only isMPay reads
	 * it.
	 */
	@SerializedName("nativeMPay")
    private String nativeMUrl;
	private String payType;

	private String payActionType;

	public String getPayActionType() {
		return payActionType;
	}

	public void setPayActionType(String payActionType) {
		this.payActionType = payActionType;
	}

	private String mchId;

	public String getMchId() {
		return mchId;
	}
	private static final long serialVersionUID = 8502055931806690712L;

	public String getPayType() {
		return payType;
	}

	public boolean isMPay() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,2490,new Class[0],Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		// Only the exact string "1" gives true; null, "0" or "true" give false, and calling equals
		// on the literal needs no null check.
		return "1".equals(nativeMUrl);
	}

	public void setMchId(String mchId) {
		this.mchId = mchId;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

    public static ChangeQuickRedirect changeQuickRedirect;
}
