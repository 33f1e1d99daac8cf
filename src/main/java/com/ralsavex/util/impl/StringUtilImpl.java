/*
 * Implements the StringUtil helpers: null-or-empty tests, null-tolerant equality and JSON parsing
 * through one shared Gson. Every method first offers its arguments to PatchProxy under a fixed
 * method id. It returns that result when it is supported, and runs the local logic only otherwise.
 */
package com.ralsavex.util.impl;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.interf.StringUtil;

import java.lang.reflect.Type;

@Deprecated
public final class StringUtilImpl implements StringUtil {
    /**
     * Passed to every PatchProxy.proxy call in this class as the redirect to consult for each
     * method id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One Gson shared by both fromJsonSync overloads; it is public and mutable, so reassigning it
     * changes every later parse.
     */
    public Gson gson = new Gson();

    @Override
    public boolean isNullOrEmpty(@Nullable String str, boolean trim) {
        // The boolean travels boxed as a Byte of 1 or 0, while the signature array still lists
        // boolean.class for the lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Byte(trim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13758, new Class[]{String.class, boolean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (str == null) {
            return true;
        } else if ((trim ? str.replace(" ", "") : str).length() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEqual(@Nullable String first, @Nullable String second) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 13759, new Class[]{String.class, String.class}, Boolean.TYPE);
        // Two nulls are equal, a lone null never equals a value, and otherwise String.equals
        // decides, so case matters.
        return result.isSupported ? (Boolean) result.result : (first == null && second == null) || (first != null && first.equals(second));
    }

    @Override
    public <T> T fromJsonSync(String s, Type typeOfT) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s, typeOfT}, this, changeQuickRedirect, false, 13768, new Class[]{String.class, Type.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // A null string or type returns null before reaching Gson.
        if (s == null || typeOfT == null) return null;
        return gson.fromJson(s, typeOfT);
    }

    @Override
    public <T> T fromJsonSync(JsonReader reader, Type typeOfT) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader, typeOfT}, this, changeQuickRedirect, false, 13769, new Class[]{JsonReader.class, Type.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Only the type is null-checked here; the reader goes straight to Gson.
        if (typeOfT == null) return null;
        return gson.fromJson(reader, typeOfT);
    }

    @Override
    public boolean isEmpty(CharSequence cs) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{cs}, this, changeQuickRedirect, false, 13789, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return cs == null || cs.length() == 0;
    }

    @Override
    public boolean isEmpty(CharSequence cs, boolean supportNullString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cs, new Byte(supportNullString ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13791, new Class[]{CharSequence.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With supportNullString set, a value equal to the String "null" also counts as empty;
        // without it, "null" is four characters and not empty.
        return cs == null || cs.length() == 0 || (supportNullString && cs.equals("null"));
    }

    @Override
    public boolean containsEmpty(CharSequence... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 13790, new Class[]{CharSequence[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Stops at the first null or zero-length element, and an empty argument list yields false;
        // unlike isNullOrEmpty, whitespace-only values are not empty here.
        for (CharSequence arg : args) {
            if (arg == null || arg.length() == 0) {
                return true;
            }
        }

        return false;
    }
}
