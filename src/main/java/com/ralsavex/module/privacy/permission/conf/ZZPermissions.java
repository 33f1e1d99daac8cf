/*
 * Collects the Android permissions this module asks for and pairs each with the user-facing
 * Chinese text shown alongside it. `permissions` lists nine PermissionDetail records, coarse and
 * fine location, camera, storage, audio, both calendar permissions, contacts and overlay, all
 * taken from PermissionDetails. Each of those records combines a string from Permissions with a
 * text from Descriptions. Scenes builds UsageScene objects from an id and a name; SceneIds and
 * SceneNames repeat those same strings as separate literals. Deprecated members are aliases of
 * current ones, so old and new names give the same string or the same object.
 */
package com.ralsavex.module.privacy.permission.conf;

import android.Manifest;

import com.ralsavex.module.privacy.permission.PermissionDetail;
import com.ralsavex.module.privacy.permission.UsageScene;

/**
 * ZZ的权限声明
 */
public class ZZPermissions {

    /**
     * ZZ用到的权限文案描述
     */
    public static final PermissionDetail[] permissions = new PermissionDetail[]{
            // 位置
            PermissionDetails.LOCATION,
            PermissionDetails.FINE_LOCATION,
            // 摄像头
            PermissionDetails.CAMERA,
            // 存储
            PermissionDetails.STORAGE,
            // 录音
            PermissionDetails.RECORD_AUDIO,
            // 日历
            PermissionDetails.READ_CALENDAR,
            PermissionDetails.WRITE_CALENDAR,
            // 通讯录
            PermissionDetails.READ_CONTACTS,
            // 悬浮窗
            PermissionDetails.SYSTEM_ALERT_WINDOW
    };

    /**
     * Manifest permission strings read by PermissionDetails below; interface fields are implicitly
     * public static final, so these compile-time constants are inlined into callers, and changing
     * one means recompiling them.
     */
    public interface Permissions {

        public static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

        public static final String CAMERA = Manifest.permission.CAMERA;
        public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

        /**
         * 日历
         */
        public static final String READ_CALENDAR = Manifest.permission.READ_CALENDAR;
        public static final String WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR;
        /**
         * 读写权限
         */
        public static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        /**
         * 通讯录
         */
        public static final String READ_CONTACTS = Manifest.permission.READ_CONTACTS;

        /**
         * On current Android releases this is a special-access permission granted from system
         * settings, not from the runtime permission dialog.
         */
        public static final String SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW;

        /**
         * Holds the coarse-location string; PermissionDetails.LOCATION is built on it, so the
         * LOCATION and FINE_LOCATION details request different permissions.
         */
        @Deprecated
        public static final String LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
        /**
         * Same string as STORAGE, so either name compares equal.
         */
        @Deprecated
        public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        /**
         * Kept only as an alias: it equals FINE_LOCATION, and ACCESS_COARSE_LOCATION below equals
         * LOCATION.
         */
        @Deprecated
        public static final String ACCESS_FINE_LOCATION = FINE_LOCATION;
        @Deprecated
        public static final String ACCESS_COARSE_LOCATION = LOCATION;

    }

    /**
     * Rationale texts passed into PermissionDetails; several constants are aliases, so one text
     * can serve more than one permission.
     */
    public interface Descriptions {

        public static final String CAMERA
                = "为了保证您在发布、聊天、实人认证、资料编辑时能正常使用拍照、扫码、视频拍摄功能";

        public static final String STORAGE
                = "为了保证您在发布商品、聊天、编辑个人资料、浏览商品及鉴定商品时能正常使用相册、发送图片、头像选择、保存照片、分享保存图片和拍照功能";

        /**
         * Shared by both calendar details: READ_CALENDAR uses it directly and WRITE_CALENDAR
         * reaches it through the WRITE_CALENDAR alias below.
         */
        public static final String CALENDAR
                = "为向您及时提供已参与的抢购、商品预约活动相关重要时间及事项提醒";

        /**
         * Text only; no Permissions constant or PermissionDetails entry here pairs with it, so a
         * caller must supply the permission string itself.
         */
        public static final String CALL_PHONE
                = "转转需要电话权限，用于确认本机设备信息以保证账号登录的安全性";

        public static final String READ_PHONE_STATE
                = "转转需要调用您的“设备信息”权限以获取设备ID用于网络定位";

