/*
 * Deprecated constants holder whose nested groups declare no fields for other code to read.
 */
package com.dortefen.lego.constant;

import java.io.File;

@Deprecated
public final class LegoConstant {
    public static final class Application {

    }

    public static final class LegoLog {
        static {
            String separator = File.separator;
        }
    }

    public static final class PreferencesCP {

    }
}
