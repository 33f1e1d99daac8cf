/*
 * Holds the display data of one push notification: title, description, image, light, vibration and
 * sound switches, and a layout name with per-resource-type values, plus channel, business code and
 * token. layoutValue maps a resource type such as DRAWABLE or TEXT to a name-to-value map, and
 * getTextValue and getDrawableValue return those inner maps. containNetworkUrl uses isNetworkUrl
 * to test whether the image or any drawable value is an http(s) address. Methods other than the
 * plain accessors first defer to PatchProxy, as the other classes here do.
 */
package com.ralsavex.module.push.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class MediaMessage {
    /**
     * Hook that PatchProxy.proxy reads; the plain getters and setters do not consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String HTTP_SCHEME = "http";
    private static final String HTTPS_SCHEME = "https";
    /**
     * Keys of the outer layoutValue map. TEXT is uppercase, matching the literal that getTextValue
     * looks up.
     */
    public static final String DRAWABLE = "drawable";
    public static final String TEXT = "TEXT";
    public static final String MIPMAP = "mipmap";
    /**
     * 通知消息id
     */
    private int notificationId;
    /**
     * 通知消息标题
     */
    private String title;

    /**
     * 通知描述
     */
    private String description;

    /**
     * 通知图片
     */
    private String image;

    /**
     * 是否灯光，true开，false关
     */
    private boolean lights = true;
    /**
     * 是否震动，true开，false关
     */
    private boolean vibrate = true;
    /**
     * 是否声音，true开，false关
     */
    private boolean sound = true;

    /**
     * 布局名
     */
    private String layoutName;

    /**
     * 布局内变量,和资源:值
     */
    private Map<String,Map<String,String>> layoutValue;

    private String content;

    /**
     * 消息渠道
     */
    private int channel;

    /**
     * 业务标识
     */
    private String businessCode;

    /**
     * 设备唯一标识
     */
    private String token;

    public boolean containNetworkUrl() {
        ChangeQuickRedirect changeQuickRedirect = MediaMessage.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6375, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(this.image) && (this.layoutValue == null || this.layoutValue.isEmpty())) {
            return false;
        } else {
            if (isNetworkUrl(this.image)) {
                return true;
            }
            // layoutValue can still be null here when only image was set.
            Map<String, String> drawableValue = this.layoutValue == null ? null : this.layoutValue.get(DRAWABLE);
            if (drawableValue == null) {
                return false;
            }
            for (Map.Entry<String, String> entry : drawableValue.entrySet()) {
                if (isNetworkUrl(entry.getValue())) {
                    return true;
                }
            }
            return false;
        }
    }

    public static boolean isNetworkUrl(@Nullable String imageUrl) {
        ChangeQuickRedirect changeQuickRedirect = MediaMessage.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageUrl}, null, changeQuickRedirect, true, 6376, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (imageUrl == null || imageUrl.length() == 0) {
            return false;
        } else {
            String url = imageUrl.toLowerCase();
            if (!url.startsWith("https") && !url.startsWith("http")) {
                return false;
            }
            return true;
        }
    }

    public int getNotificationId() {
        return this.notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isLights() {
        return this.lights;
    }

    public void setLights(boolean lights) {
        this.lights = lights;
    }

    public boolean isVibrate() {
        return this.vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isSound() {
        return this.sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public String getLayoutName() {
        return this.layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public Map<String,Map<String,String>> getLayoutValue() {
        return this.layoutValue;
    }

    /**
     * Keeps a reference to the caller's map, so later changes to that map show through the getters
     * and containNetworkUrl.
     */
    public void setLayoutValue(Map<String,Map<String,String>> layoutValue) {
        this.layoutValue = layoutValue;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getChannel() {
        return this.channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getBusinessCode() {
        return this.businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the inner map stored under "TEXT", or null when layoutValue is null, empty or lacks
     * that key.
     */
    @Nullable
    public Map<String, String> getTextValue() {
        ChangeQuickRedirect changeQuickRedirect = MediaMessage.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6373, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        } else if (this.layoutValue == null || this.layoutValue.isEmpty()) {
            return null;
        } else {
            return this.layoutValue.get("TEXT");
        }
    }

    /**
     * Same lookup under DRAWABLE; containNetworkUrl repeats this lookup inline rather than calling
     * this method.
     */
    @Nullable
    public Map<String, String> getDrawableValue() {
        ChangeQuickRedirect changeQuickRedirect = MediaMessage.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6374, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        } else if (this.layoutValue == null || this.layoutValue.isEmpty()) {
            return null;
        } else {
            return this.layoutValue.get(DRAWABLE);
        }
    }

    /**
     * Writes each field after a label in declaration order. Each string field goes to StringHelper
     * with a quote char and the next label, and the text closes with '}'.
     */
    @Override
    public String toString() {
        ChangeQuickRedirect changeQuickRedirect = MediaMessage.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6377, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = StringHelper.concatBuilderTwo("MediaMessage{", "notificationId=");
        sb.append(this.notificationId);
        sb.append(", title='");
        StringHelper.appendStringCharString(sb, this.title, '\'', ", description='");
        StringHelper.appendStringCharString(sb, this.description, '\'', ", image='");
        StringHelper.appendStringCharString(sb, this.image, '\'', ", lights=");
        sb.append(this.lights);
        sb.append(", vibrate=");
        sb.append(this.vibrate);
        sb.append(", sound=");
        sb.append(this.sound);
        sb.append(", layoutName='");
        StringHelper.appendStringCharString(sb, this.layoutName, '\'', ", layoutValue=");
        sb.append(this.layoutValue);
        sb.append(", content='");
        StringHelper.appendStringCharString(sb, this.content, '\'', ", channel=");
        sb.append(this.channel);
        sb.append(", businessCode='");
        StringHelper.appendStringCharString(sb, this.businessCode, '\'', ", token='");
        return StringHelper.appendStringTwoChars(sb, this.token, '\'', '}');
    }
}