        /**
         * Used for both coarse and fine location, because ACCESS_COARSE_LOCATION and
         * ACCESS_FINE_LOCATION below both point here.
         */
        public static final String LOCATION
                = "为了方便您在发布、聊天和地址新增/编辑场景快速定位当前位置，在逛附近和搜索场景浏览附近商品以及获取附近的回收门店信息";

        @Deprecated
        public static final String ACCESS_COARSE_LOCATION = LOCATION;
        @Deprecated
        public static final String ACCESS_FINE_LOCATION = LOCATION;

        public static final String READ_CALL_LOG
                = "转转需要访问您的手机通话记录，便于您快捷的获取租赁服务，把控风险";

        public static final String READ_CONTACTS
                = "为了能够正常向转转的合作机构申请贷款和分期授信，及使用找靓机提供的手机租赁业务";

        /**
         * Not deprecated; CONTACTS and READ_CONTACTS are the same string.
         */
        public static final String CONTACTS = READ_CONTACTS;

        public static final String RECORD_AUDIO
                = "为了保证您在发布、聊天、资料编辑时能正常使用语音通话及视频拍摄功能";

        @Deprecated
        public static final String WRITE_EXTERNAL_STORAGE = STORAGE;

        @Deprecated
        public static final String WRITE_CALENDAR = CALENDAR;

        public static final String SYSTEM_ALERT_WINDOW = "为了提供通过小窗观看直播内容的良好体验";

    }

    /**
     * 常用的权限说明
     */
    public interface PermissionDetails {
        /**
         * Arguments in order are a label, the permission string, a prompt line, the description
         * and a Manifest permission group or null; only the location and calendar details set a
         * group.
         */
        public static final PermissionDetail LOCATION = new PermissionDetail(
                "位置",
                Permissions.LOCATION,
                "开启地理位置定位",
                Descriptions.LOCATION,
                Manifest.permission_group.LOCATION);
        /**
         * Same label, prompt, description and group as LOCATION; only the permission differs, fine
         * instead of coarse.
         */
        public static final PermissionDetail FINE_LOCATION = new PermissionDetail(
                "位置",
                Permissions.FINE_LOCATION,
                "开启地理位置定位",
                Descriptions.ACCESS_FINE_LOCATION,
                Manifest.permission_group.LOCATION);
        /**
         * These aliases return the very instances FINE_LOCATION and LOCATION, so identity
         * comparisons still match.
         */
        @Deprecated
        public static final PermissionDetail ACCESS_FINE_LOCATION = FINE_LOCATION;
        @Deprecated
        public static final PermissionDetail ACCESS_COARSE_LOCATION = LOCATION;
        /**
         * Requests WRITE_EXTERNAL_STORAGE with no permission group.
         */
        public static final PermissionDetail STORAGE = new PermissionDetail(
                "存储",
                Permissions.STORAGE,
                "允许转转使用存储权限",
                Descriptions.STORAGE,
                null);
        @Deprecated
        public static final PermissionDetail WRITE_EXTERNAL_STORAGE = STORAGE;

        public static final PermissionDetail CAMERA = new PermissionDetail(
                "相机",
                Permissions.CAMERA,
                "允许转转访问相机",
                Descriptions.CAMERA,
                null);

        public static final PermissionDetail RECORD_AUDIO = new PermissionDetail(
                "麦克风",
                Permissions.RECORD_AUDIO,
                "允许转转访问麦克风",
                Descriptions.RECORD_AUDIO,
                null);

        /**
         * READ_CALENDAR and WRITE_CALENDAR differ only in the permission string; both show the
         * CALENDAR text under the calendar group.
         */
        public static final PermissionDetail READ_CALENDAR = new PermissionDetail(
                "日历",
                Permissions.READ_CALENDAR,
                "允许转转访问日历",
                Descriptions.CALENDAR,
                Manifest.permission_group.CALENDAR);

        public static final PermissionDetail WRITE_CALENDAR = new PermissionDetail(
                "日历",
                Permissions.WRITE_CALENDAR,
                "允许转转访问日历",
                Descriptions.WRITE_CALENDAR,
                Manifest.permission_group.CALENDAR);

        public static final PermissionDetail READ_CONTACTS = new PermissionDetail(
                "通讯录",
                Permissions.READ_CONTACTS,
                "允许转转访问通讯录",
                Descriptions.READ_CONTACTS,
                null);

        /**
         * Label and prompt are the same text here.
         */
        public static final PermissionDetail SYSTEM_ALERT_WINDOW = new PermissionDetail(
                "悬浮窗",
                Permissions.SYSTEM_ALERT_WINDOW,
                "悬浮窗",
                Descriptions.SYSTEM_ALERT_WINDOW,
                null);

    }

