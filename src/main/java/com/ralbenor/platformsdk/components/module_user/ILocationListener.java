/*
 * Callback that receives a LocationInfoBean when a location result arrives.
 */
package com.ralbenor.platformsdk.components.module_user;

import com.ralbenor.platformsdk.components.module_user.domain.LocationInfoBean;

public interface ILocationListener {
    void onLocationResult(LocationInfoBean locationInfoBean);
}
