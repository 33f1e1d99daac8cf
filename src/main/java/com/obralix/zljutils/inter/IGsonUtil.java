/*
 * Contract for converting JSON text to a typed object and back.
 */
package com.obralix.zljutils.inter;

import com.google.gson.JsonParseException;
import java.lang.reflect.Type;

public interface IGsonUtil {
    <T> T fromJson(String json, Type type) throws JsonParseException;

    String toJson(Object object);
}
