/*
 * Carries one push message between the push Activity and its broadcast receivers as a Parcelable
 * Intent extra: content, ids, alias, topic, account and flags. ZZPushActivity creates it with a
 * channel number, then sets the content, a notify id taken from the content's hash and an optional
 * alias. It puts the message under push_value. writeToParcel and the Parcel constructor share a
 * fixed field order that must change together, and toString always lists every field for log
 * lines.
 */
package com.ralsavex.module.push.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZZPushMessage implements Parcelable {
    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable, unlike the other fields; set from the constructor's channel argument and
     * also readable through getCHANNEL.
     */
    public int CHANNEL;
    /**
     * A long, but ZZPushActivity fills it from String.hashCode, so values from that path stay
     * within int range, negatives included.
     */
    private long notifyId;
    private int messageType;
    /**
     * 消息的唯一标识。
     */
    private String messageId;
    /**
     * 推送的消息。
     */
    private String content;
    /**
     * 推送对应的alias。
     */
    private String alias;
    /**
     * 推送对应的topic。
     */
    private String topic;
    /**
     * 推送对应的userAccount。
     */
    private String userAccount;
    /**
     * Defaults to false and travels through the parcel as a single byte.
     */
    private boolean passThrough;
    /**
     * 业务类型
     */
    private String biz;
    private String token;

    /**
     * 创建ZZPushMessage对象
     * @param channel  渠道
     */
    public ZZPushMessage(int channel) {
        // Only the channel is set; the strings stay null, the numbers 0 and passThrough false
        // until their setters run.
        this.CHANNEL = channel;
    }

    public String getAlias() {
        return alias;
    }

    public String getBiz() {
        return biz;
    }

    public int getCHANNEL() {
        return CHANNEL;
    }

    public String getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public long getNotifyId() {
        return notifyId;
    }

    public String getToken() {
        return token;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public boolean isPassThrough() {
        return passThrough;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setNotifyId(long notifyId) {
        this.notifyId = notifyId;
    }

    public void setPassThrough(boolean passThrough) {
        this.passThrough = passThrough;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6405, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null string fields are appended as the text null, for example messageId='null'.
        StringBuffer _sb = new StringBuffer("ZZPushMessage{");
        _sb.append("CHANNEL=");
        _sb.append(CHANNEL);
        _sb.append(", notifyId=");
        _sb.append(notifyId);
        _sb.append(", messageType=");
        _sb.append(messageType);
        _sb.append(", messageId='");
        _sb.append(messageId);
        _sb.append('\'');
        _sb.append(", content='");
        _sb.append(content);
        _sb.append('\'');
        _sb.append(", alias='");
        _sb.append(alias);
        _sb.append('\'');
        _sb.append(", topic='");
        _sb.append(topic);
        _sb.append('\'');
        _sb.append(", userAccount='");
        _sb.append(userAccount);
        _sb.append('\'');
        _sb.append(", passThrough=");
        _sb.append(passThrough);
        _sb.append(", biz='");
        _sb.append(biz);
        _sb.append('\'');
        _sb.append(", token='");
        _sb.append(token);
        _sb.append('\'');
        _sb.append('}');
        return _sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6406,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Write order is CHANNEL, notifyId, messageType, messageId, content, alias, topic,
        // userAccount, passThrough, biz, token. The Parcel constructor must read in this same
        // order.
        dest.writeInt(this.CHANNEL);
        dest.writeLong(this.notifyId);
        dest.writeInt(this.messageType);
        dest.writeString(this.messageId);
        dest.writeString(this.content);
        dest.writeString(this.alias);
        dest.writeString(this.topic);
        dest.writeString(this.userAccount);
        // The flag is written as byte 1 for true and 0 for false.
        dest.writeByte(this.passThrough ? (byte) 1 : (byte) 0);
        dest.writeString(this.biz);
        dest.writeString(this.token);
    }

    /**
     * Mirrors writeToParcel field for field; a mismatch would shift every value read after it.
     */
    public ZZPushMessage(Parcel in) {
        this.CHANNEL = in.readInt();
        this.notifyId = in.readLong();
        this.messageType = in.readInt();
        this.messageId = in.readString();
        this.content = in.readString();
        this.alias = in.readString();
        this.topic = in.readString();
        this.userAccount = in.readString();
        // Any nonzero byte reads back as true.
        this.passThrough = in.readByte() != 0;
        this.biz = in.readString();
        this.token = in.readString();
    }

    /**
     * getParcelableExtra("push_value") in ZZPushActivity rebuilds the message through this
     * CREATOR.
     */
    public static final Parcelable.Creator<ZZPushMessage> CREATOR = new Parcelable.Creator<ZZPushMessage>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ZZPushMessage createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 6407,
                    new Class[]{Parcel.class}, ZZPushMessage.class);
            if (result.isSupported) {
                return (ZZPushMessage) result.result;
            }
            return new ZZPushMessage(source);
        }

        @Override
        public ZZPushMessage[] newArray(int size) {
            // The array slots start as null and are filled by the caller.
            return new ZZPushMessage[size];
        }
    };
}
