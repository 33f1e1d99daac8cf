/*
 * Supplies a reflective Type for the response envelope, combining ZZRespDataVo with the class of
 * its data field; ZZHttpNet sets it as the JSON transfer node's dataType.
 */
package com.ralsavex.netcontroller.zzlogic;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

// Describes ZZRespDataVo<typeArgument>, using String when no type argument is given.
public class RespDataParameterizedType implements ParameterizedType {
    public final Type typeArgument;

    public RespDataParameterizedType(Type typeArgument) {
        this.typeArgument = typeArgument;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{typeArgument == null ? String.class : typeArgument};
    }

    @Override
    public Type getRawType() {
        return ZZRespDataVo.class;
    }

    @Override
    public Type getOwnerType() {
        // No owner type, since ZZRespDataVo is a top-level class rather than a nested one.
        return null;
    }
}
