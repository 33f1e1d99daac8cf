package com.ralsavex.uilib.manager

import java.util.Collections

class PopupMessageQueue: ArrayList<PopupMessage> {
    companion object {
        const val DEFAULT_INITIAL_CAPACITY = 6
    }

    /**
     * Starts with room for DEFAULT_INITIAL_CAPACITY messages; the list grows past that as needed.
     */
    constructor(): super(DEFAULT_INITIAL_CAPACITY)

    override fun clear() {
        return super.clear()
    }

    override fun contains(element: PopupMessage): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: PopupMessage): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PopupMessage): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Inserts the specified element and re-sorts the queue by priority.
     *
     * @return `false` if [e] is null, otherwise the result of adding it
     */
    fun offer(e: PopupMessage?): Boolean {
        if (e == null) return false
        // Add always appends and returns true; duplicates are allowed, so the same message offered
        // twice is queued twice.
        val offer = add(e)
        // Sorts ascending by priority, so the lowest priority value becomes the head returned by
        // peek and poll. Collections.sort is stable, so messages with equal priority keep their
        // insertion order. Each offer re-sorts the whole list.
        Collections.sort(this, Comparator<PopupMessage> { first, second -> first.priority.compareTo(second.priority) })
        return offer
    }

    /**
     * Retrieves, but does not remove, the head of this queue.
     */
    fun peek(): PopupMessage? {
        // Returns null on an empty queue instead of throwing.
        return if (size > 0) get(0) else null
    }

    /**
     * Retrieves and removes the head of this queue.
     */
    fun poll(): PopupMessage? {
        // Removing index 0 shifts every remaining element left, so each poll costs time in
        // proportion to the queue size.
        return if (size > 0) removeAt(0) else null
    }

    override fun removeAt(index: Int): PopupMessage {
        return super.removeAt(index)
    }

    override fun remove(element: PopupMessage): Boolean {
        return super.remove(element)
    }

    override val size: Int
        get() = super.size
}
