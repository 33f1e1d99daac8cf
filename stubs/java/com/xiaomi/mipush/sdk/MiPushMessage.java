// Stand-in for the Xiaomi push SDK (MiPush), which no registry here serves: a delivered message,
// read from the broadcast the receiver gets.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final int notifyId;
    private final String content;
    private final String alias;
    private final String topic;

    MiPushMessage(int notifyId, String content, String alias, String topic) {
        this.notifyId = notifyId;
        this.content = content;
        this.alias = alias;
        this.topic = topic;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getContent() {
        return content;
    }

    public String getAlias() {
        return alias;
    }

    public String getTopic() {
        return topic;
    }

    @Override
    public String toString() {
        return "notifyId={" + notifyId + "}, content={" + content + "}, alias={" + alias + "}, topic={" + topic + "}";
    }
}
