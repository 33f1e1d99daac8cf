/*
 * Registers a boot step named LocalStorage that passes the configured application object to
 * WebLocalStorage.init when executed.
 */
package com.ralsavex.module.web_local_storage

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot

@Boot(name = "LocalStorage")
class WebLocalStorageBoot : IBoot {
    override fun execute(config: ModuleConfig) {
        WebLocalStorage.init(config.application)
    }
}
