/*
 * Supplies a fixed list of three bottom tabs, each pairing a title, normal and selected icon URLs,
 * a route and a visibility flag.
 */
package com.ralsavex.zztong.mvp.main.bean

/**
 * 默认Tab配置
 */
object DefaultTabConfig {
    /**
     * Returns a new list on every call, ordered work, messages, mine; only the messages tab has
     * isShow true, so filtering on isShow leaves one tab.
     */
    fun getDefaultTabList(): List<BottomTabBean> {
        // The three routes differ only in their tab query value: work, msg or mine.
        return listOf(
            BottomTabBean(
                title = "工作台",
                imgUrl = "https://pic3.cdn.example/images/dd1ce7cb-f835-4f90-9b7a-1c073eb11cb5.png",
                selectedImgUrl = "https://pic1.cdn.example/images/1b93513f-b61b-4104-b291-5d58fcc901cb.png",
                route = "zztong://jump/main/home/jump?tab=work",
                isShow = false
            ),
            BottomTabBean(
                title = "消息",
                imgUrl = "https://pic5.cdn.example/images/a7793937-5504-43c6-8643-5f547a8d7fe8.png",
                selectedImgUrl = "https://pic5.cdn.example/images/ce5c8b8c-3c1f-4f10-96cf-c4cf23e0af4c.png",
                route = "zztong://jump/main/home/jump?tab=msg",
                isShow = true
            ),
            BottomTabBean(
                title = "我的",
                imgUrl = "https://pic2.cdn.example/images/98220c41-d938-4143-964f-e0dd752298cf.png",
                selectedImgUrl = "https://pic2.cdn.example/images/1eb367b2-50bc-4717-a1f2-f38117d641c3.png",
                route = "zztong://jump/main/home/jump?tab=mine",
                isShow = false
            )
        )
    }
}
