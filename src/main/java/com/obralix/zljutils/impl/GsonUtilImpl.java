/*
 * Wraps one Gson instance with default settings, built once per GsonUtilImpl, for converting JSON
 * to objects and objects to JSON.
 */
package com.obralix.zljutils.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.obralix.zljutils.inter.IGsonUtil;

import java.lang.reflect.Type;

public class GsonUtilImpl implements IGsonUtil {
    public Gson gson;

    public GsonUtilImpl() {
        this.gson  = new GsonBuilder().create();
    }

    @Override
    public <T> T fromJson(String json, Type type) throws JsonParseException {
        // Passing a Type keeps generic arguments, such as List<Foo>; malformed JSON throws a
        // JsonParseException subtype.
        return this.gson.fromJson(json, type);
    }

    @Override
    public String toJson(Object object) {
        return this.gson.toJson(object);
    }
}
