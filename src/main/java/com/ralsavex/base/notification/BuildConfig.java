package com.ralsavex.base.notification;

/**
 * 自动生成的构建文件，包含一些构建配置信息，请勿编辑。
 */
public final class BuildConfig {
}
