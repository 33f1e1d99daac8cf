/*
 * Declares an empty singleton object with no members or state.
 */
package com.ralsavex.pagepathlibrary.init

object PagePath
