/*
 * Holds one shared, mutable static map from a string key to a list of strings.
 */
package com.ralbenor.platformsdk.util;

import java.util.HashMap;
import java.util.List;

public class PermissionWhiteListUtils {
    public static HashMap<String, List<String>> permissionWhiteList = new HashMap<>();
}
