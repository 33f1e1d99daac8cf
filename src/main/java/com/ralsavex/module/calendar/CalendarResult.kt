/*
 * Wraps a status code with an optional message and data; only code 0 counts as success.
 */
package com.ralsavex.module.calendar

class CalendarResult<T>(
    val code: Int,
    val msg: String? = null,
    val data: T? = null
) {
    val isSuccess: Boolean
        get() = code == 0
}