    /**
     * 权限使用场景定义
     */
    public static interface Scenes {
        // 选取或拍摄照片、视频
        UsageScene album = new UsageScene("album", "选取或拍摄照片、视频");
        // 发布
        UsageScene publish = new UsageScene("publish", "发布");
        // 聊天
        UsageScene imchat = new UsageScene("imchat", "聊天");
        // 直播或鉴定
        UsageScene live = new UsageScene("live", "直播或鉴定");
        // 添加/修改收发货地址
        UsageScene userAddress = new UsageScene("userAddress", "添加或修改收发货地址");
        // 搜索筛选
        UsageScene searchFilter = new UsageScene("searchFilter", "搜索筛选");
        // 分享图片
        UsageScene share = new UsageScene("share", "分享图片");
        // 编辑资料
        UsageScene editUserProfile = new UsageScene("editUserProfile", "个人中心");
        // 手机保卖
        UsageScene baomai = new UsageScene("baomai", "手机保卖");
        // 线下门店
        UsageScene offlineStore = new UsageScene("offlineStore", "查找附近线下门店");
        // 浏览图片或视频
        UsageScene browseImages = new UsageScene("browseImages", "浏览图片或视频");
        // 逛附近商品
        UsageScene visitNearby = new UsageScene("visitNearby", "查看附近的商品或门店");
        // 逛附近微信群
        UsageScene wechatIdleGroup = new UsageScene("wechatIdleGroup", "查看附近微信群");
        // 分期授信
        UsageScene finance = new UsageScene("finance", "分期授信");
        // 手机租赁
        UsageScene mobileRental = new UsageScene("mobileRental", "手机租赁");
        // 选择城市
        UsageScene citySelection = new UsageScene("citySelection", "城市选择");
        // 选择地图位置
        UsageScene chooseMapLocation = new UsageScene("chooseMapLocation", "选择地图位置");
        // 扫描二维码
        UsageScene qrCodeScan = new UsageScene("qrCodeScan", "扫描二维码");
        // 活动提醒
        UsageScene activityRemind = new UsageScene("activityRemind", "活动提醒");
        // 录制短视频
        UsageScene shortVideo = new UsageScene("shortVideo", "短视频");
        // 实人认证
        UsageScene realPersonAuth = new UsageScene("realPersonAuth", "实人认证");
        /**
         * Each UsageScene is created once, with an id and a name that repeat SceneIds and
         * SceneNames as literals rather than referencing them, so renaming a scene means editing
         * all three interfaces.
         */
        UsageScene audioRecord = new UsageScene("audioRecord", "音频录制");
        /**
         * Separate from visitNearby, with its own id and name, so the two are distinct scenes.
         */
        UsageScene c2cMainPage = new UsageScene("c2cMainPage", "浏览附近商品");
    }


    /**
     * 场景名称定义
     */
    public static interface SceneNames {
        // 发布
        String publish = "发布";
        // 聊天
        String imchat = "聊天";
        // 直播
        String live = "直播或鉴定";
        // 添加/修改收发货地址
        String userAddress = "添加或修改收发货地址";
        // 搜索筛选
        String searchFilter = "搜索筛选";
        // 分享图片
        String share = "分享图片";
        // 个人中心
        String editUserProfile = "个人中心";
        // 手机保卖
        String baomai = "手机保卖";
        // 线下门店
        String offlineStore = "查找附近线下门店";
        // 浏览图片或视频
        String browseImages = "浏览图片或视频";
        // 逛附近商品
        String visitNearby = "查看附近的商品或门店";
        // 逛附近微信群
        String wechatIdleGroup = "查看附近微信群";
        // 分期授信
        String finance = "分期授信";
        // 手机租赁
        String mobileRental = "手机租赁";
        // 城市选择
        String citySelection = "城市选择";
        // 选择地图位置
        String chooseMapLocation = "选择地图位置";
        // 扫描二维码
        String qrCodeScan = "扫描二维码";
        // 活动提醒
        String activityRemind = "活动提醒";
        // 录制短视频
        String shortVideo = "短视频";
        // 实人认证
        String realPersonAuth = "实人认证";
        // 音频录制
        String audioRecord = "音频录制";
        // 浏览附近商品
        String c2cMainPage = "浏览附近商品";
        /**
         * Deprecated only here; SceneIds.album and Scenes.album are not, and Scenes.album carries
         * this same name.
         */
        @Deprecated
        String album = "选取或拍摄照片、视频";
    }

