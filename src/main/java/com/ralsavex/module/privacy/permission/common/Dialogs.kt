/*
 * Lets a nullable array report a size, with null counting as 0.
 */
package com.ralsavex.module.privacy.permission.common

internal inline val <T> Array<T>?.size: Int get() = this?.size ?: 0
