/*
 * Carries a push message's content, source, subtype key, link, channel and id, with plain getters
 * and setters, and flattens it into a Parcel to pass between components. writeToParcel and the
 * private Parcel constructor must keep the same six-field order. The nested CREATOR is the only
 * code here that reaches that constructor. writeToParcel first offers the call to PatchProxy.proxy
 * and writes nothing when the proxy reports isSupported.
 */
package com.ralsavex.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 推送消息数据
 */
@Keep
public class PushVoV2 implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 消息内容
     */
    public String v;
    /**
     * 消息来源
     */
    private String pushSource;
    /**
     * 子类型标识
     */
    public String k;
    /**
     * 消息链接
     */
    public String url;
    /**
     * 通知来源
     */
    private int channel;
    private String pushid;

    public int getChannel() {
        return channel;
    }

    public String getK() {
        return k;
    }

    public String getPushId() {
        return pushid;
    }

    public String getPushSource() {
        return pushSource;
    }

    public String getUrl() {
        return url;
    }

    public String getV() {
        return v;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setPushId(String pushid) {
        this.pushid = pushid;
    }

    public void setPushSource(String pushSource) {
        this.pushSource = pushSource;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setV(String v) {
        this.v = v;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override

    public void writeToParcel(Parcel dest, int flags) {
        // flags is boxed explicitly as an Integer to pair with the Integer.TYPE entry in the type
        // array.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 331, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(v);
        dest.writeString(pushSource);
        dest.writeString(k);
        dest.writeString(url);
        dest.writeInt(channel);
        dest.writeString(pushid);
    }

    /**
     * Leaves every string null and channel at 0 until the setters are called.
     */
    public PushVoV2() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them: v, pushSource, k, url, channel,
     * pushid. Reordering either side shifts every later field.
     */
    private PushVoV2(Parcel in) {
        v = in.readString();
        pushSource = in.readString();
        k = in.readString();
        url = in.readString();
        channel = in.readInt();
        pushid = in.readString();
    }

    public static final Parcelable.Creator<PushVoV2> CREATOR = new Creator<PushVoV2>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PushVoV2 createFromParcel(Parcel in) {
            // Returns the proxy's object when it reports isSupported; otherwise it rebuilds the
            // message through the private Parcel constructor.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 332, new Class[]{Parcel.class}, PushVoV2.class);
            if (proxyResult.isSupported) {
                return (PushVoV2) proxyResult.result;
            }
            return new PushVoV2(in);
        }

        public PushVoV2[] newArray(int size) {
            // Only allocates the array; its slots start as null.
            return new PushVoV2[size];
        }
    };
}
