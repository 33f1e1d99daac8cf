/*
 * Contract for looking up a common request parameter by key; PublicParamPools returns null for
 * keys it does not know.
 */
package com.ralbenor.platformsdk.logic.core.http;

import androidx.annotation.Nullable;

/*******************************************************************************************************************
 * Description：公共请求参数的获取类
 ******************************************************************************************************************/
public interface IPublicParamsFetcher {

	@Nullable
	String getParam(String key);

}
