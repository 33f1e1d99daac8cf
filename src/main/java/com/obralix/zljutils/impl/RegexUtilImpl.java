/*
 * Implements the regex helper interface, holding a string-keyed SimpleArrayMap of compiled Pattern
 * objects.
 */
package com.obralix.zljutils.impl;

import androidx.collection.SimpleArrayMap;

import com.obralix.zljutils.inter.IRegexUtil;

import java.util.regex.Pattern;

public class RegexUtilImpl implements IRegexUtil {
    private SimpleArrayMap<String, Pattern> mMap = new SimpleArrayMap<>();


}
