package com.ralsavex.zzrouter.uri;

/**
 * Declares no members; query parameters are carried in a Bundle instead.
 */
public class UriParams {
}
