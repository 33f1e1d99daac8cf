/*
 * The builder fills one private config instance and build returns that same instance, so later
 * setter calls still change it.
 */
package com.ralsavex.module.warningdialog

/**
 * 警告对话框配置
 *
 */
class WarningDialogConfig private constructor() {

  internal var dialogTitle: String? = "仅测试环境提醒"
    private set

  /**
   * 配置构建器
   *
   */
  class Builder {
    private val temp = WarningDialogConfig()

    
    fun setDialogTitle(dialogTitle: String?): Builder = this.apply {
      temp.dialogTitle = dialogTitle
    }

    
    fun build(): WarningDialogConfig = temp
  }
}
