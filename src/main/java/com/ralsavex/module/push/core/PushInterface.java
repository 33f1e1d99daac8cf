package com.ralsavex.module.push.core;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * Operations that a push channel supports.
 */
@Keep
public interface PushInterface {

    /**
     * @param context :the scope of object which is in active.
     * @param startHour 开始时
     * @param startMinute 开始分
     * @param endHour 结束时
     * @param endMinute 结束分
     * @param aimPushChannel 哪个通道
     */
    void setAcceptTime(Context context, int startHour, int startMinute, int
            endHour, int endMinute, String aimPushChannel);

    /**
     * @param context :the scope of object which is in active.
     * @param aimPushChannel 哪个通道
     * @param alias 别名
     */
    void setAlias(Context context, String aimPushChannel, String alias);

    /**
     * @param context :the scope of object which is in active.
     * @param aimPushChannel 哪个通道
     * @param alias 别名
     */
    void unsetAlias(Context context, String aimPushChannel, String alias);

    /**
     * @param context :the scope of object which is in active.
     * @param aimPushChannel 哪个通道
     * @param userAccount 用户账号
     */
    void setUserAccount(Context context, String aimPushChannel, String userAccount);

    /**
     * @param context :the scope of object which is in active.
     * @param aimPushChannel 哪个通道
     * @param userAccount 用户账号
     */
    void unsetUserAccount(Context context, String aimPushChannel, String userAccount);

    /**
     * @param context   :the scope of object which is in active.
     * @param aimPushChannel 哪个通道
     * @param topic 话题
     */
    void subscribe(Context context, String aimPushChannel, String topic);

    /**
     * @param context   :the scope of object which is in active.
     * @param aimPushChannel 哪个通道
     * @param topic 话题
     */
    void unSubscribe(Context context, String aimPushChannel, String topic);


    /**
     * 停止推送
     * @param context   :the scope of object which is in active.
     * @param aimPushChannel 哪个通道
     */
    void pausePush(Context context,String aimPushChannel);


    /**
     * 恢复推送
     * @param context   :the scope of object which is in active.
     * @param aimPushChannel 哪个通道
     */
    void resumePush(Context context,String aimPushChannel);

}
