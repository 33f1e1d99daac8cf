// Stand-in for the Huawei HMS push SDK, which no registry here serves: a message with its notification part.
package com.huawei.hms.push;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteMessage implements Parcelable {
    private final Notification notification;

    public RemoteMessage(String title, int notifyId) {
        notification = new Notification(title, notifyId);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final int notifyId;

        Notification(String title, int notifyId) {
            this.title = title;
            this.notifyId = notifyId;
        }

        public String getTitle() {
            return title;
        }

        public int getNotifyId() {
            return notifyId;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notification.title);
        dest.writeInt(notification.notifyId);
    }

    public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel in) {
            return new RemoteMessage(in.readString(), in.readInt());
        }

        @Override
        public RemoteMessage[] newArray(int size) {
            return new RemoteMessage[size];
        }
    };
}
