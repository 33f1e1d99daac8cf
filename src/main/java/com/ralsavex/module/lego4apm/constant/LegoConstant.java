/*
 * Holds fixed values in a constants class: user-facing error texts, two endpoint addresses and, in
 * nested classes, key names, file and directory names, int codes and a time interval. Nothing here
 * holds state or runs logic. The outer class and every nested class are final. The outer class is
 * marked deprecated, so any use of it draws a compiler warning.
 */
package com.ralsavex.module.lego4apm.constant;

import java.io.File;

@Deprecated
final public class LegoConstant {
    /**
     * These four message texts are static final String literals, so they are inlined into calling
     * classes at compile time, and editing one means rebuilding those callers.
     */
    final public static String DATA_EXCEPTION = "数据错误，请反馈一下吧";
    final public static String SERVER_EXCEPTION = "系统出问题了，正在抢修";
    final public static String RETRY_EXCEPTION = "网络连接失败，请重试。";
    final public static String NET_EXCEPTION = "网络有问题，请重试";
    final public static String ACTIONLOG_HAS_LOG = "actionlog_haslog";

    final public static String ACTIONLOG_SEND_LOG_TIME = "actionlog_sendlog_time";
    /**
     * The two endpoint addresses differ only in their last path segment.
     */
    final public static String CLIENTLOG_URL = "https://logs.example/v1/coke-tech";
    final public static String CLIENTLOG_OPENCLIENT_URL = "https://logs.example/v1/blood-tech";

    final public static class Application {
        public static final String ACTIONLOG_SINGLE_FLAG = "actionlog_singled";
    }

    final public static class LegoLog {
        final public static String LOG_ACTIONNAME = "action_name";
        final public static String LOG_URL = "action_url";
        final public static String LOG_SEND = "actionlog_send";
        final public static String LOG_SEND_ENTER_APP = "actionlog_send_enter_app";
        final public static String TIME = "lego_clienttime";
        final public static String INIT_LEGO_WITH_CONFIG = "init_lego_with_config";
        final public static String REQUEST_REMOVE_LATLON = "request_remove_latlon";
        final public static String SOURSE = "sourse";
        final public static String LEGO_ISLOGOUT = "lego_islogout";
        final public static String USER_ID = "uid";
        final public static String LEGO_ISOPENCLIENT = "lego_isopenclient";
        /**
         * Unlike the literal constants, this value and LEGO_OEPNCLIENT_DIR_PATH are built at class
         * initialization from File.separator and are not inlined into callers. The file names
         * below hard-code '/', so on a '/' platform this directory joined with
         * LEGO_NORMAL_FILENAME gives "/markingdir/marking.txt".
         */
        final public static String LEGO_NORMAL_DIR_PATH = File.separator + "markingdir";
        final public static String LEGO_NORMAL_FILENAME = "/marking.txt";
        final public static String LEGO_NORMAL_ZIP_PATH = "/marking.zip";
        final public static String LEGO_OEPNCLIENT_FILENAME = "/openclient.txt";
        final public static String LEGO_OEPNCLIENT_DIR_PATH = File.separator + "openclientdir";
        final public static String LEGO_OEPNCLIENT_ZIP_PATH = "/openclient.zip";
        final public static String APP_ID = "lego_appid";
        final public static String DATAPOOL = "actionlog_datapool";
        final public static String BACKUP = "backup";
        final public static String IDPOOL = "idpool";
        final public static String ACTIONTYPE = "actionlog_actiontype";
        final public static String PAGETYPE = "actionlog_pagetype";
        /**
         * These are three consecutive int codes, 23 to 25. They carry no meaning of their own
         * here, so any value stored or compared elsewhere must match them exactly.
         */
        final public static int SOURSE_HOME_FRONT = 23;
        final public static int SOURSE_NETWORK_RECOVER = 24;
        final public static int SOURSE_LAUNCH_CLIENT = 25;
        final public static String DEV_ID = "lego_devid";
        /**
         * A second group of consecutive codes, 291 to 294, kept apart from the 23 to 25 group
         * above.
         */
        final public static int ACTIONLOG_OPEN_CLIENT = 291;
        final public static int ACTIONLOG_WRITE_BUNDLE = 292;
        final public static int ACTIONLOG_SEND_PROCESS = 293;
        final public static int ACTIONlOG_APPEND_COMMON_TRACE_PARAMS = 294;
        final public static String COMMON_TRACE_PARAM_KEY = "common_trace_params_key";
        final public static String COMMON_TRACE_PARAM_VALUE = "common_trace_params_value";
        final public static String DEV_ID_Q = "lego_devqid";
        final public static String LAT_ID = "lego_lat";
        final public static String LON_ID = "lego_lon";
        final public static String COOKIE_ID = "cookie_id";
        final public static String CITY_ID = "lego_cityid";
        final public static String BRAND = "lego_brand";
        final public static String CATE_ID = "lego_cateid";
        final public static String RESOLUTION = "lego_resolution";
        final public static String SOFTWARE_VERSION = "lego_version";
        final public static String PRODUCT_ID = "lego_productorid";
        final public static String LOCATION_TEXT = "location_text";
        final public static String CHANNEL_ID = "lego_channelid";
        final public static String NETTYPE = "lego_apn";
        final public static String UNIQUE_ID = "lego_uniqueid";
        final public static String OS = "lego_os";
        final public static String OSV = "lego_osv";
        final public static String UA = "lego_ua";
        final public static String MACADDRESS = "lego_mac";
        final public static String AK47 = "lego_ak47";
        final public static String FLAG = "f";

        /**
         * 2 * 60 * 1000 is computed in int arithmetic and then widened to long, giving 120000,
         * which is two minutes if read as milliseconds. The product fits well within int, so it
         * does not overflow.
         */
        final public static long LOG_ALARM_INTERVAL = 2 * 60 * 1000;
        final public static String DATA_DIR = "lego_data_dir";

    }

    final public static class PreferencesCP {
        final public static String SHARED_NAME = "lego4apm_shared_name";

    }
}
