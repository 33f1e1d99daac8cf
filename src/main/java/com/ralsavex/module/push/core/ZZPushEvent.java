/*
 * Holds the result of a push registration command, such as setting or clearing an alias, topic or
 * account, and carries it between components as a Parcelable. The channel is fixed at
 * construction, and the other fields are filled through setters. writeToParcel and the Parcel
 * constructor must keep the same field order for CREATOR to rebuild an equal event. toString
 * prints the fields only when PushConstants.DEBUG is on.
 */
package com.ralsavex.module.push.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The EVENT_TYPE_* constants run from 0 to 5 for setting and clearing alias, topic and account,
 * and -1 marks an unsupported event.
 */
public class ZZPushEvent implements Parcelable {
    /**
     * PushEvent事件类型SetAlias。
     */
    public final static int EVENT_TYPE_SET_ALIAS = 0;
    /**
     * PushEvent事件类型SetTopic。
     */
    public final static int EVENT_TYPE_SET_TOPIC = 1;
    /**
     * PushEvent事件类型SetAccount。
     */
    public final static int EVENT_TYPE_SET_ACCOUNT = 2;
    /**
     * PushEvent事件类型UnSetAlias。
     */
    public final static int EVENT_TYPE_UN_SET_ALIAS = 3;
    /**
     * PushEvent事件类型UnSetTopic。
     */
    public final static int EVENT_TYPE_UN_SET_TOPIC = 4;
    /**
     * PushEvent事件类型UnSetAccount。
     */
    public final static int EVENT_TYPE_UN_SET_ACCOUNT = 5;

    /**
     * PushEvent事件类型Other(不支持)。
     */
    public final static int EVENT_TYPE_NOT_SUPPORT = -1;

    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 渠道通道描述。
     */
    private int CHANNEL;
    /**
     * Only the Parcel constructor sets this; an event built with ZZPushEvent(int) keeps 0, the
     * same value as EVENT_TYPE_SET_ALIAS.
     */
    private int eventType;
    /**
     * 指令名称。
     */
    private int command;
    /**
     * Held as a long and written with writeLong, so the full 64-bit code survives a parcel round
     * trip.
     */
    private long resultCode;
    /**
     * The string fields stay null until set, and writeString/readString carry null across a parcel
     * as null.
     */
    private String reason;
    private String alias;
    private String topic;
    private String userAccount;

    /**
     * 构造一个ZZPushEvent对象。
     *
     * @param channel 渠道描述
     */
    public ZZPushEvent(int channel) {
        // Only the channel is set here; command and resultCode stay 0 and the strings stay null
        // until their setters run.
        this.CHANNEL = channel;
    }

    /**
     * 获取alias。
     *
     * @return alias
     */
    public String getAlias() {
        return alias;
    }

    /**
     * 获得渠道通道描述。
     *
     * @return 渠道描述
     */
    public int getCHANNEL() {
        return CHANNEL;
    }

    /**
     * 获取指令名称。
     *
     * @return 指令名称
     */
    public int getCommand() {
        return command;
    }

    /**
     * 获取reason。
     *
     * @return reason
     */
    public String getReason() {
        return reason;
    }

    /**
     * 获取resultCode。
     *
     * @return resultCode
     */
    public long getResultCode() {
        return resultCode;
    }

    /**
     * 获取topic。
     *
     * @return topic
     */
    public String getTopic() {
        return topic;
    }

    /**
     * 获取userAccount。
     *
     * @return userAccount
     */
    public String getUserAccount() {
        return userAccount;
    }

    /**
     * 设置alias，详见{@link #getAlias()}。
     *
     * @param alias alias
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * 设置command，详见{@link #getCommand()}。
     *
     * @param command command
     */
    public void setCommand(int command) {
        this.command = command;
    }

    /**
     * 设置reason，详见{@link #getReason()}。
     *
     * @param reason reason
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * 设置resultCode，详见{@link #getResultCode()}。
     *
     * @param resultCode resultCode
     */
    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 设置topic，详见{@link #getTopic()}。
     *
     * @param topic topic
     */
    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * 设置userAccount，详见{@link #getUserAccount()}。
     *
     * @param userAccount userAccount
     */
    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6400, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With PushConstants.DEBUG off the result is an empty string, so logs never show reason,
        // alias, topic or account.
        if (PushConstants.DEBUG) {
            // Builds a single line of the form ZZPushEvent{CHANNEL=..., eventType=..., ...}, with
            // the string fields quoted by the helper calls below.
            StringBuilder stringBuilder = StringHelper.concatBuilderTwo("ZZPushEvent{",
                    "CHANNEL=")
                    .append(CHANNEL)
                    .append(", eventType=")
                    .append(eventType)
                    .append(", command=")
                    .append(command)
                    .append(", resultCode=")
                    .append(resultCode)
                    .append(", reason='");
            StringHelper.appendStringCharString(stringBuilder, reason, '\'', ", alias='");
            StringHelper.appendStringCharString(stringBuilder, alias, '\'', ", topic='");
            StringHelper.appendStringCharString(stringBuilder, topic, '\'', ", userAccount='");
            return StringHelper.appendStringTwoChars(stringBuilder, userAccount, '\'', '}');
        }
        return "";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6401,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Write order is int CHANNEL, int eventType, int command, long resultCode, then reason,
        // alias, topic and userAccount. The Parcel constructor reads in exactly this order, so any
        // change must be made in both places.
        dest.writeInt(this.CHANNEL);
        dest.writeInt(this.eventType);
        dest.writeInt(this.command);
        dest.writeLong(this.resultCode);
        dest.writeString(this.reason);
        dest.writeString(this.alias);
        dest.writeString(this.topic);
        dest.writeString(this.userAccount);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; reading one out of place would shift
     * every later value.
     */
    public ZZPushEvent(Parcel in) {
        this.CHANNEL = in.readInt();
        this.eventType = in.readInt();
        this.command = in.readInt();
        this.resultCode = in.readLong();
        this.reason = in.readString();
        this.alias = in.readString();
        this.topic = in.readString();
        this.userAccount = in.readString();
    }

    /**
     * Android's Parcel looks up this static CREATOR field to rebuild a ZZPushEvent, for example
     * from an Intent extra.
     */
    public static final Parcelable.Creator<ZZPushEvent> CREATOR = new Parcelable.Creator<ZZPushEvent>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ZZPushEvent createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 6402,
                    new Class[]{Parcel.class}, ZZPushEvent.class);
            if (result.isSupported) {
                return (ZZPushEvent) result.result;
            }
            return new ZZPushEvent(source);
        }

        @Override
        public ZZPushEvent[] newArray(int size) {
            // The array slots start as null and are filled by the caller.
            return new ZZPushEvent[size];
        }
    };
}
