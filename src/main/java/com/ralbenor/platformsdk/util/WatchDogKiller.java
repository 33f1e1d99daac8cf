package com.ralbenor.platformsdk.util;

/**
 * Declares no members, so it holds no state or behaviour.
 */
public class WatchDogKiller {
}
