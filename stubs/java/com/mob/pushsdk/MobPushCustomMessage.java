// Stand-in for MobTech MobPush, which no registry here serves: the message type its receiver is handed.
package com.mob.pushsdk;

/**
 * Empty here; MobPush's message carries content and extras.
 */
public class MobPushCustomMessage {
}
