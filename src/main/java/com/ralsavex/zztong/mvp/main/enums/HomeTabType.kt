package com.ralsavex.zztong.mvp.main.enums

/**
 * tab holds the lowercase key string for each tab.
 */
enum class HomeTabType (val tab: String) {
    WORK("work"),  //工作台
    MSG("msg"),    //消息
    MINE("mine")   //我的
}
