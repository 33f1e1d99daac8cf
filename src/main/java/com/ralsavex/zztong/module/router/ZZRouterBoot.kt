/*
 * A boot step named ZZRouter that sets up the router. It reads the app code name from
 * ModuleConfig, wraps it in a RouteConfig as the URI schema, and passes that config with the
 * application to ZZRouter.init.
 */
package com.ralsavex.zztong.module.router

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot
import com.ralsavex.module.manager.config.center.AppInfo
import com.ralsavex.zzrouter.RouteConfigGenerator
import com.ralsavex.zzrouter.core.ZZRouter

@Boot(name = "ZZRouter")
class ZZRouterBoot : IBoot {

    override fun execute(config: ModuleConfig) {
        // The !! throws if the app code name property is absent, so routing is never initialised
        // without a schema.
        val schema: String = config.getProperty<String>(AppInfo.Key.APP_CODE_NAME())!!
        val routeConfigGenerator: RouteConfigGenerator = RouteConfig(
            schema
        )
        ZZRouter.init(config.application, routeConfigGenerator)
    }
}
