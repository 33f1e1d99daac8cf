/*
 * Declares a class with an empty companion object and no members.
 */
package com.ralsavex.zztong.mvp.util

class AndroidBug5497Workaround {

    companion object {
    }
}
