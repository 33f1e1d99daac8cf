/*
 * Declares typed readers for extras. Each value type has a form taking a Bundle and key, and a
 * form taking an Intent and key whose name ends in Extra; these match the getter names of
 * Android's Bundle and Intent. Primitive readers take a caller-supplied default value. Array,
 * list, string, Parcelable and Serializable readers take no default, so callers work from whatever
 * they return.
 */
package com.ralsavex.module.coreutils.interf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public interface IntentUtil {
    /**
     * Gives the Intent's extras as a Bundle, which the Bundle-based readers below can then take.
     */
    Bundle getExtras(Intent intent);

    /**
     * Tests whether the Bundle holds the key, for callers that must tell presence apart from the
     * value read.
     */
    boolean containsKey(Bundle bundle, String key);

    boolean getBoolean(Bundle bundle, String key, boolean defaultValue);

    /**
     * Returns the raw Object for a key, leaving the cast to the caller.
     */
    Object get(Bundle bundle, String key);

    String getString(Bundle bundle, String key);

    boolean[] getBooleanArray(Bundle bundle, String key);

    boolean[] getBooleanArrayExtra(Intent intent, String key);

    boolean getBooleanExtra(Intent intent, String key, boolean defaultValue);

    /**
     * Reads a nested Bundle from an Intent, which can then be passed to the Bundle-based readers.
     */
    Bundle getBundleExtra(Intent intent, String key);

    byte getByte(Bundle bundle, String key, byte defaultValue);

    byte[] getByteArray(Bundle bundle, String key);

    byte[] getByteArrayExtra(Intent intent, String key);

    byte getByteExtra(Intent intent, String key, byte defaultValue);

    char getChar(Bundle bundle, String key, char defaultValue);

    char[] getCharArray(Bundle bundle, String key);

    char[] getCharArrayExtra(Intent intent, String key);

    char getCharExtra(Intent intent, String key, char defaultValue);

    CharSequence getCharSequence(Bundle bundle, String key);

    CharSequence[] getCharSequenceArray(Bundle bundle, String key);

    CharSequence[] getCharSequenceArrayExtra(Intent intent, String key);

    /**
     * List readers return ArrayList, the concrete type, rather than List.
     */
    ArrayList<CharSequence> getCharSequenceArrayList(Bundle bundle, String key);

    ArrayList<CharSequence> getCharSequenceArrayListExtra(Intent intent, String key);

    CharSequence getCharSequenceExtra(Intent intent, String key);

    double getDouble(Bundle bundle, String key, double defaultValue);

    double[] getDoubleArray(Bundle bundle, String key);

    double[] getDoubleArrayExtra(Intent intent, String key);

    double getDoubleExtra(Intent intent, String key, double defaultValue);

    float getFloat(Bundle bundle, String key, float defaultValue);

    float[] getFloatArray(Bundle bundle, String key);

    float[] getFloatArrayExtra(Intent intent, String key);

    float getFloatExtra(Intent intent, String key, float defaultValue);

    int getInt(Bundle bundle, String key, int defaultValue);

    int[] getIntArray(Bundle bundle, String key);

    int[] getIntArrayExtra(Intent intent, String key);

    /**
     * Uses a boxed Integer list, since there is no primitive int list form.
     */
    ArrayList<Integer> getIntegerArrayList(Bundle bundle, String key);

    ArrayList<Integer> getIntegerArrayListExtra(Intent intent, String key);

    int getIntExtra(Intent intent, String key, int defaultValue);

    long getLong(Bundle bundle, String key, long defaultValue);

    long[] getLongArray(Bundle bundle, String key);

    long[] getLongArrayExtra(Intent intent, String key);

    long getLongExtra(Intent intent, String key, long defaultValue);

    <T extends Parcelable> T getParcelable(Bundle bundle, String key);

    /**
     * The array form is not generic, so elements come back as Parcelable and need a cast each,
     * unlike the generic single and list readers.
     */
    Parcelable[] getParcelableArray(Bundle bundle, String key);

    Parcelable[] getParcelableArrayExtra(Intent intent, String key);

    <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle bundle, String key);

    <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(Intent intent, String key);

    <T extends Parcelable> T getParcelableExtra(Intent intent, String key);

    /**
     * Returns Serializable, so the caller casts to the concrete type.
     */
    Serializable getSerializable(Bundle bundle, String key);

    Serializable getSerializableExtra(Intent intent, String key);

    short getShort(Bundle bundle, String key, short defaultValue);

    short[] getShortArray(Bundle bundle, String key);

    short[] getShortArrayExtra(Intent intent, String key);

    short getShortExtra(Intent intent, String key, short defaultValue);

    String[] getStringArray(Bundle bundle, String key);

    String[] getStringArrayExtra(Intent intent, String key);

    ArrayList<String> getStringArrayList(Bundle bundle, String key);

    ArrayList<String> getStringArrayListExtra(Intent intent, String key);

    /**
     * Intent counterpart of getString, with no default parameter.
     */
    String getStringExtra(Intent intent, String key);
}
