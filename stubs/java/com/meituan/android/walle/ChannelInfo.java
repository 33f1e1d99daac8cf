// Stand-in for Meituan Walle's payload reader, which no registry here serves: a channel name with
// the other key-value pairs stored beside it.
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {
    private final String channel;
    /**
     * Walle's getExtraInfo returns this; this stub has none.
     */
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }
}
