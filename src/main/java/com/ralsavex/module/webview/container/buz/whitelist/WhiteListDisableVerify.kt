/*
 * Deprecated holder of four flags, each of which switches off one kind of verification. The flags
 * can be read but not changed once built, since only the nested Builder can call the private
 * constructor.
 */
package com.ralsavex.module.webview.container.buz.whitelist

@Deprecated(message = "use AllowAllStrategy instead")
class WhiteListDisableVerify private constructor(
    val disableHostVerify: Boolean, val disableCookieVerify: Boolean,
    val disableApiVerify: Boolean,
    val disableOpenFileChooserVerify: Boolean
) {
    class Builder {
        private var disableHostVerify = false
        private var disableCookieVerify = false
        private var disableApiVerify = false
        private var disableOpenFileChooserVerify = false
        /**
         * Each Builder method can only set its flag to true, so a flag whose method is never
         * called stays false. Each call to build copies the current values into a new object.
         */
        fun disableHostVerify(): Builder {
            disableHostVerify = true
            return this
        }

        fun disableCookieVerify(): Builder {
            disableCookieVerify = true
            return this
        }

        fun disableApiVerify(): Builder {
            disableApiVerify = true
            return this
        }

        fun disableOpenFileChooserVerify(): Builder {
            disableOpenFileChooserVerify = true
            return this
        }

        fun build(): WhiteListDisableVerify {
            return WhiteListDisableVerify(
                disableHostVerify,
                disableCookieVerify,
                disableApiVerify,
                disableOpenFileChooserVerify
            )
        }
    }
}
