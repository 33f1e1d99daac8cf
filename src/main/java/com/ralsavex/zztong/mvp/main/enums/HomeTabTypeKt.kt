/*
 * Holds a file-private tab selection that starts at the work tab.
 */
package com.ralsavex.zztong.mvp.main.enums

private var type: HomeTabType = HomeTabType.WORK
