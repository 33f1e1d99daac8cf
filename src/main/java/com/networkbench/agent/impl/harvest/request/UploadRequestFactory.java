/*
 * Maps each upload type to the request subclass that serves it, passing the same host and scheme
 * flag to every constructor. Each call creates a new request object. The caller gets back a
 * base-class reference whose getUrl and handleResponse are the chosen subclass's.
 */
package com.networkbench.agent.impl.harvest.request;

public class UploadRequestFactory {
    public static boolean enabled = true;

    public static UploadRequest createRequest(UploadType uploadData, String host, boolean useHttps) {
        // Checked first because switching on a null enum reference would throw a
        // NullPointerException.
        if (uploadData == null) {
            throw new IllegalArgumentException("error uploadData");
        }
        // Stays null for any type that has no case below, so callers must handle a null result.
        UploadRequest request = null;
        switch (uploadData) {
            case REDIRECT:
                request = new RedirectRequest(host, useHttps);
                break;
            case INIT_MOBILE:
                // InitMobileRequest also holds the static secretValue that
                // UploadRequest.applySecretHeader reads when setting the SymmetryKey header.
                request = new InitMobileRequest(host, useHttps);
                break;
            case METIRC_DATA:
                // METIRC_DATA builds the metric upload request that posts to /uploadMobileData.
                request = new MobileDataRequest(host, useHttps);
                break;
            case ACTION_SELECTED:
                request = new ActionSelectedRequest(host, useHttps);
                break;
            case UPDATE_HINT:
                request = new UpdateHintRequest(host, useHttps);
                break;
            case USER_ACTION:
                request = new UserActionRequest(host, useHttps);
                break;
            case USER_PROFILE:
                request = new UserProfileRequest(host, useHttps);
                break;
            case CONTROLLER_DATA:
                request = new ControllerDataRequest(host, useHttps);
                break;
            case CRASH_DATA:
                request = new CrashDataRequest(host, useHttps);
                break;
            case ANR_DATA:
                request = new AnrDataRequest(host, useHttps);
                break;
            case RESOURE_HOST:
                request = new ResourceHostRequest(host, useHttps);
                break;
            case EXTENSION:
                request = new ExtensionRequest(host, useHttps);
                break;
            case EXTENSION_SEND:
                request = new ExtensionSendRequest(host, useHttps);
                break;
            case TRANSACTION_SPAN_DATA:
                // Span data goes to /reportSpanData, with the task data version in the query.
                request = new TransactionSpanRequest(host, useHttps);
                break;
            case VIDEO_CAPTURE:
                request = new ReplayUploadRequest(host, useHttps);
                break;
            case LOG_TASK_URL:
                request = new LogTaskUrlRequest(host, useHttps);
                break;

        }
        return request;
    }
}
