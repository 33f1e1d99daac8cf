/*
 * Immutable holder of a package string, a name and a Long install value.
 */
package com.ralsavex.module.privacy.information

class SimpleAppInfo(val pkg: String, val name: String, val install: Long)
