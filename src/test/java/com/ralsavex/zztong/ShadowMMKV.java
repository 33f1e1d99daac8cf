/*
 * initialize records a root directory, and mmkvWithID refuses to run until it has been called.
 * mmkvWithID then builds an MMKV through its long constructor and binds this shadow to the
 * in-memory map for that store id. The encode and decode methods read and write that map, keeping
 * each value under its Java type. reset() clears every store and the root directory.
 */
package com.ralsavex.zztong;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for MMKV's native engine, which is an Android library that the JVM cannot load: under
 * Robolectric each MMKV store (by id) keeps its values in memory, with the calls the code makes.
 * Registered for every Robolectric run in robolectric.properties.
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    /**
     * Static and keyed by store id, so two mmkvWithID calls with the same id share one map of
     * values.
     */
    private static final Map<String, Map<String, Object>> STORES = new HashMap<>();
    /**
     * Stays null until initialize runs; mmkvWithID checks it.
     */
    private static String rootDir;

    /**
     * The map of this instance's store, set in mmkvWithID; an MMKV obtained any other way has
     * none.
     */
    private Map<String, Object> values;

    @Implementation
    protected static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    @Implementation
    protected static MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // Built through reflection with a handle of 0L; the methods this shadow implements never
        // use the handle.
        MMKV mmkv = ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 0L));
        ShadowMMKV shadow = Shadow.extract(mmkv);
        shadow.values = STORES.computeIfAbsent(mmapID, id -> new HashMap<>());
        return mmkv;
    }

    @Implementation
    protected boolean encode(String key, String value) {
        // A null value removes the key, so a later decodeString returns its default value.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    @Implementation
    protected boolean encode(String key, int value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected String decodeString(String key) {
        return decodeString(key, null);
    }

    @Implementation
    protected String decodeString(String key, String defaultValue) {
        Object value = values.get(key);
        // Values keep their Java type, so a key written as an int reads back here as the default:
        // after encode("k", 5), decodeString("k", "x") returns "x".
        return value instanceof String ? (String) value : defaultValue;
    }

    @Implementation
    protected int decodeInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @Implementation
    protected String[] allKeys() {
        // Returns an array of the keys present at the time of the call.
        return values.keySet().toArray(new String[0]);
    }

    @Implementation
    protected void removeValueForKey(String key) {
        values.remove(key);
    }

    /**
     * Robolectric calls this resetter between tests, so neither stores nor rootDir carry over into
     * the next test.
     */
    @Resetter
    public static void reset() {
        STORES.clear();
        rootDir = null;
    }
}
