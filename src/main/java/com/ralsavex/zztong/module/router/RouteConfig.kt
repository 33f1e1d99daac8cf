/*
 * Supplies ZZRouter with its route table and web route prefix. Each addRouteLine call maps a trade
 * line, a page type and an action to an activity class. getWebRouter builds the web prefix from
 * the schema given to the constructor, which ZZRouterBoot sets to the app code name.
 */
package com.ralsavex.zztong.module.router

import com.ralsavex.zzrouter.RouteConfigGenerator
import com.ralsavex.zztong.mvp.login.activity.ChooseLoginIdentifyActivity
import com.ralsavex.zztong.mvp.login.activity.LoginShopperActivity
import com.ralsavex.zztong.mvp.login.activity.LoginStuffActivity
import com.ralsavex.zztong.mvp.main.activity.MainActivity
import com.ralsavex.zztong.mvp.mine.MineAboutActivity
import com.ralsavex.zztong.mvp.mine.MineSettingActivity
import com.ralsavex.zztong.webview.wrapper.view.WebViewEntrance

class RouteConfig(private val schema: String) : RouteConfigGenerator() {

    override fun addAllRouteLines() {
        addRouteLine("login", "shopper", "jump", LoginShopperActivity::class.java, 0)
        addRouteLine("login", "stuff", "jump", LoginStuffActivity::class.java, 0)

        addRouteLine("mine", "setting", "jump", MineSettingActivity::class.java, 0)
        addRouteLine("login", "choose_identify", "jump", ChooseLoginIdentifyActivity::class.java, 0)
        addRouteLine("mine", "about", "jump", MineAboutActivity::class.java, 0)
        addRouteLine("main", "home", "jump", MainActivity::class.java, 0)
        addRouteLine("core", "web", "jump", WebViewEntrance::class.java, 1)
    }

    override fun addAllRouteAuths() {
    }

    override fun getWebRouter(): String {
        return schema + "://jump/" + com.ralsavex.zztong.webview.wrapper.router.RouteMap.WEB.instance.run { "$tradeLine/$pageType/$action" } + "?url="
    }
}
