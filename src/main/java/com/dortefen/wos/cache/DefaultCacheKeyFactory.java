/*
 * Turns a URL into a cache key: the MD5 digest of the URL's bytes in the platform default charset,
 * written as 32 lowercase hex characters by okio's ByteString.
 */
package com.dortefen.wos.cache;

import java.security.MessageDigest;

import okio.ByteString;

public class DefaultCacheKeyFactory implements WSCacheKeyFactory {
    @Override
    public String generateKey(String url) {
        String cacheKey = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(url.getBytes());
            cacheKey = ByteString.of(digester.digest()).hex();
        } catch (Exception ignore) {

        }
        // Any exception, including one from a null url, is caught, so the result is then null.
        return cacheKey;
    }
}
