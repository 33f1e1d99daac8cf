/*
 * Holds the home page header data as one immutable record: profile, account and role details,
 * login mobiles, entry and jump URLs and the toolbar. Every field is nullable, so a missing value
 * arrives as null.
 */
package com.ralsavex.zztong.mvp.main.bean

/**
 * description ：首页顶部相关信息
 */
data class HeaderInfoBean(
    val portrait: String?,
    val nickname: String?,
    val qcType: String?,
    val accountName: String?,
    val accountType: String?,
    val roleName: String?,
    val masterLoginMobile: String?,
    val childLoginMobile: String?,
    val isAlreadySettledInAgg: String?,
    val entryUrl: String?,
    val jumpUrl: String?,
    val workbenchTool: WorkbenchTool?  // 工具栏
) {
    /**
     * Null fields print as null, and workbenchTool prints through its own toString.
     */
    override fun toString(): String {
        return "HeaderInfoBean(portrait=$portrait, nickname=$nickname, qcType=$qcType, accountName=$accountName, accountType=$accountType, roleName=$roleName, masterLoginMobile=$masterLoginMobile, childLoginMobile=$childLoginMobile, isAlreadySettledInAgg=$isAlreadySettledInAgg, entryUrl=$entryUrl, jumpUrl=$jumpUrl, workbenchTool=$workbenchTool)"
    }
}
