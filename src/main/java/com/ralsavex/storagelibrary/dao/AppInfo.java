/*
 * Entity for one row of the APP_INFO table: a string key, its value and five spare string columns,
 * all nullable in Java. AppInfoDao fills instances from cursors, through the seven-argument
 * constructor or the setters. It reads them back through the getters when binding statements.
 */
package com.ralsavex.storagelibrary.dao;

import androidx.annotation.Keep;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class AppInfo {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String key;
	private String value;
	/**
	 * 备用字段1
	 */
	private String reserve1;
	/**
	 * 备用字段2
	 */
	private String reserve2;
	/**
	 * 备用字段3
	 */
	private String reserve3;
	/**
	 * 备用字段4
	 */
	private String reserve4;
	/**
	 * 备用字段5
	 */
	private String reserve5;
	
	/**
	 * Leaves every field null; AppInfoDao's in-place readEntity can then fill such an instance
	 * through the setters.
	 */
	public AppInfo() {
	}
	
	public AppInfo(String key) {
		this.key = key;
	}
	
	public AppInfo(String key, String value) {
		this.key = key;
		this.value = value;
	}
	
	/**
	 * Argument order matches the column order KEY, VALUE, RESERVE1 to RESERVE5, which
	 * AppInfoDao.readAppInfo relies on when it passes cursor columns by position.
	 */
	public AppInfo(String key, String value, String reserve1, String reserve2, String reserve3, String reserve4, String reserve5) {
		this.key = key;
		this.value = value;
		this.reserve1 = reserve1;
		this.reserve2 = reserve2;
		this.reserve3 = reserve3;
		this.reserve4 = reserve4;
		this.reserve5 = reserve5;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getReserve1() {
		return reserve1;
	}
	
	public void setReserve1(String reserve1) {
		this.reserve1 = reserve1;
	}
	
	public String getReserve2() {
		return reserve2;
	}
	
	public void setReserve2(String reserve2) {
		this.reserve2 = reserve2;
	}
	
	public String getReserve3() {
		return reserve3;
	}
	
	public void setReserve3(String reserve3) {
		this.reserve3 = reserve3;
	}
	
	public String getReserve4() {
		return reserve4;
	}
	
	public void setReserve4(String reserve4) {
		this.reserve4 = reserve4;
	}
	
	public String getReserve5() {
		return reserve5;
	}
	
	public void setReserve5(String reserve5) {
		this.reserve5 = reserve5;
	}
	
	@Override
	public String toString() {
		// This is the only method here routed through Robust; a patch that handles it supplies the
		// string instead.
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9934, new Class[0], String.class);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}
		// Each call is given a field, its closing quote and the next label, so the pieces spell
		// key='…', value='…' and so on up to reserve5='…', followed by a closing brace.
		StringBuilder sb = StringHelper.newBuilderWith("AppInfo{key='");
		StringHelper.appendStringCharString(sb, key, '\'', ", value='");
		StringHelper.appendStringCharString(sb, value, '\'', ", reserve1='");
		StringHelper.appendStringCharString(sb, reserve1, '\'', ", reserve2='");
		StringHelper.appendStringCharString(sb, reserve2, '\'', ", reserve3='");
		StringHelper.appendStringCharString(sb, reserve3, '\'', ", reserve4='");
		StringHelper.appendStringCharString(sb, reserve4, '\'', ", reserve5='");
		return StringHelper.appendStringTwoChars(sb, reserve5, '\'', '}');
	}
}
