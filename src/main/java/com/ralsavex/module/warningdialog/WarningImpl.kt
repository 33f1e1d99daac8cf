/*
 * Collects throwable, title and msg through chained setters, then each show method builds a
 * DialogData of its type, validates it and starts DialogContainerActivity with that data.
 */
package com.ralsavex.module.warningdialog

import android.content.Intent
import android.os.Bundle

class WarningImpl : Warning {

  private var throwable: Throwable? = null
  private var title: String? = null
  private var msg: String? = null

  /**
   * 未设置 title 时取配置中的标题，未设置 msg 时取 throwable 的 message
   *
   */
  private fun generateDialogData(type: Int): DialogData = DialogData(
    type = type,
    title = when {
      this.title != null -> {
        this.title
      }
      WarningDialog.config != null -> {
        WarningDialog.config!!.dialogTitle
      }
      else -> {
        null
      }
    },
    msg = when {
      // Example: log() with only a throwable whose message is "x" shows msg "x"; an explicit msg
      // always wins.
      this.msg != null -> {
        this.msg
      }
      this.throwable != null -> {
        this.throwable!!.message
      }
      else -> {
        null
      }
    },
    throwable = this.throwable
  )

  /**
   * 数据不合法时改为弹出一条 thw 警告说明用法错误
   *
   */
  private fun prepareStartDialogContainerActivity(type: Int) {
    val dialogData = this.generateDialogData(type)
    // Invalid data is reported through a fresh THROW warning carrying an IllegalArgumentException;
    // that data has a throwable, so the check does not fail again.
    dialogData.invalidString()?.let {
      WarningDialog.warning().throwable(
        IllegalArgumentException("WarningDialog使用错误，请优先解决。原因：" + it + "。" + dialogData)
      ).thw()
      return
    }
    this.startDialogContainerActivity(dialogData)
  }

  private fun startDialogContainerActivity(dialogData: DialogData) {
    val intent = Intent(
      WarningDialog.applicationContext!!,
      DialogContainerActivity::class.java
    )
    // Starting from the application context rather than an Activity requires
    // FLAG_ACTIVITY_NEW_TASK on Android.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val data = Bundle()
    data.putParcelable("com.ralsavex.module.warningdialog.DialogContainerActivity.data.dialogData", dialogData)
    intent.putExtra("com.ralsavex.module.warningdialog.DialogContainerActivity.data", data)
    WarningDialog.applicationContext!!.startActivity(intent)
  }

  
  override fun thw() {
    prepareStartDialogContainerActivity(DialogType.DIALOG_TYPE_WARNING_THROW)
  }

  
  override fun log() {
    prepareStartDialogContainerActivity(DialogType.DIALOG_TYPE_WARNING_LOG)
  }

  
  override fun notice() {
    // With throwable cleared, notice never falls back to a throwable message, so it needs an
    // explicit msg.
    throwable = null
    prepareStartDialogContainerActivity(DialogType.DIALOG_TYPE_WARNING_NOTICE)
  }

  
  override fun throwable(throwable: Throwable?): Warning = apply {
    this.throwable = throwable
  }

  
  override fun title(title: String?): Warning = apply {
    this.title = title
  }

  
  override fun msg(msg: String?): Warning = apply {
    this.msg = msg
  }
}
