package com.ralsavex.module.privacy.information

import androidx.annotation.Keep

/**
 * 联系人信息数据类，主要目的是为了存放联系人姓名和手机号码.
 *
 * 隐私分析:
 *     安全等级：高
 *
 *     所属类：API
 *
 *     关联变量：无
 *
 *     代替方案：客户端限制、用户自行管理
 *
 * @see [Contacts]
 */
@Keep
class ContactsInfo {

    /**
     * 联系人姓名.
     */
    var name: String? = null

    /**
     * 联系人手机号码，包括手机号码和座机号码.
     */
    var phone: String? = null

}
