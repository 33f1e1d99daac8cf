/*
 * Model for the battery contract; it adds no members to IBaseModel.
 */
package com.ralsavex.zztong.mvp.net.model

import com.ralsavex.zztong.mvp.net.contract.AppContract

class AppModelImpl : AppContract.IBatteryModel {
}
