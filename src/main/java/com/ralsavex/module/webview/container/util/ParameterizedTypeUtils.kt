/*
 * Builds ParameterizedType values by hand so that generic types can be described at runtime. The
 * single-argument overload only wraps its argument in an array and delegates to the array
 * overload. The array overload returns an anonymous implementation that holds exactly the given
 * parts.
 */
package com.ralsavex.module.webview.container.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ParameterizedTypeUtils {
    /**
     * Return an instance of the [ParameterizedType] interface that has the
     * specified actualTypeArgument, ownerType, and rawType.
     *
     * <br></br><br></br>This is equivalent to:
     *
     * <pre>
     * getParameterizedType(arrayOf(actualTypeArgument), ownerType, rawType)
     * </pre>
     *
     * @param  actualTypeArgument the actual type argument
     * @param  ownerType the owner type
     * @param  rawType the raw type
     */
    fun getParameterizedType(actualTypeArgument: Type, ownerType: Type?, rawType: Type): Type {
        return getParameterizedType(arrayOf(actualTypeArgument), ownerType, rawType)
    }

    /**
     * Return an instance of the [ParameterizedType] interface that has the
     * specified actualTypeArguments, ownerType, and rawType.
     *
     * @param  actualTypeArguments the actual type argument array
     * @param  ownerType the owner type
     * @param  rawType the raw type
     */
     fun getParameterizedType(actualTypeArguments: Array<Type> ,
                              ownerType: Type?,
                              rawType: Type): Type {
        // The anonymous object overrides no equals, hashCode or toString, so two results built
        // from the same parts are equal only when they are the same instance.
        return object : ParameterizedType {

            /**
             * Returns the caller's array itself, so changing that array later changes the reported
             * arguments.
             */
            override fun getActualTypeArguments(): Array<Type> = actualTypeArguments

            override fun getOwnerType(): Type? = ownerType

            override fun getRawType(): Type = rawType

        }
    }
}
