// Stand-in for the OPPO/HeyTap push SDK, which no registry here serves: a pass-through message.
package com.heytap.msp.push.mode;

public class DataMessage {
    private final String messageId;
    private final String content;

    public DataMessage(String messageId, String content) {
        this.messageId = messageId;
        this.content = content;
    }

    @Override
    public String toString() {
        return "DataMessage{messageId=" + messageId + ", content=" + content + "}";
    }
}
