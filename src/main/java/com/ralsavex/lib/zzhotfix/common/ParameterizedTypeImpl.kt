package com.ralsavex.lib.zzhotfix.common

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Describes NetworkResponse<type>, with String as the argument when type is null.
 */
class ParameterizedTypeImpl constructor(private val type: Type?) : ParameterizedType {

    /**
     * Always exactly one argument, with String as the fallback when type is null.
     */
    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(type?: String::class.java)
    }

    override fun getOwnerType(): Type? {
        return null
    }

    /**
     * The raw type is always NetworkResponse, so Gson parses bodies as NetworkResponse<type>.
     */
    override fun getRawType(): Type {
        return NetworkResponse::class.java
    }
}
