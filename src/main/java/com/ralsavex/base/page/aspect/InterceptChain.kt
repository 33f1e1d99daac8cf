/*
 * Generic holder whose Builder keeps a private, initially empty list.
 */
package com.ralsavex.base.page.aspect

class InterceptChain<T> {
    class Builder<R> {
        private val interceptList: MutableList<R> = ArrayList()
    }

    companion object
}
