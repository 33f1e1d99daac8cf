package com.ralsavex.base.share.request;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HostHelper {
    /**
     * Returns the host part of the given url, or the default host if none is found.
     */
    public static String getHost(String url) {
        // A lazy match takes the text from the first "//" up to the next "/".
        Matcher matcher = Pattern.compile("//.*?/").matcher(url);
        return matcher.find() ? url.substring(matcher.start() + 2, matcher.end() - 1) : "app.marketplace.example";
    }
}
