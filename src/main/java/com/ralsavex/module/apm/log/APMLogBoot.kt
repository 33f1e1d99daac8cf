/*
 * Boot entry that initializes APMLog with the module config's application and debug flag.
 */
package com.ralsavex.module.apm.log

import com.ralsavex.module.core.ModuleConfig
import com.ralsavex.module.core.boot.Boot
import com.ralsavex.module.core.boot.IBoot

@Boot(name = "APMLog")
class APMLogBoot : IBoot {
  override fun execute(config: ModuleConfig) {
    APMLog.init(config.application, config.debug)
  }
}
