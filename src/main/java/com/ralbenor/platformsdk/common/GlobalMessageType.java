/*
 * Holds the network message type namespace, which declares no members.
 */
package com.ralbenor.platformsdk.common;

public class GlobalMessageType {
    public interface NetworkMessageType {

    }
}
