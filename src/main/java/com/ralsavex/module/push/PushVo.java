/*
 * Carries one push message, made up of v, k, url, a channel number, a push id and its source data,
 * and lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same six values in the same order, and CREATOR builds instances
 * through that constructor. writeToParcel, createFromParcel, newArray and createFromParcel_2 first
 * let the PatchProxy hook take over the call.
 */
package com.ralsavex.module.push;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * push数据模型
 **/

@Keep
public class PushVo implements Parcelable {
    /**
     * Public, with a getter and setter that read and write the same field, as with k and url.
     */
    public String v;
    /**
     * 源数据
     */
    private String pushSource;

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String k;
    public String url;
    /**
     * Defaults to 0 when the message is built with setters and setChannel is never called.
     */
    private int channel;
    private String pushid;


    /**
     * Leaves every string null and channel 0, for callers that fill the object through setters.
     */
    public PushVo(){

    }

    public int getChannel() {
        return channel;
    }

    public String getK() {
        return k;
    }

    public String getPushId() {
        return pushid;
    }

    public String getPushSource(){
        return this.pushSource;
    }

    public String getUrl() {
            return url;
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

    public void setPushSource(String pushSource){
        this.pushSource = pushSource;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6339, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The write order, v, pushSource, k, url, channel and pushid, must match the read order in
        // PushVo(Parcel).
        dest.writeString(this.v);
        dest.writeString(this.pushSource);
        dest.writeString(this.k);
        dest.writeString(this.url);
        dest.writeInt(this.channel);
        dest.writeString(this.pushid);
    }

    /**
     * Reads in the same order as writeToParcel. If one side changes without the other, each later
     * value shifts into the wrong field, for example url being read from the slot written for k.
     */
    public PushVo(Parcel in) {
        this.v = in.readString();
        this.pushSource = in.readString();
        this.k = in.readString();
        this.url = in.readString();
        this.channel = in.readInt();
        this.pushid = in.readString();
    }

    /**
     * A raw Creator whose methods return Object. createFromParcel passes the parcel on to
     * createFromParcel_2, and the patch hook is checked at both steps before PushVo(Parcel) runs.
     */
    public static final Creator<PushVo> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 6342, new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return createFromParcel_2(source);
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 6341, new Class[]{int.class}, Object[].class);
            if (result.isSupported) {
                return (Object[]) result.result;
            }
            return newArray_2(size);
        }

        public PushVo createFromParcel_2(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 6340, new Class[]{Parcel.class}, PushVo.class);
            if (result.isSupported) {
                return (PushVo) result.result;
            }
            return new PushVo(in);
        }

        // Makes an array of the requested size with every element null; unlike the other methods,
        // it has no patch check of its own.
        public PushVo[] newArray_2(int size) {
            return new PushVo[size];
        }
    };

}