    /**
     * 场景ID定义
     */
    public static interface SceneIds {
        // 发布
        String publish = "publish";
        // 聊天
        String imchat = "imchat";
        // 直播
        String live = "live";
        // 添加/修改收发货地址
        String userAddress = "userAddress";
        // 搜索筛选
        String searchFilter = "searchFilter";
        // 分享图片
        String share = "share";
        // 个人中心
        String editUserProfile = "editUserProfile";
        // 手机保卖
        String baomai = "baomai";
        // 线下门店
        String offlineStore = "offlineStore";
        // 浏览图片或视频
        String browseImages = "browseImages";
        // 逛附近商品
        String visitNearby = "visitNearby";
        // 逛附近微信群
        String wechatIdleGroup = "wechatIdleGroup";
        // 分期授信
        String finance = "finance";
        // 手机租赁
        String mobileRental = "mobileRental";
        // 城市选择
        String citySelection = "citySelection";
        // 选择地图位置
        String chooseMapLocation = "chooseMapLocation";
        // 扫描二维码
        String qrCodeScan = "qrCodeScan";
        // 活动提醒
        String activityRemind = "activityRemind";
        // 录制短视频
        String shortVideo = "shortVideo";
        // 实人认证
        String realPersonAuth = "realPersonAuth";
        // 音频录制
        String audioRecord = "audioRecord";
        // 浏览附近商品
        String c2cMainPage = "c2cMainPage";
        /**
         * Every id equals its field name and the id of the Scenes entry with the same name.
         */
        String album = "album";
    }

    /**
     * 场景的权限申请用途
     * 动态申请场景的使用文案
     */
    public static interface PermissionUsage {
        // 拍摄照片
        String CAMERA_take_photos = "拍摄照片";
        // 拍摄照片和视频
        String CAMERA_take_photos_and_videos = "拍摄照片、视频";
        // 录制视频
        String CAMERA_take_videos = "拍摄视频";
        // 录制视频的时候录制声音
        String RECORD_AUDIO_video_audio = "拍摄视频时录制声音";
        // 获取当前位置
        String LOCATION_current_location = "获取当前位置";
        // 保存照片、视频
        String STORAGE_save_photos = "保存已拍摄的照片";
        /**
         * The part before the underscore names the permission a text belongs to, for example
         * STORAGE_ for storage texts.
         */
        String STORAGE_save_videos = "保存已拍摄的视频";
        // 读取设备中存储的照片和视频
        String STORAGE_load_photos_and_videos = "查看设备中的照片、视频";
        /**
         * Storage text for saving an image while sharing.
         */
        String STORAGE_share = "保存分享图片";
    }

    /**
     * 权限的申请场景描述
     */
    @Deprecated
    public static interface ScenesDesc {
        /**
         * Older labels keyed by scene; searchFilter, editUserProfile, browseImages, citySelection
         * and activityRemind differ from SceneNames, so the two sets cannot be swapped.
         */
        String publish = "发布";
        String imchat = "聊天";
        String live = "直播或鉴定";
        String userAddress = "添加或修改收发货地址";
        String searchFilter = "筛选";
        String share = "分享图片";
        String editUserProfile = "资料编辑";
        String baomai = "查找附近线下门店";
        String offlineStore = "查找附近线下门店";
        String browseImages = "浏览图片";
        String visitNearby = "查看附近的商品或门店";
        String wechatIdleGroup = "查看附近微信群";
        String chooseMapLocation = "选择地图位置";
        String qrCodeScan = "扫描二维码";
        String activityRemind = "需要活动及事项提醒";
        String realPersonAuth = "实人认证";
        String citySelection = "选择城市";
        String audioRecord = "音频录制";
        String c2cMainPage = "浏览附近商品";
        String album = "选取或拍摄照片、视频";
        /**
         * This key and those after it have no counterpart in Scenes or SceneIds.
         */
        String downloadImage = "下载图片";
        String downloadVideo = "下载视频";
        String setWallpaper = "设置壁纸";
        String saveImageOrVideo = "保存图片或视频";
        String selectImageOrVideo = "选取照片、视频";
        String voiceCall = "语音通话";
        /**
         * Reads PermissionUsage.CAMERA_take_videos, so editing that text changes this label too.
         */
        String videoCapture = PermissionUsage.CAMERA_take_videos;
        String imageCapture = "拍照";
    }

}
