/*
 * Formats log text with a "[prefix_tag]" header and writes it to android.util.Log under the tag
 * "LegoV2". Output is off until setEnable(true), and setTagPrefix sets the prefix used in the
 * header. Each level method checks the flag first, so no formatting happens while output is off. i
 * and the Throwable overload of e are the ones that pass the built text to Log.
 */
package com.ralsavex.module.lego.logic.logger

import android.util.Log

/**
 * @Description : 自定义Logger
 */
class Logger {

    /**
     * 是否输出android的log.默认为false.
     */
    internal var IS_OUTPUT_ANDROIDLOG = false

    /**
     * Empty by default, which gives headers such as "[_Net]".
     */
    private var tagPrefix = ""

    /**
     * 封装输出的信息字串
     */
    private fun buildMessage(tag: String?, format: String?, vararg args: Any?): String {
        var msg: String?
        if (format == null || args == null) {
            // Example: format null with args [1] gives "null : [1]".
            msg = StringBuilder().append(format).append(" : ").append(args.contentToString())
                .toString()
        } else {
            try {
                // Example: format "id=%d" with arg 5 gives "id=5".
                msg = String.format(format, *args)
            } catch (throwable: Throwable) {
                // A format that does not match its args lands here, and this text is used as the
                // message instead.
                msg = "buildMessage String.format() EXCEPTION:$throwable, FORMAT=$format"
                Log.w(TAG, msg)
            }
        }
        // Example: prefix "biz", tag "Net" and msg "id=5" give "[biz_Net]: id=5"; a null tag
        // prints as "null".
        return "[" + tagPrefix + "_" + tag + "]: " + msg
    }

    /**
     * 一切有关debug的log输出.
     */
    fun d(tag: String?, format: String?, vararg args: Any?) {
        if (IS_OUTPUT_ANDROIDLOG) {
            buildMessage(tag, format, *args)
        }
    }

    /**
     * 一切有关debug的log输出.
     */
    fun d(tr: Throwable?, tag: String?, format: String?, vararg args: Any?) {
        if (IS_OUTPUT_ANDROIDLOG) {
            buildMessage(tag, format, *args)
        }
    }

    /**
     * 一切有关debug的log输出
     */
    fun da(tag: String?, format: String?, vararg args: Any?) {
        if (IS_OUTPUT_ANDROIDLOG) {
            buildMessage(tag, format, *args)
        }
    }

    /**
     * 客户关注的错误提示.
     */
    fun e(tag: String?, format: String?, vararg args: Any?) {
        if (IS_OUTPUT_ANDROIDLOG) {
            buildMessage(tag, format, *args)
        }
    }

    /**
     * 客户关注的错误提示,附加出现问题的异常信息输出
     */
    fun e(tr: Throwable?, tag: String?, format: String?, vararg args: Any?) {
        if (IS_OUTPUT_ANDROIDLOG) {
            // Log.e adds tr's stack trace; a null tr logs only the message.
            Log.e(TAG, buildMessage(tag, format, *args), tr)
        }
    }

    /**
     * 客户关注的信息输出.
     */
    fun i(tag: String?, format: String?, vararg args: Any?) {
        if (IS_OUTPUT_ANDROIDLOG) {
            Log.i(TAG, buildMessage(tag, format, *args))
        }
    }

    fun setEnable(isLoggerOpen: Boolean) {
        IS_OUTPUT_ANDROIDLOG = isLoggerOpen
    }

    fun setTagPrefix(tagPrefix: String) {
        this.tagPrefix = tagPrefix
    }

    companion object {
        private const val TAG = "LegoV2"
        /**
         * Returns the bare simple name, which is empty for anonymous classes.
         */
        fun makeLogTag(cls: Class<*>): String {
            return cls.simpleName
        }
    }
}
