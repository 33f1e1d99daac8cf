package com.ralsavex.uilib.topnotification;

import androidx.annotation.Keep;

/**
 * 顶部通知携带的消息数据
 */
@Keep
public class TopNotifyMsgVo {
}
