/*
 * Declares nested marker interfaces with empty companion objects and no members.
 */
package com.ralsavex.lib.zzhotfix.common

interface Constants {

    interface BuryingPoint {
        interface PageType {
            companion object
        }

        interface ActionType {
            companion object
        }
    }
}
