/*
 * Groups URL settings by feature into nested static classes, none of which declares any member.
 */
package com.ralbenor.platformsdk.common;

public class GlobalHttpUrlConfig {

    public static class ShareUrlConfig {

    }

    public static class ProtocolUrlConfig {

    }

    public static class ServiceJumpUrlConfig {

    }

    public static class GameUrlConfig {

    }

    public static class LeaseHttpUrlConfig {

    }
}
