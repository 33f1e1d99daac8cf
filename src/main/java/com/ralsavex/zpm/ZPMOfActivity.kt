/*
 * Holds one activity's copied position chain and its page-box list, whose first element counts as
 * the top page.
 */
package com.ralsavex.zpm

import java.util.LinkedList

class ZPMOfActivity(originalChain: List<PositionModel>?) {

    val chain: MutableList<PositionModel>? = originalChain?.toMutableList()

    val pageBoxes = LinkedList<PageBox>()

    fun getTopBox(): PageBox? {
        return pageBoxes.firstOrNull()
    }

}
