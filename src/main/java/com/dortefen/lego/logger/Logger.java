/*
 * Deprecated minimal logger: format builds a "category: text" string, and debug and info call it
 * only while the static enabled flag is true. getTag builds tags from a class's simple name.
 */
package com.dortefen.lego.logger;

import java.util.Arrays;

/**
 * simple log
 */
@Deprecated
public class Logger {

    public static boolean enabled;

    /**
     * 格式化日志内容
     *
     * @param category 分类
     * @param format   模板文本
     * @param args     填充文本
     * @return 格式化后的文本
     */
    public static String format(String category, String format, Object... args) {
        String fillData;
        if (format != null && args != null) {
            format = format.replaceAll("%", "%%");
            fillData = String.format(format, args);
        } else {
            // Used when format or args is null: the pieces are joined with " : ", so a null args
            // array gives "text : null".
            fillData = new StringBuilder().append(format).append(" : ").append(Arrays.toString(args)).toString();
        }
        return String.format("%s: %s", category == null ? "" : category, fillData);
    }

    public static void debug(String category, String format, Object... args) {
        if (enabled) {
            format(category, format, args);
        }
    }

    public static void info(String category, String format, Object... args) {
        if (enabled) {
            format(category, format, args);
        }
    }

    public static String getTag(Class klass) {
        // For a class named Foo this returns "58_Foo".
        return new StringBuilder("58_").append(klass.getSimpleName()).toString();
    }

    public interface LoggerInterface {

    }
}
