/*
 * Declares an empty class with no declared fields or methods.
 */
package com.ralbenor.platformsdk.logic.core.update;

public class UpdateHelper {
}
