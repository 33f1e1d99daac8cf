package com.ralsavex.zztong.mvp.login.bean

/**
 * 退出登录时推送解绑的结果，调用方不读取其中内容
 */
class PushLogoutBean
