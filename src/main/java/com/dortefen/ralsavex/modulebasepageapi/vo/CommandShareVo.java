/*
 * Carries three share-related strings (activityId, url, command) between Android components by
 * writing them to a Parcel and reading them back through CREATOR. There is no no-argument
 * constructor, so instances come from a Parcel and can then be changed through the setters.
 */
package com.dortefen.ralsavex.modulebasepageapi.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CommandShareVo implements Parcelable{
    public static final Creator<CommandShareVo> CREATOR = new Creator() {
        public CommandShareVo createFromParcel(Parcel source) {
            return new CommandShareVo(source);
        }

        public CommandShareVo[] newArray(int size) {
            return new CommandShareVo[size];
        }
    };
    private String activityId;  //分享活动id
    private String url;//分享图片url
    private String command;//公告内容

    /**
     * Reads activityId, url and command in exactly the order writeToParcel writes them; swapping
     * any two lines on either side would silently put values in the wrong fields.
     */
    public CommandShareVo(Parcel in) {
        activityId = in.readString();
        url = in.readString();
        command = in.readString();
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityId);
        dest.writeString(url);
        dest.writeString(command);
    }
}
