/*
 * Holds the process-wide switch for warnings: init stores the application context and the enabled
 * flag once, and warning() returns a real Warning only when both are set and enabled is true,
 * otherwise a no-op one.
 */
package com.ralsavex.module.warningdialog

import android.content.Context
import android.util.Log

import com.ralsavex.module.warningdialog.utils.NoOpChecker

import kotlin.jvm.JvmStatic

/**
 * Description: 警告对话框入口，使用前需先调用 [init]
 *
 */
object WarningDialog {

  const val TAG = "WarningDialog"

  internal var applicationContext: Context? = null

  var enabled: Boolean? = null
    private set

  private var installCause: Exception? = null

  /**
   * 是否不作操作
   *
   */
  private fun disabled(): Boolean = enabled == null || !enabled!! || applicationContext == null

  /**
   * 初始化，只允许调用一次
   *
   */
  @JvmStatic
  @Synchronized
  fun init(context: Context, enabled: Boolean) {
    // installCause is set only by a completed init, so a second call fails with the first call's
    // stack attached as cause.
    if (this.installCause != null) {
      throw IllegalStateException("WarningDialog 不能重复初始化, 首次初始化堆栈见下方", this.installCause)
    }
    // Returns before anything is stored, so enabled stays null, warnings stay no-ops and init may
    // be called again.
    if (enabled && NoOpChecker.implementationNoOp()) {
      val cause = IllegalStateException("初始化时发现有 -no-op 依赖，取消初始化")
      Log.e(TAG, "初始化时发现有 -no-op 依赖，取消初始化", cause)
      return
    }
    applicationContext = context.applicationContext
    this.enabled = enabled
    this.installCause = RuntimeException("WarningDialog 首次初始化堆栈")

    Log.i(TAG, "初始化完毕")
  }

  /**
   * 配置
   *
   */
  var config: WarningDialogConfig? = WarningDialogConfig.Builder().build()

  
  @JvmStatic
  fun warning(): Warning {
    return if (this.disabled()) WarningNoOpImpl() else WarningImpl()
  }
}
