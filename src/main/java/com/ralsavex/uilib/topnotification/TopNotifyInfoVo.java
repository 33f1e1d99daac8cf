/*
 * Data for a top notification: an image, title and content text with line limits, a jump target,
 * page, type and station identifiers, a nested message object, and trace key/value pairs. Apart
 * from addTraceMap, every member is a plain getter or setter with no checks.
 */
package com.ralsavex.uilib.topnotification;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.R;

import java.util.HashMap;
import java.util.Map;

@Keep
public class TopNotifyInfoVo {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String pic, title, content;
	private TopNotifyMsgVo valueVo;
	private int titleMaxLines;
	private int contentMaxLines;
	private String jumpUri;
	private String pageId;
	private String type, stationId;
	private Map<String, String> traceMap;
	/**
	 * Defaults to the bundled push-message icon until setPlaceId replaces it.
	 */
	private int placeId = R.drawable.icon_push_message;

	public void addTraceMap(String key, String value) {
		if (PatchProxy.proxy(new Object[] { key, value }, this, changeQuickRedirect, false, 12704, new Class[] { String.class, String.class }, Void.TYPE).isSupported) {
			return;
		}
		// The map is created on the first call even when the pair is then rejected, so getTraceMap
		// returns null only until addTraceMap is first called.
		if (traceMap == null) {
			traceMap = new HashMap<>();
		}
		// A null key or value is dropped silently, and a repeated key overwrites the earlier
		// value.
		if (key != null && value != null) {
			traceMap.put(key, value);
		}
	}

	public String getContent() {
		return content;
	}

	public int getContentMaxLines() {
		return contentMaxLines;
	}

	public String getJumpUri() {
		return jumpUri;
	}

	public String getPageId() {
		return pageId;
	}

	public String getPic() {
		return pic;
	}

	public int getPlaceId() {
		return placeId;
	}

	public String getStationId() {
		return stationId;
	}

	public String getTitle() {
		return title;
	}

	public int getTitleMaxLines() {
		return titleMaxLines;
	}

	/**
	 * Returns the field itself, so changes the caller makes to the map show up in this object.
	 */
	public Map<String, String> getTraceMap() {
		return traceMap;
	}

	public String getType() {
		return type;
	}

	public TopNotifyMsgVo getValueVo() {
		return valueVo;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentMaxLines(int contentMaxLines) {
		this.contentMaxLines = contentMaxLines;
	}

	public void setJumpUri(String jumpUri) {
		this.jumpUri = jumpUri;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPlaceId(int placeId) {
		this.placeId = placeId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleMaxLines(int titleMaxLines) {
		this.titleMaxLines = titleMaxLines;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValueVo(TopNotifyMsgVo valueVo) {
		this.valueVo = valueVo;
	}
}
