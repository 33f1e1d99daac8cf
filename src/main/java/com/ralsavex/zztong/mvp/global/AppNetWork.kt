/*
 * Nests a URL holder and a tag holder under each of four modules, with Login also holding two key
 * holders, plus top-level shared ones; every object is empty.
 */
package com.ralsavex.zztong.mvp.global

/**
 * 按业务模块分组的网络请求地址与请求标记。
 */
object AppNetWork {

    object Main {
        object RequestUrl

        object RequestTag
    }

    object MSG {
        object RequestUrl

        object RequestTag
    }

    object Mine {
        object RequestUrl

        object RequestTag
    }

    object Login {
        object RequestUrl

        object RequestTag

        object LoginKey

        object CommonKey
    }

    object RequestUrl

    object RequestTag
}
