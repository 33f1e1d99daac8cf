/*
 * Declares an empty singleton object with no members.
 */
package com.ralsavex.lib.zzhotfix.common

object FileUtils
