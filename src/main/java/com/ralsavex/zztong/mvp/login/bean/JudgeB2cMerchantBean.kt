/*
 * Declares an empty type that carries no fields or behaviour here.
 */
package com.ralsavex.zztong.mvp.login.bean

class JudgeB2cMerchantBean {


}
