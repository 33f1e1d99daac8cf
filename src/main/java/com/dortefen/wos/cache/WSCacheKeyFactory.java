/*
 * Maps a URL to the name used for its cache entry.
 */
package com.dortefen.wos.cache;

public interface WSCacheKeyFactory {
    String generateKey(String url);
}
