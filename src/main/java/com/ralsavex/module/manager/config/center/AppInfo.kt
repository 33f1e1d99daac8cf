/*
 * Defines fixed parameter names and their accepted values, each returned as a string by a
 * function. Key gives the names. Value groups the choices for APP_CODE_NAME and APP_T.
 */
package com.ralsavex.module.manager.config.center

object AppInfo {

    /** 参数名 key */
    object Key {

        fun APP_CODE_NAME(): String {
            return "APP_CODE_NAME"
        }

        fun APP_DEVICE_ID(): String {
            return "APP_DEVICE_ID"
        }

        fun APP_T(): String {
            return "APP_T"
        }

        /**
         * The returned name carries an APP_ prefix that the function name does not have.
         */
        fun LEGO_PRODUCTOR_ID(): String {
            return "APP_LEGO_PRODUCTOR_ID"
        }

        fun VERSION_CODE(): String {
            return "VERSION_CODE"
        }

        fun VERSION_NAME(): String {
            return "VERSION_NAME"
        }
    }

    /** 参数名 值 */
    object Value {

        /** APP_CODE_NAME 值 */
        object APP_CODE_NAME {

            fun ZZ(): String {
                return "zz"
            }

            fun ZLJ(): String {
                return "zlj"
            }

            fun HUNTER(): String {
                return "hunter"
            }
        }

        /** APP_T 值 */
        object APP_T {

            /**
             * These values are numeric text returned as String, not as Int.
             */
            fun ZZ_ANDROID(): String {
                return "15"
            }

            fun ZLJ_ANDROID(): String {
                return "78"
            }

            fun HUNTER_ANDROID(): String {
                return "72"
            }
        }
    }
}
