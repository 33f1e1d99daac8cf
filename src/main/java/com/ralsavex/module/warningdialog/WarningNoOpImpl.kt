/*
 * Setters return this unchanged and show methods do nothing, so chains run harmlessly when
 * warnings are disabled.
 */
package com.ralsavex.module.warningdialog

/**
 * 未启用时使用的空实现
 *
 */
internal class WarningNoOpImpl : Warning {

  
  override fun title(title: String?): Warning = this

  
  override fun throwable(throwable: Throwable?): Warning = this

  
  override fun msg(msg: String?): Warning = this

  
  override fun thw() {}

  
  override fun log() {}

  
  override fun notice() {}
}
