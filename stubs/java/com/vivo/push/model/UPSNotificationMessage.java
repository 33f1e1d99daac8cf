// Stand-in for the vivo push SDK, which no registry here serves: a notification message, whose skip content
// carries the app's payload.
package com.vivo.push.model;

public class UPSNotificationMessage {
    private String skipContent;

    public String getSkipContent() {
        // Nothing here sets skipContent, so it is always null, unlike the vivo SDK's message,
        // which arrives filled.
        return skipContent;
    }
}
