/*
 * Declares an interface with no members, implemented by ZZKitViewManager.
 */
package com.ralsavex.zzkit.entry.viewmanager

interface ZZKitViewManagerInterface {
}
