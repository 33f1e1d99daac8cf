/*
 * Stores the user's personalized-recommendation switch in the UtilExport.SHARE_PREFERENCE_NOT_DEL
 * preference store under one fixed key.
 */
package com.ralsavex.module.privacy.recommend

import com.ralsavex.module.coreutils.impl.UtilExport

/**
 * 个性化推荐卖场
 */
public object ZZRecommendation {

    /**
     * Reads return true until a value has been written under this key.
     */
    private const val KEY_PERSONALIZE_RECOMMENDATION_SWITCH = "PERSONALIZE_RECOMMENDATION_SWITCH"

    /**
     * 是否启动个性化推荐
     */
    public var personalizeRecommendation: Boolean
        get() = UtilExport.SHARE_PREFERENCE_NOT_DEL.getBoolean(KEY_PERSONALIZE_RECOMMENDATION_SWITCH, true)
        set(value) = UtilExport.SHARE_PREFERENCE_NOT_DEL.setBoolean(KEY_PERSONALIZE_RECOMMENDATION_SWITCH, value)

}
