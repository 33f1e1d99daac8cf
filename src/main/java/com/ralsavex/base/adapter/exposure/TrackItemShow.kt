/*
 * Lets a view holder report a show position, or null for none.
 */
package com.ralsavex.base.adapter.exposure

public interface TrackItemShow {
    public fun getShowPosition(): Int?
}
