/*
 * Holds the fixed names and numbers the push module shares: the broadcast action and permission
 * suffix, the store name and keys for saved device, alias and per-channel token data, codes for
 * inner event dispatch, server endpoint strings, one flag per push channel, and logging settings.
 * There is no logic here. Several fields are non-final statics, so code elsewhere can reassign
 * them at runtime.
 */
package com.ralsavex.module.push.core;

/**
 * Describe:Push service constants definition
 */
public final class PushConstants {
    /**
     * broadcast action of push events
     */
    public static final String ACTION_VALUE = "com.dortefen.ralsavex.push.common";
    /**
     * receive event permission suffix
     */
    public static final String PUSH_PERMISSION = ".permission.ZZPUSH_RECEIVE";

    public static final String RALSAVEX_APPLICATION_ID = "com.dortefen.ralsavex";

    /**
     * Name of the config store; the keys below are looked up inside it, with one token key per
     * channel.
     */
    public static final String PUSH_SP_NAME = "zz_push_config";
    public static final String PUSH_SP_DEVICES = "devices_id";
    public static final String PUSH_SP_ALIAS = "alias";
    public static final String PUSH_SP_PUSH_APP_ID = "push_id";
    public static final String PUSH_SP_XM_TOKEN = "xm_token";
    public static final String PUSH_SP_HW_TOKEN = "hw_token";
    public static final String PUSH_SP_OP_TOKEN = "oppo_token";
    public static final String PUSH_SP_VI_TOKEN = "vivo_token";
    public static final String PUSH_SP_GT_TOKEN = "gt_token";
    public static final String PUSH_SP_FLYME_TOKEN = "flyme_token";
    public static final String PUSH_SP_MOB_TOKEN = "mob_token";
    public static final String PUSH_SP_HONOR_TOKEN = "honor_token";
    /**
     * flyme register time
     */
    public static final String PUSH_SP_FLYME_REG_LAST_TIME = "flyme_reg_last_time";
    /**
     * each push channel,different type token have own SP-key
     */
    public static final String PUSH_SP_CHANNEL = "push_channel_v1";
    /**
     * Each "_last_v1" key pairs with the current-token key of the same channel above, so a
     * channel's present and previous token can be kept side by side.
     */
    public static final String PUSH_SP_CHANNEL_LAST = "push_channel_last_v1";
    public static final String PUSH_SP_CHANNEL_UPLOAD_TIME = "channel_upload_time";
    public static final String PUSH_SP_XM_TOKEN_LAST = "xm_token_last_v1";
    public static final String PUSH_SP_HW_TOKEN_LAST = "hw_token_last_v1";
    public static final String PUSH_SP_OP_TOKEN_LAST = "oppo_token_last_v1";
    public static final String PUSH_SP_VI_TOKEN_LAST = "vivo_token_last_v1";
    public static final String PUSH_SP_GT_TOKEN_LAST = "gt_token_last_v1";
    public static final String PUSH_SP_FLYME_TOKEN_LAST = "flyme_token_last_v1";
    public static final String PUSH_SP_MOB_TOKEN_LAST = "mob_token_last_v1";
    public static final String PUSH_SP_HONOR_TOKEN_LAST = "honor_token_last_v1";
    public final static String PUSH_TOKEN_LOSE = "pushTokenLose";


    /*****************************************************************************************************/
    /*                              PUSH INNER EVENT DISPATCH PART VALUE                                  */
    /*****************************************************************************************************/
    public static final int MESSAGE_TYPE_TOKEN = 2;
    public static final int MESSAGE_TYPE_THROUGH = 3;
    public static final int MESSAGE_TYPE_CLICK = 4;
    public static final int MESSAGE_TYPE_ARRIVED = 5;
    public static final int MESSAGE_TYPE_COMMAND = 6;


    /**
     * Two distinct int values, 0 and 1, which separate a message from an event.
     */
    public static final int PUSH_MESSAGE_VALUE = 0;
    public static final int PUSH_EVENT_VALUE = 1;
    public static final String PUSH_TYPE_NAME = "push_type";
    public static final String PUSH_TYPE_VALUE = "push_value";
    public static final String PUSH_TYPE_ACTION = "push_action";
    public static final String PUSH_TYPE_CHANNEL = "push_ext_channel";

    /**
     * The endpoints are not final, so they can be replaced at runtime; a reassignment affects
     * every later read.
     */
    public static String PUSH_URL_UPLOAD_TOKEN = "https://app.push.example/v2/pushlogic/settokens";
    public static String PUSH_URL_CLICK_PUSH = "https://app.push.example/v2/pushlogic/onclickpush";
    public static String PUSH_URL_GET_CHANNEL = "https://app.push.example/v2/pushlogic/getchannel";
    public static String PUSH_URL_REPORT_DEVICE_INFO = "https://app.push.example/v2/pushlogic/reportdeviceinfo";

    @Deprecated
    public static  String PUSH_URL_CALLBACK="http://callback.push.example/push/callback";

    public static final String PUSH_ACTION_CHANNEL = "action_channel";
    public static final String PUSH_ACTION_PAYLOAD = "payload";


    /**
     * The channel flags each have exactly one bit set and no two share a bit, so several can be
     * OR-ed into one int and each tested with AND. For example PUSH_MI | PUSH_HW gives 0x0101, and
     * AND with PUSH_GT gives 0. PUSH_UNKNOWN is 0, the value with no flag set.
     */
    public static final int PUSH_UNKNOWN = 0;
    /**
     * MI_PUSH_CHANNEL
     */
    public static final int PUSH_MI = 0x0001;
    /**
     * HUAWEI_PUSH_CHANNEL
     */
    public static final int PUSH_HW = 0x0100;
    /**
     * OPPO_PUSH_CHANNEL
     */
    public static final int PUSH_OPPO = 0x100000;
    /**
     * VIVO_PUSH_CHANNEL
     */
    public static final int PUSH_VIVO = 0x1000000;
    /**
     * GETUI_GT_PUSH_CHANNEL
     */
    public static final int PUSH_GT = 0x1000;
    /**
     * FLYME_PUSH_CHANNEL
     */
    public static final int PUSH_FLYME = 0x10000;
    /**
     * GCM_PUSH_CHANNEL
     */
    public static final int PUSH_GCM = 0x10;
    public static final int PUSH_MOB = 0x10000000;
    /**
     * HONOR_PUSH_CHANNEL
     */
    public static final int PUSH_HONOR = 0x2;

    public static final String PUSH_SDK_VERSION = "0.11.0";
    public static final String DEFAULT_ENCODING = "UTF-8";
    /**
     * 16384 bytes, which is 16 KiB.
     */
    public static final int BUFFER = 16384;
    /**
     * Not final and never set here, so it starts as false.
     */
    public static boolean DEBUG;
    /**
     * PushLogger.TAG copies this value when PushLogger's class is initialised. Reassigning TAG
     * after that does not change PushLogger's tag.
     */
    public static String TAG = "ZZPushLogger --> ";

}
