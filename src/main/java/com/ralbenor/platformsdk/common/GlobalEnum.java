/*
 * Collects shared enumerations: login type codes, app distribution channels, request send modes
 * and data request kinds. Only AppChannel has behaviour, a lookup of a channel by its name.
 */
package com.ralbenor.platformsdk.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GlobalEnum {

    /**
     * SOURCE retention means the compiler discards the annotation, so it serves only as a grouping
     * of the String constants "1" to "7", which are compile-time constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {
        /* 微信登录 */
        String WECHAT = "1";
        /* 支付宝登录 */
        String ALIPAY = "2";
        /* QQ 登录 */
        String QQ = "3";
        /* 验证码登录 */
        String VERIFICATION_CODE = "4";
        /* 账号密码登录 */
        String ACCOUNT = "5";
        /* 一键登录 */
        String QUICK = "6";
        /* 自动登录 */
        String AUTO_LOGIN = "7";
    }

    public enum AppChannel {
        TENCENT("Yingyongbao", "1"),//应用宝
        QIHOO_360("360shoujizhushou", "2"),//360手机助手
        XIAO_MI("xiaomishangdian", "3"),//小米商店
        WAN_DOU_JIA("wandoujia", "4"),//豌豆荚
        ZHU_SHOU_91("91shoujizhushou", "5"),//91手机助手
        HUA_WEI("huaweishichang", "6"),//华为市场
        AN_ZHI("Anzhishichang", "7"),//安智市场
        LENOVO("lenovo", "8"),//联想乐商店
        SOU_GOU("sougou", "9"),//sougou手机助手
        MEI_ZHU("meizhu", "10"),
        CUI_ZI("cuizi", "11"),//翠字助手
        JI_FENG("jifeng", "12"),//机锋市场
        YI_DONG("yidong", "13"),//移动应用市场
        FEI_HUO("feihuo", "14"),//飞火市场
        WOSTORE("wostore", "15"),//联通沃商店
        PP("pp", "16"),//pp助手
        LETV("letv", "17"),//乐视商店
        JIN_LI("jinli", "18"),//金立市场
        YING_YONG_HUI("yingyonghui", "19"),//应用汇
        MOPO("mopo", "20"),//魔扑游戏
        LIQUCN("liqucn", "21"),//历趣
        OPPO("oppo", "22"),//oppo
        VIVO("vivo", "23"),//vivo
        MU_MA_YI("mumayi", "24"),//mumayi
        HAI_XIN("HaiXin", "25"),//HaiXin
        TOU_TIAO("TouTiao", "26"),//头条
        ZHAO_LIANG_JI("zhaoliangji", "27"),
        KUAI_SHOU("KuaiShou", "28");//快手


        /**
         * Public and not final, and each enum constant is a single shared instance, so a change
         * made through one reference is seen by every user of that channel.
         */
        public String channelId;
        public String channelName;

        /**
         * The parameters are name first and id second, the reverse of the field order;
         * TENCENT("Yingyongbao", "1") gives channelName "Yingyongbao" and channelId "1".
         */
        AppChannel(String channelName, String channelId) {
            this.channelId = channelId;
            this.channelName = channelName;
        }

        /**
         * Scans channels in declaration order and returns the first whose name matches ignoring
         * case, so "XIAOMISHANGDIAN" yields XIAO_MI. equalsIgnoreCase is false for a null
         * argument, so null input and unknown names both return null.
         */
        public static AppChannel enumOf(String channelName) {
            AppChannel[] channels = AppChannel.values();
            AppChannel appChannel = null;
            for (int i = 0, len = channels.length; i < len; i++) {
                if (channels[i].channelName.equalsIgnoreCase(channelName)) {
                    appChannel = channels[i];
                    break;
                }
            }
            return appChannel;
        }
    }

    /**
     * 请求发送类型
     */
    public enum ReqSendType {
        FOREGROUND,  /* 前台请求 */
        BACKGROUND;  /* 后台请求 */
    }

    /**
     * 数据请求类型
     */
    public enum DataReqType {
        NONE,    /* 不做数据请求 */
        INIT,    /* 初始化 */
        MORE,    /* 加载更多 */
        REFRESH, /* 刷新 */
    }
}
