/*
 * Constants shared by the WOS upload code: chunk size units, the file length that separates
 * one-request uploads from sliced ones, the auth request's expire value and bucket, the op names
 * sent in each upload form, and the URL templates.
 */
package com.ralsavex.module.filetransfer.upload.wos;

/**
 * Des: Wos相关配置项
 * <p>
 */

public class WosConfig {
	//是否是debug版本
	public static final boolean IS_DEBUG = false;
	//分块大小常量
	public static final long KB512 = 512 * 1024;
	public static final long MB1 = 1024 * 1024;
	public static final long MB2 = 2 * 1024 * 1024;
	public static final long MB3 = 3 * 1024 * 1024;
	public static final long MB4 = 4 * 1024 * 1024;

	/**
	 * Not final, so it can be changed at runtime; it is sent as slice_size in the slice-init
	 * request and is 1,048,576 bytes by default.
	 */
	public static long DEFAULT_SLICE_SIZE = MB1;

	//小于4M的文件使用直接上传，大于 MAX_SINGLE_FILE_LENGTH_THRESHOLD使用分割上传
	public static long MAX_SINGLE_FILE_LENGTH_THRESHOLD = MB4;

	// 通过服务器查询此Key对应Auth的过期时间
	public static final int EXPIRE = 60 * 20;//20分钟有效时间
	/**
	 * Sent in the auth request and also fills the second slot of HOST_UPLOAD.
	 */
	public static final String BUCKET = "transfer-bucket";
	public static final String APPID = "YOUR_WOS_APP_ID";

	/**
	 * These are the values of the op form field: a plain upload for files within the threshold,
	 * then init, data and finish for sliced files.
	 */
	public static final String ACTION_UPLOAD = "upload";
	public static final String ACTION_UPLOAD_SLICE_INIT = "upload_slice_init";
	public static final String ACTION_UPLOAD_SLICE_DATA = "upload_slice_data";
	public static final String ACTION_UPLOAD_SLICE_FINISH = "upload_slice_finish";

	//默认上传HOST
	public static final String HOST_UPLOAD = "https://wos.upload.example/%s/%s/%s";
	//正式环境Auth服务器Host
	public static final String HOST_AUTH_ONLINE = "https://auth.upload.example/transfer/getwostoken";


}
